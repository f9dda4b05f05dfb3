/*
 * Click listener for types 100005, 100010, 100015, 100020, 300004, 400010 and 400023, whose rows
 * show a thumbnail plus the video icon. It clears NewsItem.menuEnabled and opens
 * VideoShareCommentFragment on the comment tab. It then posts the open message with a
 * NotificationInfo for the item to the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.video.VideoShareCommentFragment;

class NewsListAdapter$17 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private String ownerName;
    private long feedId;
    private long ownerId;
    private NewsItem item;

    /**
     * feedId comes before ownerId here, the reverse of the launch call.
     */
    NewsListAdapter$17(NewsListAdapter adapter, String ownerName, long feedId, long ownerId, NewsItem newsItem) {
        this.adapter = adapter;
        this.ownerName = ownerName;
        this.feedId = feedId;
        this.ownerId = ownerId;
        this.item = newsItem;
    }

    @Override
    public void onClick(View v) {
        NewsItem.menuEnabled = false;
        VideoShareCommentFragment.launchFromUser(this.adapter.mActivity, this.ownerName, this.ownerId, this.feedId,
                BaseCommentFragment.TAB_COMMENT);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
