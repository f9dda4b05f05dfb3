/*
 * Click handler for a shared-link chat item. It always opens the link share-comment fragment as a
 * second fragment, passing replyToId as uid, ownerId as source_id, the feed title, the author name
 * and type 0. Unlike the blog and album handlers, it does not branch on whether the feed is
 * original and sets no fromType.
 */
package com.meltavex.mini.android.chat.utils;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;

class ChatItemFacade_FeedLink$1 implements View.OnClickListener {
    private ChatItemFacade_FeedLink facade;
    private FeedDataModel feedData;
    private ChatListAdapter adapter;

    ChatItemFacade_FeedLink$1(ChatItemFacade_FeedLink chatItemFacade_FeedLink, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        this.feedData = feedDataModel;
        this.adapter = chatListAdapter;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", this.feedData.replyToId);
        bundle.putLong("source_id", this.feedData.ownerId);
        bundle.putString("title", this.feedData.getTitle());
        bundle.putString("user_name", this.feedData.mAuthor);
        bundle.putInt("type", 0);
        DesktopActivityManager.getInstance().openSecondFragment(this.adapter.activity, null, ShareLinkCommentFragment.class, bundle, null);
    }
}
