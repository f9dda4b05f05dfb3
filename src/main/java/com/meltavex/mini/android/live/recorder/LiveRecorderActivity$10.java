/*
 * Runnable that copies Session.sUnReadNotificationTotalCount into the activity's titleText badge.
 * The badge is removed from the layout when the count is zero or below, and otherwise shows the
 * number.
 */
package com.meltavex.mini.android.live.recorder;

import com.meltavex.mobile.android.network.talk.db.module.Session;
import android.view.View;

class LiveRecorderActivity$10  implements Runnable {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$10(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (Session.sUnReadNotificationTotalCount > 0) {
            this.activity.titleText.setVisibility(View.VISIBLE);
            // Counts above 99 are capped for display: a count of 150 shows "99+", while 99 shows
            // "99".
            if (Session.sUnReadNotificationTotalCount > 99) {
                this.activity.titleText.setText("99+");
            } else {
                this.activity.titleText.setText(String.valueOf(Session.sUnReadNotificationTotalCount));
            }
        } else {
            this.activity.titleText.setVisibility(View.GONE);
        }
    }
}
