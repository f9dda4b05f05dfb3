/*
 * Delayed task from the proximity listener that dismisses the notice on the fragment's root layout
 * about one second after it appeared.
 */
package com.meltavex.mini.android.chat;

class ChatContentFragment$ChatSpeakerEarcapSwitcher$2 implements Runnable {
    private ChatContentFragment$ChatSpeakerEarcapSwitcher switcher;

    ChatContentFragment$ChatSpeakerEarcapSwitcher$2(ChatContentFragment$ChatSpeakerEarcapSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    public void run() {
        ChatContentFragment$NoticeLayoutMode.INSTANCE.dismiss(this.switcher.chatFragment.rootLayout);
    }
}
