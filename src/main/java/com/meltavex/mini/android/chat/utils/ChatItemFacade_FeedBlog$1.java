/*
 * Click handler for a shared-blog chat item. An original feed opens the blog share-comment
 * fragment as a second fragment, with a bundle of uid, source id, title, author name, the comment
 * tab and type 0. Otherwise the blog content screen launches with the feed's ids, title, content
 * and feed type.
 */
package com.meltavex.mini.android.chat.utils;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.FeedDataModel;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.shareContent.ShareBlogCommentFragment;

class ChatItemFacade_FeedBlog$1 implements View.OnClickListener {
    private ChatItemFacade_FeedBlog facade;
    private FeedDataModel feedData;
    private ChatListAdapter adapter;

    ChatItemFacade_FeedBlog$1(ChatItemFacade_FeedBlog chatItemFacade_FeedBlog, FeedDataModel feedDataModel, ChatListAdapter chatListAdapter) {
        this.feedData = feedDataModel;
        this.adapter = chatListAdapter;
    }

    @Override
    public void onClick(View view) {
        if (this.feedData.isOriginal()) {
            Bundle bundle = new Bundle();
            // replyToId goes in as uid and ownerId as source_id, the same keys the link item's
            // handler uses.
            bundle.putLong("uid", this.feedData.replyToId);
            bundle.putLong("source_id", this.feedData.ownerId);
            bundle.putString("title", this.feedData.getTitle());
            bundle.putString("user_name", this.feedData.mAuthor);
            bundle.putInt("fromType", BaseCommentFragment.TAB_COMMENT);
            bundle.putInt("type", 0);
            DesktopActivityManager.getInstance().openSecondFragment(this.adapter.activity, null, ShareBlogCommentFragment.class, bundle, null);
            return;
        }
        String str = this.feedData.chatMessage.getMessageHistory().feedTalk.original;
        // The last argument is BlogContentFragment.defaultFromType when feedTalk.original is
        // exactly "1", and BlogContentFragment.sequence when it is null or any other value.
        BlogContentFragment.launchFromActivity(this.adapter.activity, this.feedData.replyToId, this.feedData.mAuthor, this.feedData.ownerId, this.feedData.getTitle(), this.feedData.getContent(), "", this.feedData.feedType, (str == null || !str.equals("1")) ? BlogContentFragment.sequence : BlogContentFragment.defaultFromType);
    }
}
