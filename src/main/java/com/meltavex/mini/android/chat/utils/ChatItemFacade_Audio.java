/*
 * Binds the voice part of a chat row. It picks the bubble skin by direction, shows the unplayed
 * marker from the history record, and sets the play button state and the bubble's duration level.
 * It then writes the seconds label and attaches fresh click and long-click listeners bound to this
 * message.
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

public class ChatItemFacade_Audio extends ChatItemFacade {
    /**
     * Holds the same 102400 byte threshold that ChatItemFacade_Audio$PlayVoiceOnclick uses to
     * decide when to ask before downloading.
     */
    private static final int largeAudioSizeLimit = 102400;

    @Override
    protected final void bindContent(View convertView, ChatMessageModel chatMessage, ChatListAdapter chatListAdapter) {
        View view = convertView.findViewById(R.id.audio_item);
        ChatVoiceItemContainer audioContainer = (ChatVoiceItemContainer) view.findViewById(R.id.audio_container);
        view.setVisibility(View.VISIBLE);
        if (chatMessage.isReceived()) {
            ThemeManager.getInstance().applyNode(audioContainer, "setBackgroundDrawable", R.drawable.chat_item_audio_bg_speak_1, Drawable.class);
        } else {
            ThemeManager.getInstance().applyNode(audioContainer, "setBackgroundDrawable", R.drawable.chat_item_audio_bg_listen_1, Drawable.class);
        }
        View unplayed = convertView.findViewById(R.id.unplayed_viewstub);
        // The marker is looked up on convertView and skipped when absent. It shows (0) only when
        // data1 reads "voice_unplayed" and is hidden (8) otherwise.
        if (unplayed != null) {
            String str = chatMessage.getMessageHistory().data1;
            unplayed.setVisibility("voice_unplayed".equals(str) ? 0 : 8);
        }
        AudioChatListButton playBtn = (AudioChatListButton) view.findViewById(R.id.chat_send_audio);
        TextView audioTimeText = (TextView) view.findViewById(R.id.audio_time_text);
        // The button's look follows both the playback state and the history's direction.
        playBtn.setState(chatMessage.mState, chatMessage.getMessageHistory().direction);
        int newTime = chatMessage.getMessageHistory().playTime;
        audioContainer.setDurationLevel(newTime);
        StringBuilder builder;
        // A message that has not started (mStartTime 0) and is not in state 2 shows its stored
        // playTime with two leading spaces, for example `  5"`. Sent messages in this case also
        // get a themed text colour.
        if (chatMessage.mStartTime == 0 && chatMessage.mState != 2) {
            if (!chatMessage.isReceived()) {
                audioTimeText.setTextColor(ThemeManager.getInstance().getResources().getColor(2131099725));
            }
            builder = new StringBuilder("  ");
        } else {
            // Otherwise the label shows getSecond() with no padding, for example `3"`.
            newTime = chatMessage.getSecond();
            new StringBuilder("itemfacade time-- ").append(newTime);
            builder = new StringBuilder();
        }
        audioTimeText.setText(builder.append(newTime).append("\"").toString());
        // New listeners are created on every bind because rows are recycled, and each must act on
        // the message bound now.
        view.setOnClickListener(new ChatItemFacade_Audio$PlayVoiceOnclick(this, chatMessage, chatListAdapter));
        view.setOnLongClickListener(new ChatItemFacade_Audio$OnVoiceLongClickImpl(this, chatListAdapter, chatMessage));
    }
}
