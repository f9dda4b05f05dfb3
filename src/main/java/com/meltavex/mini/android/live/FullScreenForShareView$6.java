/*
 * Share-button listener that opens the publisher screen, passing the room title, room id, user id
 * and a ShareModel whose summary is that title; the cast requires the owning activity to be a
 * BaseActivity.
 */
package com.meltavex.mini.android.live;

import android.view.View;

import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.ShareModel;
import com.meltavex.mini.android.ui.base.BaseActivity;

class FullScreenForShareView$6 implements View.OnClickListener {
    private ShareModel shareModel;
    private FullScreenForShareView shareView;

    FullScreenForShareView$6(FullScreenForShareView shareView, ShareModel shareModel) {
        this.shareView = shareView;
        this.shareModel = shareModel;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The handler passed here is the owning view's message handler, which turns a String
        // message into a share request.
        InputPublisherActivity.showSharePublisher((BaseActivity) this.shareView.activity, null, this.shareView.shareData.title, this.shareView.handler, this.shareView.shareData.roomId, this.shareView.shareData.userId, 0, this.shareModel);
    }
}
