/*
 * Click listener for types 100004, 100009, 100014, 100019, 400006 and 400021. It clears
 * NewsItem.menuEnabled and opens ShareLinkCommentFragment on the comment tab for the captured
 * owner name, owner id and feed id. It then posts the open message (what = 2) with a
 * NotificationInfo for the item to the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.shareContent.ShareLinkCommentFragment;

class NewsListAdapter$15 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private String ownerName;
    private String title;
    private long ownerId;
    private long feedId;
    private NewsItem item;

    NewsListAdapter$15(NewsListAdapter adapter, String ownerName, String title, long ownerId, long feedId, NewsItem newsItem) {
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
        ShareLinkCommentFragment.launchForUser(this.adapter.mActivity, this.ownerName, this.ownerId, this.feedId,
                BaseCommentFragment.TAB_COMMENT);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
