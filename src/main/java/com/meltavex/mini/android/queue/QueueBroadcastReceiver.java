package com.meltavex.mini.android.queue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.ShortVideoFragment;

/**
 * Routes a queue notification tap. It does nothing with no logged-in user; a success opens the
 * newsfeed tab (its default feed type), "isShowVideoList" opens the short video page, and anything else opens the queue
 * screen.
 */
public class QueueBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, android.content.Intent intent) {
        Methods.logInfo("QueueBroadcastReceiver", "@onReceive");
        if (Variables.user_id <= 0) {
            return;
        }
        // Checked before the video flag, so a success intent never opens the video page or the
        // queue screen.
        if (intent.getBooleanExtra("isSendSuccess", false)) {
            DesktopActivityManager.getInstance().openNewsfeedTab(context, null);
            return;
        }
        boolean isShowPage = intent.getBooleanExtra("isShowVideoList", false);
        if (isShowPage) {
            DesktopActivityManager.getInstance().openSecondFragment(RenrenApplication.getContext(),
                    null, ShortVideoFragment.class, null, null);
        } else {
            Intent intent2 = new Intent(context, NewQueueActivity.class);
            intent2.setFlags(335544320);
            // Forwards the incoming data URI so the queue screen gets the same target.
            intent2.setData(intent.getData());
            context.startActivity(intent2);
        }
    }
}
