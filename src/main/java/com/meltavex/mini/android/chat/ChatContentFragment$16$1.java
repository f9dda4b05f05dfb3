/*
 * Database request posted by ChatContentFragment$16: the DB step reloads the current group room or
 * single contact, chosen by the fragment's messageSource, and copies its name into mUserName; the
 * UI step then sets that name as the title.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatContentFragment$16$1 extends SampleDBUIRequest {
    private ChatContentFragment$16 outer;

    ChatContentFragment$16$1(ChatContentFragment$16 receiver) {
        this.outer = receiver;
    }

    @Override
    public void dbOperation() {
        // When neither branch matches, including when the matching object is null, mUserName is
        // unchanged and the title simply shows it again.
        if (outer.fragment.messageSource == MessageSource.GROUP && outer.fragment.currentGroupRoom != null) {
            outer.fragment.currentGroupRoom.reload();
            outer.fragment.mUserName = outer.fragment.currentGroupRoom.roomName;
            return;
        } else if (outer.fragment.messageSource == MessageSource.SINGLE && outer.fragment.currentContact != null) {
            outer.fragment.currentContact.reload();
            outer.fragment.mUserName = outer.fragment.currentContact.userName;
        }
    }

    @Override
    public void onDbOperationFinishInUI() {
        outer.fragment.titleText.setText(outer.fragment.mUserName);
    }
}
