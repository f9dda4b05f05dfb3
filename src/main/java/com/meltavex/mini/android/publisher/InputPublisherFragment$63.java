/*
 * Broadcast receiver for a login result. When the intent has an action, it runs the after-login
 * task on the UI thread, marks that a reload is needed and restores the short-video cache. It then
 * passes a request code chosen by login_type to handleLoginType.
 */
package com.meltavex.mini.android.publisher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;

class InputPublisherFragment$63 extends BroadcastReceiver {
    final InputPublisherFragment fragment;

    InputPublisherFragment$63(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) {
            // A missing login_type extra reads as -1, which matches no branch below, so no request
            // code is handled.
            int intExtra = intent.getIntExtra("login_type", -1);
            new StringBuilder("logintype").append(intExtra);
            // Activity.runOnUiThread runs the task at once when called on the UI thread, so in
            // that case the task starts before the settings below are written.
            this.fragment.getBaseActivity().runOnUiThread(new InputPublisherFragment$63$1(this));
            SettingManager.getInstance().setNeedReloadAfterLogin(true);
            Methods.restoreShortVideoCache(this.fragment.activity);
            // login_type 2 maps to requestCodeLocation, 3 to requestCodePhotoPick and 1 to
            // requestCodeMention.
            if (intExtra == 2) {
                InputPublisherFragment.handleLoginType(this.fragment, InputPublisherActivity.requestCodeLocation);
            } else if (intExtra == 3) {
                InputPublisherFragment.handleLoginType(this.fragment, InputPublisherActivity.requestCodePhotoPick);
            } else if (intExtra == 1) {
                InputPublisherFragment.handleLoginType(this.fragment, InputPublisherActivity.requestCodeMention);
            }
        }
    }
}
