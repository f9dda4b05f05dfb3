/*
 * Runs on the dialog's handler once the group room exists. It hides the loading overlay, points
 * the share data at the new room as a GROUP chat, and sends the share with the current comment. It
 * then clears the contacts and the multiple flag, so a later send goes straight to the room.
 */
package com.meltavex.mini.android.wxapi;

import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Room;

class CommonDialogForShare$5$1 implements Runnable {
    private CommonDialogForShare$5 owner;
    private Room room;

    CommonDialogForShare$5$1(CommonDialogForShare$5 owner, Room room) {
        this.owner = owner;
        this.room = room;
    }

    @Override
    public void run() {
        owner.share.hideLoadingView();
        String text = owner.share.commentEdit.getText() == null ? null : owner.share.commentEdit.getText()
                .toString();
        // roomId must hold a decimal number; Long.parseLong throws NumberFormatException for
        // anything else.
        long targetId = Long.parseLong(room.roomId);
        owner.share.shareData.targetId = targetId;
        owner.share.shareData.sourceName = room.roomName;
        owner.share.shareData.sourceType = MessageSource.GROUP;
        owner.share.sendShareMessageUi(owner.share.shareData.targetId, owner.share.shareData.sourceType, text);
        owner.share.shareData.contacts.clear();
        owner.share.shareData.multiple = false;
    }
}
