/*
 * Bottom-anchored dialog naming who sent a PK invitation, with cancel and accept buttons. When a
 * network is available, each button sends a link reply for friendId through LiveLinkRequest and
 * submits an OpLog event; otherwise it shows a network-error toast. The content view is inflated
 * in the constructor but only attached in onCreate.
 */
package com.meltavex.mini.android.live.pkgame;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.LiveLinkRequest;

class LivePkReqDialog extends Dialog {

    private View contentView;

    public LivePkReqDialog(Context context, final long friendId, String friendName) {
        super(context, R.style.LiveDirectLinkDialog);
        LayoutInflater contentInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = contentInflater.inflate(R.layout.pk_accept_dialog, null);

        TextView tv_request_title = (TextView)contentView.findViewById(R.id.tv_request_title);
        tv_request_title.setText(friendName + "邀请你来PK");

        View btn_cancel = contentView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Methods.isConnectedToAnyNetwork()) {
                    // Cancel sends code "12". The accept handler below differs only in sending
                    // "11" and in its log detail.
                    LiveLinkRequest.sendLiveLink(friendId, "12", "1", 1L);
                    OpLog.forKey("Bl").withSubKey("Ra").withDetail("Ea").submit();
                } else {
                    Methods.showToast(R.string.network_exception, false);
                }
                // Dismissal follows the network check, so the dialog closes even when no reply
                // could be sent.
                dismiss();
            }
        });

        View btn_accept = contentView.findViewById(R.id.btn_accept);
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Methods.isConnectedToAnyNetwork()) {
                    LiveLinkRequest.sendLiveLink(friendId, "11", "1", 1L);
                    OpLog.forKey("Bl").withSubKey("Ra").withDetail("Eb").submit();
                } else {
                    Methods.showToast(R.string.network_exception, false);
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Tapping outside dismisses the dialog without sending any reply.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show(): the window becomes a strip as wide as the portrait screen
        // and 105dp tall, pinned to the bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = Variables.screenWidthForPortrait;
        lp.height = DisplayUtil.dip2px(105);
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }
}
