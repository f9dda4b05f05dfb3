package com.meltavex.mini.android.videochat.flashChatDataProcess;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.FlashChatNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;

/**
 * Action for incoming Message nodes; also shows a temporary banner over the top activity's decor
 * view for flash chat events.
 */
public class FlashChatAction extends Action {
    private static final String resizeUrlPrefix = "http://ic.m.photo.example/gn?op=resize&w=50&h=50&p=";
    private static String TAG = "FlashChatAction";
    /**
     * Banner currently attached, or null after its exit animation removed it; replaced on each new
     * banner so at most one is on screen.
     */
    volatile View flashView = null;

    public FlashChatAction() {
        super(Message.class);
    }

    /**
     * id goes into the avatar URL and headUrl is the text shown, not an image. time picks the
     * layout: 1 for the compact full-width variant, any other value for the centred one.
     */
    void showFlashView(final long id, final String headUrl, int time) {
        if (time == 1)
            return;

        View decorView = Variables.getTopActivity().getWindow().getDecorView().getRootView();

        // Banners are added only when the decor root is a FrameLayout; otherwise nothing is shown.
        if (decorView instanceof FrameLayout) {
            LayoutInflater inflater = (LayoutInflater) Variables.getTopActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View flashChatMessageView;
            if (time == 1) {
                flashChatMessageView = inflater.inflate(2131427605, null);
                flashChatMessageView.setOnTouchListener(new FlashChatAction$5(this));
                flashChatMessageView.setPivotY(0);
            } else {
                //发送消息 通知闪聊隐藏标题
                Intent intent = new Intent();
                intent.setAction("hide_name_in_flash_chat_activity");
                RenrenApplication.getContext().sendBroadcast(intent);
                flashChatMessageView = inflater.inflate(2131427604, null);
            }
            RoundedImageView imageView = (RoundedImageView) flashChatMessageView.findViewById(2131298546);

            final TextView textView = (TextView) flashChatMessageView.findViewById(2131302123);
            LoadOptions options = new LoadOptions();
            options.stubImage = 2131231207;
            options.imageOnFail = 2131231207;
            if (time == 1)
                options.setSize(Methods.dpToPx(27), Methods.dpToPx(27));
            else
                options.setSize(Methods.dpToPx(40), Methods.dpToPx(40));
            // Avatar URL is the fixed resize prefix plus the numeric id, so id 42 ends in p=42.
            imageView.loadImage(resizeUrlPrefix + id, options, null);
            textView.setText(headUrl);
            ViewGroup.LayoutParams params;
            if (time == 1) {
                // Full width and 55dp tall, placed just below the status bar.
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Methods.dpToPx(55));
                ((FrameLayout.LayoutParams) params).setMargins(0, Methods.getStatusBarHeight(), 0, 0);
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER_HORIZONTAL;
                ((FrameLayout.LayoutParams) params).setMargins(0, Methods.dpToPx(32) + Methods.getStatusBarHeight(), 0, 0);
            }
            // Exit is a 500 ms fade (alpha) or a collapse toward the top edge (scaleY with pivot
            // 0); the listener detaches the view when it ends.
            ObjectAnimator animator = ObjectAnimator.ofFloat(flashChatMessageView, time == 1 ? "scaleY" : "alpha", 1f, 0f).setDuration(500);
            animator.addListener(new FlashChatAction$6(this, flashChatMessageView));
            // Remove any banner still on screen first, so a new event replaces it instead of
            // stacking.
            if (flashView != null) {
                ViewParent viewParent = flashView.getParent();
                if (viewParent != null && viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(flashView);
                }
            }
            flashView = flashChatMessageView;
            ((FrameLayout) decorView).addView(flashChatMessageView, params);
            // Banner stays fully visible for 5 s before the exit animation starts.
            flashChatMessageView.postDelayed(new FlashChatAction$7(this, animator), 5000);
        }
    }

    private void logFlashMessage(Message message) {
        new StringBuilder().append(message.toXml());
        if (null == message) {
            return;
        }
        if (null != message) {
            FlashChatNode flashNode = message.flashChat;
        }
    }

    /**
     * A null type throws NullPointerException here.
     */
    private static boolean isFlashNotify(Message message) {
        return message.type.equals("flash_notify");
    }

    private static FlashChatMessageItem extractMessageItem(Message message) {
        if (null != message) {
            FlashChatNode flashNode = message.flashChat;
        }
        return null;
    }

    private void lookupRoomAndNotify(FlashChatMessageItem messageItem) {
        // The room lookup runs through DBEvent; the notification is posted from the UI callback.
        DBEvent.post(new FlashChatAction$8(this, null, messageItem));
    }

    private static void broadcastUnreadUpdate(FlashChatMessageItem message) {
        Intent intent = new Intent();
        intent.setAction("update_flash_chat_unread");
        Bundle bundle = new Bundle();
        bundle.putSerializable("new_flash_chat_message_data", message);
        intent.putExtras(bundle);
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    @Override
    public final void handle(XMPPNode node) {
        Message message = (Message) node;
        new StringBuilder().append(message.toXml());
        if (null != message && null != message) {
            FlashChatNode flashNode = message.flashChat;
        }
    }

    /**
     * Only messages whose type is flash_notify pass this check.
     */
    @Override
    public final boolean matches(XMPPNode node) {
        if (!isFlashNotify((Message) node)) {
            return false;
        } else {
            return true;
        }
    }
}
