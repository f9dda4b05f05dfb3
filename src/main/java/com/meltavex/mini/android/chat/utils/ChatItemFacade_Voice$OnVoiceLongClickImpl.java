/*
 * Long-press listener for a voice bubble: it opens the adapter's audio menu for the bound model
 * and returns true, consuming the press so the bubble's click listener, which starts playback,
 * does not also fire.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

public class ChatItemFacade_Voice$OnVoiceLongClickImpl implements View.OnLongClickListener {

    private ChatItemFacade_Voice facade;
    private ChatListAdapter adapter = null;
    private ChatMessageModel model;

    public ChatItemFacade_Voice$OnVoiceLongClickImpl(ChatItemFacade_Voice voice, ChatListAdapter adapter, ChatMessageModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public boolean onLongClick(View v) {
        this.adapter.showAudioMenu(this.model);
        return true;
    }
}
