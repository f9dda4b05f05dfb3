/*
 * Click handler for a shared-album chat item. If the feed model reports itself as original, it
 * opens the album share-comment screen on the share tab. Otherwise it opens the photos activity
 * for the album and passes a flag derived from the message's feedTalk.original string.
 */
package com.meltavex.mini.android.chat.utils;

import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.photo.PhotosNew;
import com.meltavex.mini.android.shareContent.ShareAlbumCommentFragment;

class ChatItemFacade_FeedAlbum$1 implements View.OnClickListener {
    private ChatItemFacade_FeedAlbum facade;
    private FeedDataModel feedData;
    private ChatListAdapter adapter;

    ChatItemFacade_FeedAlbum$1(ChatItemFacade_FeedAlbum chatItemFacade_FeedAlbum, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        this.feedData = feedDataModel;
        this.adapter = chatListAdapter;
    }

    @Override
    public void onClick(View view) {
        if (this.feedData.isOriginal()) {
            ShareAlbumCommentFragment.startShare(this.adapter.activity, this.feedData.mAuthor, this.feedData.replyToId, this.feedData.ownerId, this.feedData.getTitle(), BaseCommentFragment.TAB_SHARE, 0);
            return;
        }
        String str = this.feedData.chatMessage.getMessageHistory().feedTalk.original;
        // The flag is 1 only when original equals "1"; null or any other value gives 0.
        int i = str != null && str.equals("1") ? 1 : 0;
        PhotosNew.startPhotosActivity(this.adapter.activity, this.feedData.replyToId, this.feedData.mAuthor, this.feedData.ownerId, this.feedData.getAlbumId(), this.feedData.getTitle(), null, null, null, null, null, null, null, 0, "", 0, 0, -100, i);
    }
}
