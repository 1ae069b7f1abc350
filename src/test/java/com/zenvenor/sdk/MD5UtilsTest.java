package com.zenvenor.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilsTest {

    // encrypt16: the middle 16 hex digits of md5("abc") = 900150983cd24fb0d6963f7d28e17f72.
    @Test
    public void encrypt16() {
        assertEquals("3cd24fb0d6963f7d", MD5Utils.encrypt16("abc"));
    }
}
