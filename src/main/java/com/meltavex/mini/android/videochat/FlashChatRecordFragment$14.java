package com.meltavex.mini.android.videochat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * "update_chat_session_list": a new message counts into the unread badge beside the partner's
 * name.
 */
class FlashChatRecordFragment$14 extends BroadcastReceiver {
    private FlashChatRecordFragment fragment;

    FlashChatRecordFragment$14(FlashChatRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.badgeText == null) {
            return;
        }
        fragment.unreadCount++;
        fragment.badgeText.setText("" + fragment.unreadCount);
        fragment.badgeText.setVisibility(View.VISIBLE);
    }
}
