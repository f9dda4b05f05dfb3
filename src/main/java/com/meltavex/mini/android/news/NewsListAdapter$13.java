/*
 * Click listener for types 100002, 100007, 100012, 100017, 400008 and 400136, whose rows also show
 * a thumbnail with the multi-photo icon. It clears NewsItem.menuEnabled and opens
 * ShareAlbumCommentFragment on the comment tab for the captured owner, feed and title. It then
 * posts the open message with a NotificationInfo for the item to the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.shareContent.ShareAlbumCommentFragment;

class NewsListAdapter$13 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private String ownerName;
    private String title;
    private long ownerId;
    private long feedId;
    private NewsItem item;

    NewsListAdapter$13(NewsListAdapter adapter, String ownerName, String title, long ownerId, long feedId, NewsItem newsItem) {
        this.adapter = adapter;
        this.ownerName = ownerName;
        this.title = title;
        this.ownerId = ownerId;
        this.feedId = feedId;
        this.item = newsItem;
    }

    @Override
    public void onClick(View v) {
        NewsItem.menuEnabled = false;
        ShareAlbumCommentFragment.startShare(this.adapter.mActivity, this.ownerName, this.ownerId, this.feedId, this.title,
                BaseCommentFragment.TAB_COMMENT, 0);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
