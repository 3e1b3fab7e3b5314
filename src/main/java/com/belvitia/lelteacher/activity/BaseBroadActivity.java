package com.belvitia.lelteacher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Base of the screens that close together: each listens (local broadcast) for ACTION_FINISH_ALL
 * and finishes when it arrives. RegisterReceiver runs in onCreate; a screen that must stay open
 * overrides it with an empty body.
 */
public class BaseBroadActivity extends BaseActivity {
    /** Broadcast that closes every open BaseBroadActivity. */
    public static final String ACTION_FINISH_ALL = "com.belvitia.lelteacher.ACTION_FINISH_ALL";

    private BroadcastReceiver finishReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RegisterReceiver();
    }

    public void RegisterReceiver() {
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter(ACTION_FINISH_ALL));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
            finishReceiver = null;
        }
    }
}
