package com.ryantang.rtpollingdemo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Small replacement for the polling helper library's service: does nothing. */
public class PollingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
