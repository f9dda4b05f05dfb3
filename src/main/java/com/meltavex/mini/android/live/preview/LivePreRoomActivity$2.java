/*
 * Reacts to share-result broadcasts by marking the matching share control as selected. It reports
 * the share with the activity's roomId and the current user id when the share counts as done.
 */
package com.meltavex.mini.android.live.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;

class LivePreRoomActivity$2 extends BroadcastReceiver {
    private LivePreRoomActivity activity;

    LivePreRoomActivity$2(LivePreRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String string = extras.getString("shareTo");
            boolean z = false;
            ImageView imageView;
            // For wx, the button is selected and the share is reported only when share_success is
            // 1. Otherwise the button is cleared.
            if ("wx".equals(string)) {
                if (extras.getInt("share_success", 0) == 1) {
                    imageView = this.activity.shareWeixinButton;
                    imageView.setSelected(true);
                    z = true;
                } else {
                    this.activity.shareWeixinButton.setSelected(false);
                }
            } else if ("pyq".equals(string)) {
                this.activity.shareCheckBox.setSelected(true);
                if (this.activity.resumeStartPending) {
                    this.activity.resumeStartPending = false;
                    this.activity.startLive();
                }
                if (extras.getInt("share_success", 0) == 1) {
                    z = true;
                }
            } else if ("wb_web".equals(string)) {
                imageView = this.activity.shareSinaButton;
                imageView.setSelected(true);
                z = true;
            } else if ("qz".equals(string)) {
                imageView = this.activity.shareQzButton;
                imageView.setSelected(true);
                z = true;
            }
            if (z) {
                ServiceProvider.reportLiveShare(false, null, this.activity.roomId, Variables.user_id);
            }
        }
    }
}
