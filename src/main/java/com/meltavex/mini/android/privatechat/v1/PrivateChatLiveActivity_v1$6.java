/*
 * Runnable behind showHint. On the UI thread it shows a PrivateChatHintToast with the message and
 * the sticky flag. When finishAfter is set, it then finishes the activity. Because show is called
 * before finish, the hint is raised first even when the screen closes.
 */
package com.meltavex.mini.android.privatechat.v1;

import com.meltavex.mini.android.privatechat.ui.PrivateChatHintToast;

class PrivateChatLiveActivity_v1$6 implements Runnable {
    private PrivateChatLiveActivity_v1 activity;
    private String message;
    private boolean isSticky;
    private boolean finishAfter;

    PrivateChatLiveActivity_v1$6(PrivateChatLiveActivity_v1 activity, String message, boolean isSticky, boolean finishAfter) {
        this.activity = activity;
        this.message = message;
        this.isSticky = isSticky;
        this.finishAfter = finishAfter;
    }

    @Override
    public void run() {
        PrivateChatHintToast.makeText(activity, message, 1, isSticky).show();
        if (finishAfter) {
            activity.finish();
        }

    }
}
