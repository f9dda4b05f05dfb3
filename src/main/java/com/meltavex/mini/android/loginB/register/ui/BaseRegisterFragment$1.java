/*
 * Broadcast receiver that finishes the activity hosting its BaseRegisterFragment when that
 * fragment's close action arrives. The fragment registers it in onCreate and unregisters it in
 * onDestroy.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.ui.base.BaseActivity;

/**
 * 收到广播时关闭所在的页面
 */
class BaseRegisterFragment$1 extends BroadcastReceiver {
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$1(BaseRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseActivity activity = fragment.getBaseActivity();
        // The fragment may have no host activity by the time the broadcast arrives; nothing is
        // finished then.
        if (activity != null) {
            activity.finish();
        }
    }
}
