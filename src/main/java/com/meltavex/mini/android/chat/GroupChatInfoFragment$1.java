/*
 * Broadcast receiver owned by the group info fragment: on any broadcast it gets, it finishes the
 * fragment's host activity when one is set.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupChatInfoFragment$1 extends BroadcastReceiver {
    private GroupChatInfoFragment fragment;

    GroupChatInfoFragment$1(GroupChatInfoFragment f) {
        fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.mActivity != null) {
            fragment.mActivity.finish();
        }
    }
};
