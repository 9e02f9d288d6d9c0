package com.obveria.imfit.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by SmuuApplication.bindService (BIND_AUTO_CREATE) so the process keeps a live service
 * while the app runs; started, it asks to be restarted when the system kills it.
 */
public class LiveService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
