/*
 * Enter-button handler for LiveToGetShareCodeView: when a live ID is present it logs the action
 * and opens that live room. In every case it then dismisses the dialog and sends the same
 * broadcast as the close handlers.
 */
package com.meltavex.mini.android.desktop;

import android.content.Intent;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.statisticsLog.OpLog;

class EnterClickListener implements View.OnClickListener {
    private LiveToGetShareCodeView view;

    EnterClickListener(LiveToGetShareCodeView liveToGetShareCodeView) {
        this.view = liveToGetShareCodeView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.view.liveId != null) {
            // The extra is hand-built text; a playerId of 7 gives {isLogin:1,playerId:7}, and a
            // null playerId is written as null.
            OpLog.forKey("Xl").setAction("Aa").setTargetId(this.view.sharedUserId).setExtra("{isLogin:1,playerId:" + this.view.playerId + "}").submit();
            // liveId must be a decimal long string; otherwise Long.valueOf throws
            // NumberFormatException and the dismissal below is skipped.
            LiveVideoActivity.startLiveRoomById(this.view.mActivity, Long.valueOf(this.view.liveId).longValue());
        }
        if (this.view.dialog != null) {
            this.view.dialog.dismiss();
        }
        Intent intent = new Intent(LiveToGetShareCodeView.dismissAction);
        intent.putExtra("share_code_dialog_show", false);
        RenrenApplication.getContext().sendBroadcast(intent);
    }
}
