package com.daldatro.bdsd.mi;

import org.junit.Test;

public class RrTest {

    // Job 20: the documented empty entry point returns at once.
    @Test(timeout = 1000)
    public void mainReturns() {
        Rr.main(new String[0]);
    }
}
