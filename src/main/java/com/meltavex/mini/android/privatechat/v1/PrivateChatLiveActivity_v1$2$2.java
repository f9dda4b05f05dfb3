/*
 * Cancel-button handler of the reject dialog. A tap only dismisses the dialog and makes no
 * presenter call, so the chat stays as it was.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.view.View;

import com.meltavex.mini.android.privatechat.ui.PrivateChatHintDialog;

class PrivateChatLiveActivity_v1$2$2 implements View.OnClickListener {
    private PrivateChatHintDialog dialog;
    private PrivateChatLiveActivity_v1$2 parentListener;

    PrivateChatLiveActivity_v1$2$2(PrivateChatLiveActivity_v1$2 parent, PrivateChatHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
