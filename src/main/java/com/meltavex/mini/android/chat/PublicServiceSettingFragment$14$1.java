/*
 * Runs on the static mHandler after a group room has been created: it dismisses the progress bar,
 * logs the room name, then sends the account's business card to that room through
 * sendRoomBusinessCard, using the fragment's account fields.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.db.module.Room;

class PublicServiceSettingFragment$14$1 implements Runnable {
    private PublicServiceSettingFragment$14 outer;
    private Room room;

    PublicServiceSettingFragment$14$1(PublicServiceSettingFragment$14 outer,
            Room room) {
        this.outer = outer;
        this.room = room;
    }

    @Override
    public void run() {
        Methods.logDebugMessage(null, "dev", "onProcessNode create room");
        outer.fragment.dismissProgressBar();
        Methods.logDebugMessage(null, "dev", "create room return name "
                + this.room.roomName);
        outer.fragment.sendRoomBusinessCard(outer.fragment.accountId,
                outer.fragment.accountName, outer.fragment.accountHeadUrl,
                outer.fragment.accountIntro, this.room);
    }
}
