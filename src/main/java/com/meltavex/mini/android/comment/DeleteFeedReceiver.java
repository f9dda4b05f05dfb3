/*
 * Closes the comment screen when a broadcast reports a deleted feed.
 */
package com.meltavex.mini.android.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeleteFeedReceiver extends BroadcastReceiver {
    private BaseCommentFragment fragment;

    DeleteFeedReceiver(BaseCommentFragment baseCommentFragment) {
        this.fragment = baseCommentFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // Ignores broadcasts whose DELETE_FEED_ID is missing or equal to -1 (the default), and
        // ignores them when the host activity is gone or finishing. Any other id triggers goBack;
        // it is not compared with this screen's feed.
        if (-1 == intent.getLongExtra("DELETE_FEED_ID", -1L) || this.fragment.getBaseActivity() == null || this.fragment.getBaseActivity().isFinishing()) {
            return;
        }
        this.fragment.getBaseActivity().goBack();
    }
}
