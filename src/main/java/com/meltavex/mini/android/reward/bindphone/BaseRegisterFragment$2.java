/*
 * Broadcast receiver that finishes the fragment's host activity on any intent it is given; when
 * the fragment returns no activity, nothing happens. BaseRegisterFragment registers it for its
 * per-class action.
 */
package com.meltavex.mini.android.reward.bindphone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.ui.base.BaseActivity;

class BaseRegisterFragment$2 extends BroadcastReceiver {
    private BaseRegisterFragment fragment;

    @Override
    public void onReceive(Context context, Intent intent) {
        BaseActivity activity = fragment.getBaseActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    BaseRegisterFragment$2(BaseRegisterFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
