/*
 * Hides the photo row, the popup view and the content view of a flash-chat item, so the bubble
 * shows none of them. bindContent binds none of the model's data.
 */
package com.meltavex.mini.android.chat.utils.feed2talk;

import android.content.Context;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.utils.ChatItemFacade;

public class ChatItemFacade_FlashChat extends ChatItemFacade {

    private Context context;

    @Override
    protected final void bindContent(View convertView, ChatMessageModel model,
            ChatListAdapter adapter) {

        convertView.findViewById(R.id.chat_open_photo_linear).setVisibility(
                View.GONE);
        convertView.findViewById(R.id.chat_pop_view).setVisibility(View.GONE);
        View contentView = convertView.findViewById(R.id.chat_content_view);
        contentView.getContext();
        contentView.setVisibility(View.GONE);
    }
}
