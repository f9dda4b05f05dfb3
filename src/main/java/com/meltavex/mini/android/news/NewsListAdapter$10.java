/*
 * Click listener that getView binds to type 28 rows, which also show a single thumbnail. It clears
 * the static NewsItem.menuEnabled flag and opens PhotoCommentFragment with a PhotoCommentModel
 * built from the captured owner name, owner id and feed id. It then sends the adapter's handler a
 * createOpenMessage message (what = 2) whose obj is a NotificationInfo for the row's item.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.PhotoCommentModel;
import com.meltavex.mini.android.photo.PhotoCommentFragment;

class NewsListAdapter$10 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private String ownerName;
    private long ownerId;
    private long feedId;
    private NewsItem item;

    NewsListAdapter$10(NewsListAdapter adapter, String ownerName, long ownerId, long feedId, NewsItem newsItem) {
        this.adapter = adapter;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.feedId = feedId;
        this.item = newsItem;
    }

    @Override
    public void onClick(View v) {
        NewsItem.menuEnabled = false;
        PhotoCommentModel photoCommentModel = new PhotoCommentModel(null, this.ownerName, this.ownerId, 0,
                Boolean.valueOf(false), null, 0, 0, 0, 0, null, null, null, this.feedId, null, "", 0, "", "", "",
                0, 0, 0, true, 0, null);
        PhotoCommentFragment.launch(this.adapter.mActivity, photoCommentModel);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
