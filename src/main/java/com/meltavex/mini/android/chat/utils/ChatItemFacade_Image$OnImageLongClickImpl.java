/*
 * Long-press listener for image and cool-emotion bubbles. It shows the adapter's gift menu for
 * messages whose data6 is "1", the same marker bindContent uses for cool emotions, and the photo
 * menu for every other message.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;

public class ChatItemFacade_Image$OnImageLongClickImpl implements View.OnLongClickListener
{
    private ChatListAdapter adapter;
    private ChatMessageModel model;
    private ChatItemFacade_Image facade;

    public ChatItemFacade_Image$OnImageLongClickImpl(final ChatItemFacade_Image facade, ChatListAdapter adapter, final ChatMessageModel mx) {
        this.adapter = null;
        this.adapter = adapter;
        this.model = mx;
    }

    @Override
    public boolean onLongClick(final View view) {
        // isEmpty runs first, so a null data6 falls through to the photo menu instead of reaching
        // equals.
        if (!TextUtils.isEmpty((CharSequence)this.model.getMessageHistory().data6) && this.model.getMessageHistory().data6.equals("1")) {
            this.adapter.showGiftMenu(this.model);
        }
        else {
            this.adapter.showPhotoMenu(this.model);
        }
        // Returning true consumes the long press so the click listener does not also fire.
        return true;
    }
}
