package com.cxhyuc;

import android.util.Log;

/** Stand-in for the channel SDK's Extend API (not the real SDK). */
public class Extend {
    private static final Extend INSTANCE = new Extend();

    private Extend() {
    }

    public static Extend getInstance() {
        return INSTANCE;
    }

    /** The stand-in channel type is always 0. */
    public int getChannelType() {
        Log.d("cxhyuc", "Extend.getChannelType");
        return 0;
    }
}
