/*
 * Fills the exit dialog's text. The title asks whether to end the current chat, in #FF333333, with
 * a top margin computed from 48. The body view is set to GONE, so it takes no space and only the
 * title and the buttons remain.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.privatechat.ui.PrivateChatHintDialog;
import com.meltavex.mini.android.utils.DisplayUtil;

class PrivateChatLiveActivity_v1$5 implements PrivateChatHintDialog.OnDealTextListener {
    private PrivateChatLiveActivity_v1 activity;

    PrivateChatLiveActivity_v1$5(PrivateChatLiveActivity_v1 activity) {
    }

    @Override
    public final void onDealText(TextView titleView, TextView contentView) {
        titleView.setText("确定结束当前聊天吗?");
        titleView.setTextColor(Color.parseColor("#FF333333"));
        ((FrameLayout.LayoutParams) titleView.getLayoutParams()).topMargin = DisplayUtil.dipToPx(48.0F);
        contentView.setVisibility(View.GONE);
    }
}
