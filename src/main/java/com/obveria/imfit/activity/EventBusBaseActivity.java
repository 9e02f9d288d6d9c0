package com.obveria.imfit.activity;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * A BaseActivity that is registered with the default EventBus while it exists, so its
 * {@code @Subscribe} methods receive posted events between onCreate and onDestroy.
 */
public abstract class EventBusBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
