/*
 * Long-press listener for a voice chat item: it keeps the adapter and the message, and on a long
 * press asks the adapter to show its audio menu. The facade passed to the constructor is not
 * stored.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

public class ChatItemFacade_Audio$OnVoiceLongClickImpl implements View.OnLongClickListener {
    private ChatListAdapter adapter = null;
    private ChatMessageModel message;

    public ChatItemFacade_Audio$OnVoiceLongClickImpl(ChatItemFacade_Audio facade, ChatListAdapter adap, ChatMessageModel model) {
        this.adapter = adap;
        this.message = model;
    }

    /**
     * Shows the message menu. Returning true consumes the long press.
     */
    @Override
    public boolean onLongClick(View v) {
        this.adapter.showAudioMenu(this.message);
        return true;
    }
}
