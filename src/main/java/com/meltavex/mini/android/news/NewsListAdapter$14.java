/*
 * Click listener for types 100001, 100006, 100011, 100016, 400001 and 400020. It clears
 * NewsItem.menuEnabled and opens ShareBlogCommentFragment on the comment tab for the captured
 * owner and feed. It then posts the open message (what = 2) with a NotificationInfo for the item
 * to the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.shareContent.ShareBlogCommentFragment;

class NewsListAdapter$14 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private String ownerName;
    private String title;
    private long feedId;
    private long ownerId;
    private NewsItem item;

    /**
     * Takes feedId before ownerId, the reverse of the launch call's order; getView passes them in
     * this constructor order.
     */
    NewsListAdapter$14(NewsListAdapter adapter, String ownerName, String title, long feedId, long ownerId, NewsItem newsItem) {
        this.adapter = adapter;
        this.ownerName = ownerName;
        this.title = title;
        this.feedId = feedId;
        this.ownerId = ownerId;
        this.item = newsItem;
    }

    @Override
    public void onClick(View v) {
        NewsItem.menuEnabled = false;
        ShareBlogCommentFragment.shareBlogFromUser(this.adapter.mActivity, this.ownerName, this.ownerId, this.feedId,
                BaseCommentFragment.TAB_COMMENT);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
