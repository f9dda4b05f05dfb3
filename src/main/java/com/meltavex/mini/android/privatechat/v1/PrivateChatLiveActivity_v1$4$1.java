/*
 * End-button handler of the exit dialog. It calls exitPrivateChat on the presenter, reached
 * through PrivateChatLiveActivity_v1$4's activity field. It dismisses the dialog only after that
 * call returns.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.view.View;

import com.meltavex.mini.android.privatechat.ui.PrivateChatHintDialog;

class PrivateChatLiveActivity_v1$4$1 implements View.OnClickListener {

    private PrivateChatHintDialog dialog;
    private PrivateChatLiveActivity_v1$4 parentListener;

    PrivateChatLiveActivity_v1$4$1(PrivateChatLiveActivity_v1$4 parent, PrivateChatHintDialog dialog) {
        this.parentListener = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.parentListener.activity.presenter.exitPrivateChat();
        dialog.dismiss();
    }
}
