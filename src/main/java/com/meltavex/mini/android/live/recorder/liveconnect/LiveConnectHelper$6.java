/*
 * Click handler that sends a client-quit-line request for the helper's current connection, with
 * the current user's id as the second argument. The reply goes to a LiveAnchorConnectFragment$6
 * built from the connect dialog's anchor fragment and the stored item.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.utils.Variables;

class LiveConnectHelper$6 implements View.OnClickListener {
    private LiveConnectHelper helper;
    private LiveConnectItem item;

    LiveConnectHelper$6(LiveConnectHelper helper, LiveConnectItem item) {
        this.helper = helper;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        LiveAnchorConnectFragment anchorFragment = helper.connectDialog.anchorFragment;
        // currentConnect must be non-null when the click happens, or this line throws
        // NullPointerException.
        int clientUserId = (int) helper.currentConnect.userId;
        LiveConnectItem item = this.item;
        LiveRoomService.clientQuitLine(clientUserId, (int) Variables.user_id,
                new LiveAnchorConnectFragment$6(anchorFragment, item), false);
    }
}
