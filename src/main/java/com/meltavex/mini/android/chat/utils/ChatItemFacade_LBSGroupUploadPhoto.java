/*
 * Binds a group photo-upload chat message into a list row. It themes the container by direction
 * and binds the message to the custom image view right away. It registers a one-shot layout
 * listener that binds again once the container's real width is known. It then sets a formatted
 * caption built from data2 and data1.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class ChatItemFacade_LBSGroupUploadPhoto extends ChatItemFacade {
    @Override // com.meltavex.mini.android.chat.utils.ChatItemFacade
    protected final void bindContent(View view, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        MessageHistory messageHistory = chatMessageModel.getMessageHistory();
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.chat_group_item);
        if (chatMessageModel.isOutgoing()) {
            ThemeManager.getInstance().applyNode(linearLayout, "setBackgroundDrawable", R.drawable.chat_feed_reply_bg_right, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(linearLayout, "setBackgroundDrawable", R.drawable.message_list_reply_bg_mid_selector, Drawable.class);
        }
        // The cast assumes this view is a ChatItemFacade_LBSGroupUploadPhoto_Image and throws
        // ClassCastException otherwise.
        ChatItemFacade_LBSGroupUploadPhoto_Image chatItemFacade_LBSGroupUploadPhoto_Image = (ChatItemFacade_LBSGroupUploadPhoto_Image) linearLayout.findViewById(R.id.chat_group_image);
        // The listener is registered before the first setMessage. The immediate bind uses whatever
        // width was last set, and the listener then fixes it after measuring.
        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ChatItemFacade_LBSGroupUploadPhoto$1(this, linearLayout, chatItemFacade_LBSGroupUploadPhoto_Image, messageHistory));
        // This first bind gives the row content before the layout pass finishes.
        chatItemFacade_LBSGroupUploadPhoto_Image.setMessage(messageHistory);
        linearLayout.setVisibility(View.VISIBLE);
        // A new no-op listener is attached on every bind.
        linearLayout.setOnClickListener(new ChatItemFacade_LBSGroupUploadPhoto$2(this));
        TextView textView = (TextView) linearLayout.findViewById(R.id.chat_group_image_message);
        // data2 and data1 fill the format arguments in that order.
        String string = RenrenApplication.getContext().getString(R.string.chat_upload_photo_group, messageHistory.data2, messageHistory.data1);
        // Only incoming messages get the themed upload-message color. Outgoing rows keep whatever
        // color the text view already has.
        if (!chatMessageModel.isOutgoing()) {
            textView.setTextColor(ThemeManager.getInstance().getResources().getColor(R.color.chat_group_upload_msg));
        }
        textView.setText(string);
    }
}
