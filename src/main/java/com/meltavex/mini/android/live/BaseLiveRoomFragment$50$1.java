/*
 * Dialog that shows a fixed description string and a confirm button, whose listener records the
 * choice in settings and closes this dialog.
 */
package com.meltavex.mini.android.live;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;

class BaseLiveRoomFragment$50$1 extends Dialog {
    private BaseLiveRoomFragment$50 parent;

    BaseLiveRoomFragment$50$1(BaseLiveRoomFragment$50 baseLiveRoomFragment$50, Context context, int themeResId) {
        super(context, R.style.whiteDialog);
        parent = baseLiveRoomFragment$50;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with the fragment's activity rather than the dialog's own
        // context, and with no parent view.
        View contentView = LayoutInflater.from(parent.liveRoomFragment.liveActivity).inflate(R.layout.live_gift_packages_accepted_toast_layout, null);
        setContentView(contentView);
        TextView tv_text = (TextView) contentView.findViewById(R.id.live_tv_desc);
        tv_text.setText(R.string.live_day_received_gift_package_already);
        Button btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
        // The button label is set in code, so it replaces any text the layout gives the button.
        btn_ok.setText("确定打开");
        btn_ok.setOnClickListener(new BaseLiveRoomFragment$50$1$1(this));
    }
}
