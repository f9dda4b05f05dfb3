/*
 * Runs after a like or unlike request succeeds: it flips the post's like state and count locally,
 * then asks the UI handler to redraw with message 200.
 */
package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.CampusMethods$EasyResult;
import com.meltavex.mini.android.utils.Methods;

class CampusNoteDetailFragement$30 extends CampusMethods$EasyResult {
    private CampusNoteDetailFragement fragment;

    CampusNoteDetailFragement$30(CampusNoteDetailFragement campusNoteDetailFragement) {
        this.fragment = campusNoteDetailFragement;
    }

    @Override
    public final void onSuccess() {
        // When the post has no like info, nothing changes and no redraw is requested.
        if (this.fragment.postItem.getLikeInfo() != null) {
            // State 0 means not liked: a count of 7 becomes 8 with state 1, and the success toast
            // is shown. Any other state does the reverse, so 8 becomes 7 with state 0 and no
            // toast.
            if (this.fragment.postItem.getLikeInfo().getLikeState() == 0) {
                Methods.showToast("恭喜您,赞成功啦", false, true);
                this.fragment.postItem.getLikeInfo().setLikeState(1);
                this.fragment.postItem.getLikeInfo().setLikeCount(this.fragment.postItem.getLikeInfo().getLikeCount() + 1);
            } else {
                this.fragment.postItem.getLikeInfo().setLikeState(0);
                this.fragment.postItem.getLikeInfo().setLikeCount(this.fragment.postItem.getLikeInfo().getLikeCount() - 1);
            }
            this.fragment.uiHandler.sendEmptyMessage(200);
        }
    }
}
