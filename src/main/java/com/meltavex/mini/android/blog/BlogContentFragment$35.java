/*
 * Broadcast receiver that finishes the fragment's host activity on the action_find_friend action;
 * every other action, including a null one, is ignored.
 */
package com.meltavex.mini.android.blog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BlogContentFragment$35 extends BroadcastReceiver {
    private BlogContentFragment fragment;

    BlogContentFragment$35(BlogContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if ("action_find_friend".equals(intent.getAction())) {
            fragment.mActivity.finish();
        }
    }
}
