/*
 * Binds a live-gift chat message to its row. It styles the bubble by message direction and builds
 * a description from a string resource with the anchor and gift names highlighted. It then loads
 * the gift's small image and rebuilds the text with that image appended as an inline span. A tag
 * on the TextView ties the row to its message, so an image that arrives after the row is rebound
 * is dropped. A click opens the live room with a gift model unless the adapter is reloading, a
 * long press shows the copy menu, and clearListeners resets the row's listeners and status views.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.ui.base.resources.RRResources;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.userinfomodel.SendGiftToUserModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.utils.T;

public class ChatItemFacade_LiveGift extends ChatItemFacade {

    public ChatItemFacade_LiveGift() {
    }

    @Override
    public final void bindContent(final View view, final ChatMessageModel chatMessage, final ChatListAdapter adapter) {
        TextView text = (TextView) view.findViewById(R.id.txt_live_gift);
        RRResources res = ThemeManager.getInstance().getResources();
        int textColorId;
        // Both branches set background and text color, so each bind overwrites the style left by
        // whatever message the row showed before.
        if (chatMessage.isOutgoing()) {
            ThemeManager.getInstance().applyNode(text, "setBackgroundDrawable", R.drawable.group_chat_item_left,
                    Drawable.class);
            textColorId = R.color.item_list_text_me;
        } else {
            ThemeManager.getInstance().applyNode(text, "setBackgroundDrawable", R.drawable.group_chat_item_right,
                    Drawable.class);
            textColorId = R.color.item_list_text_other;
        }
        text.setTextColor(res.getColor(textColorId));
        T.logInfo("set %s visible", chatMessage.content);
        ((View) text.getParent()).setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
        final MessageHistory messageHistory = chatMessage.getMessageHistory();
        String msg = RenrenApplication.getContext().getResources()
                .getString(R.string.chat_live_gift_desc, messageHistory.liveGiftMsg.anchorName,
                        messageHistory.liveGiftMsg.count, messageHistory.liveGiftMsg.giftName);
        SpannableStringBuilder style = new SpannableStringBuilder(msg);
        int color = res.getColor(R.color.select_text_blue);
        // Assumes the formatted resource puts the anchor name at character 2; for an anchor "Ann"
        // the span covers characters 2 to 4. EXCLUSIVE_INCLUSIVE lets text inserted at the span's
        // end take the color too.
        style.setSpan(new ForegroundColorSpan(color), 2, messageHistory.liveGiftMsg.anchorName.length() + 2,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Highlights the first occurrence of the gift name in the whole text, so the resource's
        // output must contain it.
        int index = msg.indexOf(messageHistory.liveGiftMsg.giftName);
        style.setSpan(
                new ForegroundColorSpan(color),
                index,
                index + messageHistory.liveGiftMsg.giftName.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setText(style);
        // 礼物图片加载完成后追加到文字末尾
        LoadOptions opts = new LoadOptions();
        // The tag is set before the load starts so the callback can check whether the row still
        // shows this message.
        text.setTag(R.id.txt_live_gift, messageHistory);
        // A new image view on each bind only runs the load; it is not added to the layout, and
        // only the drawable handed to onLoadingComplete is used.
        new AutoAttachRecyclingImageView(adapter.activity)
                .loadImage(messageHistory.liveGiftMsg.tinyUrl, opts, new ImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(String arg0, RecyclingImageView arg1, LoadOptions arg2) {
                    }

                    @Override
                    public void onLoadingComplete(String arg0, RecyclingImageView arg1, LoadOptions arg2,
                                                  Drawable drawable, boolean arg4) {
                        // Identity check: if the row was bound to another message while the image
                        // loaded, the result is dropped.
                        if (text.getTag(R.id.txt_live_gift) != messageHistory) {
                            return;
                        }
                        // Rebuilds the text with one extra character appended for the image span
                        // to cover, so both highlights are applied again on the new string.
                        String msg = RenrenApplication.getContext().getResources()
                                .getString(R.string.chat_live_gift_desc, messageHistory.liveGiftMsg.anchorName,
                                        messageHistory.liveGiftMsg.count, messageHistory.liveGiftMsg.giftName)
                                + "图";
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(msg);
                        int color = res.getColor(R.color.select_text_blue);
                        stringBuilder.setSpan(new ForegroundColorSpan(color), 2,
                                messageHistory.liveGiftMsg.anchorName.length() + 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        int index = msg.indexOf(messageHistory.liveGiftMsg.giftName);
                        stringBuilder.setSpan(
                                new ForegroundColorSpan(color),
                                index,
                                index + messageHistory.liveGiftMsg.giftName.length(),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        // The gift image is drawn at 20dp square whatever its own size.
                        drawable.setBounds(0, 0, Methods.dpToPx(20), Methods.dpToPx(20));
                        ImageSpan imgSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                        // The image span covers exactly the appended last character.
                        stringBuilder.setSpan(imgSpan, msg.length() - 1, msg.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        text.setText(stringBuilder);
                    }

                    @Override
                    public void onLoadingFailed(String arg0, RecyclingImageView arg1, LoadOptions arg2,
                                                FailReason arg3) {
                    }

                    @Override
                    public void onLoadingProgress(int arg0, int arg1) {
                    }

                    @Override
                    public void onLoadingStarted(String arg0, RecyclingImageView arg1, LoadOptions arg2) {
                    }

                    @Override
                    public boolean onNeedProgress() {
                        return false;
                    }
                });
        text.setOnLongClickListener(new ChatItemFacade_LiveGift$OnTextLongClickImpl(this, adapter, chatMessage));
        text.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clicks during an adapter reload do nothing.
                if (!adapter.isReloading()) {
                    SendGiftToUserModel model = new SendGiftToUserModel();
                    model.fromUserName = messageHistory.fromName;
                    model.toUserName = messageHistory.liveGiftMsg.toUserName;
                    model.giftImgUrl = messageHistory.liveGiftMsg.tinyUrl;
                    model.giftName = messageHistory.liveGiftMsg.giftName;
                    model.giftId = Variables.user_id;
                    model.giftCount = Integer.valueOf(messageHistory.liveGiftMsg.count);
                    model.giftType = Integer.valueOf(messageHistory.liveGiftMsg.giftType);
                    LiveVideoActivity.startLiveRoomWithGiftUser(adapter.activity, Long.valueOf(messageHistory.liveGiftMsg.roomId),
                            model);
                }
            }
        });
    }

    @Override
    public final void clearListeners(View chatBaseView) {
        chatBaseView.setOnTouchListener(null);
        chatBaseView.setOnClickListener(null);
        chatBaseView.setOnLongClickListener(null);
        View progressView = chatBaseView.findViewById(R.id.chat_content_progress);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        View errorView = chatBaseView.findViewById(R.id.chat_content_error);
        errorView.setVisibility(View.GONE);
    }

}
