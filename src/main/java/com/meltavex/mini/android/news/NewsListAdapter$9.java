/*
 * Click listener for types 18, 170, 197 and 300002, whose rows show a single thumbnail;
 * NewsListAdapter$10 does the same for type 28. It clears NewsItem.menuEnabled and opens
 * PhotoCommentFragment with a PhotoCommentModel built from the captured owner name, owner id and
 * feed id. It then posts the open message with a NotificationInfo for the item.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.PhotoCommentModel;
import com.meltavex.mini.android.photo.PhotoCommentFragment;

class NewsListAdapter$9 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private String ownerName;
    private long ownerId;
    private long feedId;
    private NewsItem item;

    NewsListAdapter$9(NewsListAdapter adapter, String ownerName, long ownerId, long feedId, NewsItem newsItem) {
        this.adapter = adapter;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.feedId = feedId;
        this.item = newsItem;
    }

    @Override
    public void onClick(View v) {
        NewsItem.menuEnabled = false;
        PhotoCommentModel photoCommentModel = new PhotoCommentModel(null, this.ownerName, this.ownerId, 0, Boolean.valueOf(false), null, 0, 0, 0, 0, null, null, null, this.feedId, null, "", 0, "", "", "",
                0, 0, 0, true, 0, null);
        PhotoCommentFragment.launch(this.adapter.mActivity, photoCommentModel);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
