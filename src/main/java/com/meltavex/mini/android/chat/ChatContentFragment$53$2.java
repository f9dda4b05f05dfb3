package com.meltavex.mini.android.chat;

/**
 * Close callback with no action; closing the notice changes no state.
 */
class ChatContentFragment$53$2 implements ChatContentFragment$NoticeLayoutMode$onCloseCallBack {
    private ChatContentFragment$53 response;

    ChatContentFragment$53$2(ChatContentFragment$53 chatContentFragment$53) {
    }

    @Override
    public final void onClose() {
    }
}
