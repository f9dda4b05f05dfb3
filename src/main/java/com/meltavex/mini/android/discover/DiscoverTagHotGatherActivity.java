/*
 * Hosts DiscoverTagHotGatherFragment and closes itself when a broadcast with actionFinish arrives.
 * The receiver is registered in onCreate and removed in onDestroy.
 */
package com.meltavex.mini.android.discover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.meltavex.mini.android.ui.base.BaseActivity;

public class DiscoverTagHotGatherActivity extends BaseActivity {
    private BroadcastReceiver finishReceiver;
    private static String actionFinish = "action.discover.tag.hot.gather.activity.finish";
    private void registerFinishReceiver() {
        // Any intent matching the action finishes the activity, so other screens can close it by
        // sending that broadcast.
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };
        registerReceiver(finishReceiver, new IntentFilter(actionFinish));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            registerFinishReceiver();
            startFragment(DiscoverTagHotGatherFragment.class, null, null);

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if it was created, so it does not stay registered
        // after the activity is destroyed.
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }
}
