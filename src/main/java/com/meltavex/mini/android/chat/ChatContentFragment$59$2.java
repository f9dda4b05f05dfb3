package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

class ChatContentFragment$59$2 implements Runnable {
    private ChatContentFragment$59 createRoom;
    private Iq iq;

    ChatContentFragment$59$2(ChatContentFragment$59 chatContentFragment$59, Iq iq) {
        this.createRoom = chatContentFragment$59;
        this.iq = iq;
    }

    @Override
    public void run() {
        this.createRoom.fragment.dismissProgressBar();
        // Hides progress, then shows a toast when room creation fails.
        Methods.showToast(null, true);
    }
}
