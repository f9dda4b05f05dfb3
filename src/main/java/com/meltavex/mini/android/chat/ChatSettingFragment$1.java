/*
 * Broadcast receiver that finishes the fragment's host activity when its broadcast arrives, and
 * does nothing while the fragment has no activity.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChatSettingFragment$1 extends BroadcastReceiver {
    private ChatSettingFragment fragment;

    ChatSettingFragment$1(ChatSettingFragment p) {
       fragment = p;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
       if (fragment.activity != null) {
          fragment.activity.finish();
       }
    }
}
