/*
 * Binds a shared voice card by reusing ChatItemFacade_OnlyPhoto's photo-card binding and then
 * showing a play icon over it. A tap on the item goes through ChatItemFacade_ThirdAppShareVoice$1
 * to open the subtitle URL with user and app parameters.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;

public class ChatItemFacade_ThirdAppShareVoice extends ChatItemFacade_OnlyPhoto {

    @Override
    public final View.OnClickListener createItemClickListener(FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        return new ChatItemFacade_ThirdAppShareVoice$1(this, feedDataModel);
    }

    @Override
    public final void bindView(View view, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        // The parent binding runs first and the play icon is made visible after it, so the icon
        // ends up shown whatever visibility the parent gave it.
        super.bindView(view, feedDataModel, chatListAdapter);
        ((ImageView) view.findViewById(R.id.play).findViewById(R.id.feed_play_icon)).setVisibility(View.VISIBLE);
    }
}
