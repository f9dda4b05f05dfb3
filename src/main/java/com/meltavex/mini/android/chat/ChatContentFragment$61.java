package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContentFragment$61 implements View.OnClickListener {
    private ChatContentFragment fragment;

    ChatContentFragment$61(ChatContentFragment chatContentFragment) {
        this.fragment = chatContentFragment;
    }

    @Override
    public void onClick(View view) {
        // In live-dialog mode only the dialog closes; otherwise the whole activity finishes.
        if (this.fragment.isLiveDialog) {
            this.fragment.liveDialog.dismiss();
        } else {
            this.fragment.activity.finish();
        }
    }
}
