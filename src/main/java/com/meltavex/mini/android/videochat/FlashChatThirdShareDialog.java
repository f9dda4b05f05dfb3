package com.meltavex.mini.android.videochat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The bottom sheet for sharing chosen flash chats to WeChat, Moments, Weibo or QQ; the chosen
 * target goes to the share handler, and the sheet closes.
 */
public class FlashChatThirdShareDialog extends Dialog {

    /** Shares the chosen flash chats to one target. */
    public interface FlashChatShareI {
        void shareToWeChat();

        void shareToWeibo();

        void shareToMoments();

        void shareToQQ();
    }

    private FlashChatShareI shareHandler;

    public FlashChatThirdShareDialog(Context context, int theme) {
        super(context, theme);
    }

    public final void setShareUtils(FlashChatShareI handler) {
        this.shareHandler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        row.setPadding(0, padding, 0, padding);
        addTarget(row, "微信", 0);
        addTarget(row, "朋友圈", 1);
        addTarget(row, "微博", 2);
        addTarget(row, "QQ", 3);
        setContentView(row);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void addTarget(LinearLayout row, String label, final int target) {
        TextView view = new TextView(getContext());
        view.setText(label);
        view.setTextColor(Color.parseColor("#333333"));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (shareHandler == null) {
                    return;
                }
                switch (target) {
                    case 0:
                        shareHandler.shareToWeChat();
                        break;
                    case 1:
                        shareHandler.shareToMoments();
                        break;
                    case 2:
                        shareHandler.shareToWeibo();
                        break;
                    default:
                        shareHandler.shareToQQ();
                        break;
                }
            }
        });
        row.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
    }
}
