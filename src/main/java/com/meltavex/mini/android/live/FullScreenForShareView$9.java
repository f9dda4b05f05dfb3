/*
 * Turns a message carrying share text into a share request for the owning view's room and user,
 * reports the result to that view's response listener, then tells the publisher fragment to finish
 * itself.
 */
package com.meltavex.mini.android.live;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

class FullScreenForShareView$9 extends Handler {
    private FullScreenForShareView shareView;

    FullScreenForShareView$9(FullScreenForShareView shareView) {
        this.shareView = shareView;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // msg.obj must be a String; any other object throws ClassCastException, and a null obj
        // becomes a null title.
        String title = (String) msg.obj;
        ServiceProvider.shareResource(null, this.shareView.shareData.roomId, this.shareView.shareData.userId, 158, 0, title, null, 0L, 0L, null, false, Methods.getShareExtra(VarComponent.getAppContext(), 0, false, 0), 0, this.shareView.responseListener, FullScreenForShareView.createSourceParams());
        InputPublisherFragment.markFinishMySelf();
    }
}
