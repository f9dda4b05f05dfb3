/*
 * Fills in the voice part of a chat row for one message. It shows the voice area and picks the
 * bubble background by direction through ThemeManager. It shows the unplayed icon and sets the
 * play button state and a duration level from playTime. It writes the time label and attaches the
 * tap and long-press listeners.
 */
package com.meltavex.mini.android.chat.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.AudioChatListButton;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

public class ChatItemFacade_Voice extends ChatItemFacade {

    @Override
    protected final void bindContent(View v, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        View rl = v.findViewById(R.id.chat_item_text_voice_area);
        ChatVoiceItemContainer ivc = (ChatVoiceItemContainer) rl.findViewById(R.id.chat_item_text_voice_container);
        rl.setVisibility(View.VISIBLE);
        // Received messages take the right background and sent ones the left.
        if (chatMessageModel.isReceived()) {
            ThemeManager.getInstance().applyNode(ivc, "setBackgroundDrawable", R.drawable.chatlist_message_right_bg, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(ivc, "setBackgroundDrawable", R.drawable.chatlist_message_left_bg, Drawable.class);
        }

        View unplayedIcon = v.findViewById(R.id.chat_voice_unplayed_icon);
        if (unplayedIcon != null) {
            // Only the exact value voice_unplayed shows the icon; the tap listener overwrites
            // data1 with voice_played, so the icon is gone after the next bind.
            unplayedIcon.setVisibility("voice_unplayed".equals(chatMessageModel.getMessageHistory().data1) ? View.VISIBLE : View.GONE);
        }

        AudioChatListButton audio = (AudioChatListButton) rl.findViewById(R.id.chat_item_text_voice_animation_btn);
        TextView timeSize = (TextView) rl.findViewById(R.id.chat_item_text_voice_time);
        audio.setState(chatMessageModel.mState, chatMessageModel.getMessageHistory().direction);
        int recordSecond = chatMessageModel.getMessageHistory().playTime; //获取录音时间
        ivc.setDurationLevel(recordSecond);
        // Before playback starts and outside state 2, the label is the recorded length with two
        // leading spaces, so playTime 7 gives two spaces, then 7 and a quote mark; otherwise it
        // shows getSecond() with no padding.
        if (chatMessageModel.mStartTime == 0 && chatMessageModel.mState != 2) {
            if (!chatMessageModel.isReceived()) {
                timeSize.setTextColor(ThemeManager.getInstance().getResources().getColor(R.color.default_chat_voice_time_left));
            }
            timeSize.setText("  " + recordSecond + "\"");
        } else {
            recordSecond = chatMessageModel.getSecond();
            new StringBuilder("itemfacade time-- ").append(recordSecond);
            timeSize.setText(recordSecond + "\"");
        }
        rl.setOnClickListener(new ChatItemFacade_Voice$PlayVoiceOnclick(this, chatMessageModel, chatListAdapter));
        rl.setOnLongClickListener(new ChatItemFacade_Voice$OnVoiceLongClickImpl(this, chatListAdapter, chatMessageModel));
    }
}
