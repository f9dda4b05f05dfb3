package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.db.module.Room;

class ChatContentFragment$59$1 implements Runnable {
    private ChatContentFragment$59 createRoom;
    private Room room;

    ChatContentFragment$59$1(ChatContentFragment$59 chatContentFragment$59, Room room) {
        this.createRoom = chatContentFragment$59;
        this.room = room;
    }

    @Override
    public void run() {
        // Hides progress, then sends the group card into the room just created.
        this.createRoom.fragment.dismissProgressBar();
        this.createRoom.fragment.sendGroupCardToRoom(this.createRoom.fragment.groupInfo, this.room);
    }
}
