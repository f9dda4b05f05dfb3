/*
 * Stay-button handler of the exit dialog. A tap just dismisses the dialog, so the private chat
 * carries on and the presenter is not called.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.view.View;

import com.meltavex.mini.android.privatechat.ui.PrivateChatHintDialog;

class PrivateChatLiveActivity_v1$4$2 implements View.OnClickListener {
    private PrivateChatHintDialog dialog;
    private PrivateChatLiveActivity_v1$4 parentListener;

    PrivateChatLiveActivity_v1$4$2(PrivateChatLiveActivity_v1$4 parent, PrivateChatHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
