/*
 * Sets up the two buttons of the reject dialog that showRejectDialog opens. The confirm button,
 * labelled 确定, gets a PrivateChatLiveActivity_v1$2$1 listener that leaves the room. The cancel
 * button, labelled 取消, gets a PrivateChatLiveActivity_v1$2$2 listener that only dismisses.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.widget.Button;
import android.widget.FrameLayout;

import com.meltavex.mini.android.privatechat.ui.PrivateChatHintDialog;
import com.meltavex.mini.android.utils.DisplayUtil;

class PrivateChatLiveActivity_v1$2 implements PrivateChatHintDialog.SetTwoBttonClickListener {
    final PrivateChatLiveActivity_v1 activity;

    PrivateChatLiveActivity_v1$2(PrivateChatLiveActivity_v1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetButtons(Button confirmButton, Button cancelButton, PrivateChatHintDialog dialog) {
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new PrivateChatLiveActivity_v1$2$1(this, dialog));
        ((FrameLayout.LayoutParams) confirmButton.getLayoutParams()).topMargin = DisplayUtil.dipToPx(110.0F);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new PrivateChatLiveActivity_v1$2$2(this, dialog));
        ((FrameLayout.LayoutParams) cancelButton.getLayoutParams()).topMargin = DisplayUtil.dipToPx(110.0F);
    }
}
