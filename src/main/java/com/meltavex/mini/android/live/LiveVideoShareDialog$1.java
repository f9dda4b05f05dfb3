/*
 * Receives the broadcast that reports a share result and marks the matching platform button on the
 * dialog, then passes the room and owner ids to ServiceProvider.shareLiveRoom when share data is
 * present. The dialog holds one instance in shareResultReceiver, updateShareData registers it for
 * "action_live_video_share", and the dismiss listener unregisters it.
 */
package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltavex.mini.android.service.ServiceProvider;

class LiveVideoShareDialog$1 extends BroadcastReceiver {
    private LiveVideoShareDialog dialog;

    LiveVideoShareDialog$1(LiveVideoShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String string = extras.getString("shareTo");
            // Only the "wx" result reads a success flag: share_success of 1 selects the button,
            // and any other value clears it, including a missing flag, which defaults to 0. The
            // other three codes select their button whenever their result arrives.
            if ("wx".equals(string)) {
                if (extras.getInt("share_success", 0) != 1) {
                    this.dialog.weixinButton.setSelected(false);
                } else {
                    this.dialog.weixinButton.setSelected(true);
                }
            } else if ("pyq".equals(string)) {
                this.dialog.pyqButton.setSelected(true);
            } else if ("wb_web".equals(string)) {
                this.dialog.sinaButton.setSelected(true);
            } else if ("qz".equals(string)) {
                this.dialog.qzButton.setSelected(true);
            }
            // This runs for every broadcast that has extras, even when shareTo is missing or
            // unknown.
            if (this.dialog.shareData != null) {
                ServiceProvider.shareLiveRoom(false, null, this.dialog.shareData.roomId, this.dialog.shareData.userId);
            }
        }
    }
}
