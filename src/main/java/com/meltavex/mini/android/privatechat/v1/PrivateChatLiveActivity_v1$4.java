/*
 * Sets up the two buttons of the exit dialog opened by showExitDialog. The 结束 (end) button gets a
 * PrivateChatLiveActivity_v1$4$1 listener that ends the chat. The 再聊两句 button gets a
 * PrivateChatLiveActivity_v1$4$2 listener that only closes the dialog. Unlike in the reject
 * dialog, the button margins keep their defaults.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.widget.Button;

import com.meltavex.mini.android.privatechat.ui.PrivateChatHintDialog;

class PrivateChatLiveActivity_v1$4 implements PrivateChatHintDialog.SetTwoBttonClickListener {
    final PrivateChatLiveActivity_v1 activity;

    PrivateChatLiveActivity_v1$4(PrivateChatLiveActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetButtons(Button endButton, Button stayButton, PrivateChatHintDialog dialog) {
        endButton.setText("结束");
        endButton.setOnClickListener(new PrivateChatLiveActivity_v1$4$1(this, dialog));
        stayButton.setText("再聊两句");
        stayButton.setOnClickListener(new PrivateChatLiveActivity_v1$4$2(this, dialog));
    }
}
