/*
 * Fills the title and body of the reject dialog. The title asks whether to confirm the rejection,
 * in colour #FF333333. The body is made visible and shows an HTML snippet warning that rejecting
 * invitations affects the acceptance rate, with that phrase coloured #ff2f60. Top margins computed
 * from 43 and 68 place title and body below each other.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.privatechat.ui.PrivateChatHintDialog;
import com.meltavex.mini.android.utils.DisplayUtil;

class PrivateChatLiveActivity_v1$3 implements PrivateChatHintDialog.OnDealTextListener {
    private PrivateChatLiveActivity_v1 activity;

    PrivateChatLiveActivity_v1$3(PrivateChatLiveActivity_v1 activity) {
    }

    @Override
    public final void onDealText(TextView titleView, TextView contentView) {
        titleView.setText("确定拒绝吗");
        titleView.setTextColor(Color.parseColor("#FF333333"));
        ((FrameLayout.LayoutParams) titleView.getLayoutParams()).topMargin = DisplayUtil.dipToPx(43.0F);
        contentView.setVisibility(View.VISIBLE);
        // The flags overload of Html.fromHtml exists only from API level N (24). Older devices use
        // the single-argument form, which renders the same font tag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentView.setText(Html.fromHtml("拒绝邀请会影响您的<font color='#ff2f60'>接单率</font>", 63));
        } else {
            contentView.setText(Html.fromHtml("拒绝邀请会影响您的<font color='#ff2f60'>接单率</font>"));
        }

        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).topMargin = DisplayUtil.dipToPx(68.0F);
    }
}
