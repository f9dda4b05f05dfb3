/*
 * Progress callback for loading a public account page that only re-enables the stored view on
 * completion; the show and dismiss progress hooks do nothing.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatListAdapter$6$1 implements PublicServiceSettingFragment$IProgressHandler {
    private ChatListAdapter$6 listener;
    private View view;

    ChatListAdapter$6$1(ChatListAdapter$6 outer, View view) {
        this.view = view;
    }

    @Override
    public final void showProgressBar() {
    }

    @Override
    public final void dismissProgressBar() {
    }

    @Override
    public final void onComplete() {
        this.view.setEnabled(true);
    }
}
