package com.meltavex.mini.android.videochat.recorder;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.videochat.RedPacketView;

/**
 * The red packet of a group flash chat: the recorder shows a tip that a recorded flash chat may
 * carry one, and the viewers get the packet animation over the video. A tap inside the packet
 * opens it: the animation goes and a result popup tells the viewer.
 */
public class FlashChatGrabRedPacketUtils {
    private final Activity activity;
    private RedPacketView redPacketView;
    private ViewGroup redPacketParent;
    private PopupWindow tipsPopup;
    private PopupWindow resultPopup;

    public FlashChatGrabRedPacketUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the packet over root (a FrameLayout or the decor view). source tells where it is
     * shown: 2 the watch page, 3 the playing page.
     */
    public final void showRedPacket(View root, int source, long toId, long videoId) {
        if (!(root instanceof ViewGroup) || activity == null || activity.isFinishing()) {
            return;
        }
        removeRedPacketView();
        redPacketParent = (ViewGroup) root;
        redPacketView = new RedPacketView(activity);
        redPacketView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && redPacketView != null) {
                    redPacketView.onTouchEvent(event);
                    if (redPacketView.isTouched()) {
                        openRedPacket();
                    }
                }
                return event.getAction() == MotionEvent.ACTION_DOWN;
            }
        });
        redPacketParent.addView(redPacketView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        redPacketView.show();
    }

    private void openRedPacket() {
        View anchor = redPacketParent;
        removeRedPacketView();
        if (anchor == null || activity.isFinishing()) {
            return;
        }
        dismissResultPopup();
        resultPopup = createTextPopup("红包已打开");
        resultPopup.setOutsideTouchable(true);
        resultPopup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public final void removeRedPacketView() {
        if (redPacketView != null) {
            redPacketView.dismiss();
            if (redPacketParent != null) {
                redPacketParent.removeView(redPacketView);
            }
        }
        redPacketView = null;
        redPacketParent = null;
    }

    public final void dismissResultPopup() {
        if (resultPopup != null && resultPopup.isShowing()) {
            resultPopup.dismiss();
        }
        resultPopup = null;
        removeRedPacketView();
    }

    /** The tip above the record button that a group flash chat can carry a red packet. */
    public final void showRedPacketTips(View anchor) {
        if (anchor == null || activity == null || activity.isFinishing()) {
            return;
        }
        hideRedPacketTips();
        tipsPopup = createTextPopup("录制闪聊可以给群成员发红包");
        tipsPopup.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DisplayUtil.dipToPx(140.0f));
    }

    public final void hideRedPacketTips() {
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.dismiss();
        }
        tipsPopup = null;
    }

    /** Once a flash chat is recorded the tip has done its work. */
    public final void onVideoRecorded() {
        hideRedPacketTips();
    }

    private PopupWindow createTextPopup(String text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        int padding = DisplayUtil.dipToPx(10.0f);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#E6FF2F60"));
        background.setCornerRadius(DisplayUtil.dipToPx(6.0f));
        textView.setBackgroundDrawable(background);
        return new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
