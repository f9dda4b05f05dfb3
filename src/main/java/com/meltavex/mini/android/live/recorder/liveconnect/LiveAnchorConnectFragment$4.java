/*
 * Listener for the friend-anchor list. When an anchor is picked, it closes the friend list dialog
 * and sends a line request to that anchor's room, using the user id from Variables and the
 * fragment's shared connect response as callback.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.utils.Variables;

class LiveAnchorConnectFragment$4 implements AnchorFriendAdapter$RequestConnectI {
    private LiveAnchorConnectFragment fragment;

    LiveAnchorConnectFragment$4(LiveAnchorConnectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRequestConnect(LiveConnectItem liveConnectItem) {
        this.fragment.friendListDialog.dismiss();
        LiveRoomService.clientRequestLine((int) liveConnectItem.roomId, (int) liveConnectItem.userId, (int) Variables.user_id, false, 1, this.fragment.connectResponse, false);
    }
}
