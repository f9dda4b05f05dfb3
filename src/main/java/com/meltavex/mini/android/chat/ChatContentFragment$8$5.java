/*
 * Close callback attached to the invite-friends prompt banner; onClose changes no fragment state.
 */
package com.meltavex.mini.android.chat;

class ChatContentFragment$8$5 implements ChatContentFragment$NoticeLayoutMode$onCloseCallBack {
    private ChatContentFragment$8 receiver;

    ChatContentFragment$8$5(ChatContentFragment$8 chatContentFragment$8) {
    }

    @Override
    public final void onClose() {
    }
}
