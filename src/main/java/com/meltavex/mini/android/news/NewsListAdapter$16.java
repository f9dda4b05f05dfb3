/*
 * Click listener for types 100003, 100008, 100013, 100018, 400002 and 400022, whose rows also show
 * a single thumbnail. It clears NewsItem.menuEnabled and opens SharePhotoCommentFragment on the
 * comment tab for the captured owner and feed. It then posts the open message with a
 * NotificationInfo for the item to the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.shareContent.SharePhotoCommentFragment;

class NewsListAdapter$16 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private String ownerName;
    private long ownerId;
    private long feedId;
    private NewsItem item;

    NewsListAdapter$16(NewsListAdapter adapter, String ownerName, long ownerId, long feedId, NewsItem newsItem) {
        this.adapter = adapter;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.feedId = feedId;
        this.item = newsItem;
    }

    @Override
    public void onClick(View v) {
        NewsItem.menuEnabled = false;
        SharePhotoCommentFragment.launchFromUser(this.adapter.mActivity, this.ownerName, this.ownerId, this.feedId,
                BaseCommentFragment.TAB_COMMENT, 0);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
