package com.meltavex.mini.android.loginfree.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.ui.base.BaseActivity;

/**
 * Closes the hosting activity when this fragment's action is broadcast. It does nothing if the
 * fragment is already detached.
 */
class BaseRegisterFragment$2 extends BroadcastReceiver {
    private BaseRegisterFragment fragment;

    BaseRegisterFragment$2(BaseRegisterFragment baseRegisterFragment) {
        this.fragment = baseRegisterFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        BaseActivity activity = this.fragment.getBaseActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
