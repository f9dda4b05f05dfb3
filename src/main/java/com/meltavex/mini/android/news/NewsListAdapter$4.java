/*
 * Click listener for types 16, 142, 173, 175, 196, 541, 300006 and 400701. It clears
 * NewsItem.menuEnabled and builds a FLAG_IMAGE StatusCommentModel from the captured owner name,
 * owner id and feed id. It opens StatusCommentFragment with that model, then sends the adapter's
 * handler the open message (what = 2) whose obj is a NotificationInfo for the item.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.StatusCommentModel;
import com.meltavex.mini.android.ui.StatusCommentFragment;

class NewsListAdapter$4 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private String ownerName;
    private long ownerId;
    private long feedId;
    private NewsItem item;

    NewsListAdapter$4(NewsListAdapter adapter, String ownerName, long ownerId, long feedId, NewsItem newsItem) {
        this.adapter = adapter;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.feedId = feedId;
        this.item = newsItem;
    }

    @Override
    public void onClick(View v) {
        // While this is false, NewsListAdapter$3 shows no long-press menu on any row.
        NewsItem.menuEnabled = false;
        StatusCommentModel statusCommentModel = new StatusCommentModel(null, this.ownerName, 0, false, null, 0, 0, 0, 0, null, null, null, null, null, null, this.ownerId, 0, this.feedId,
                0, 0, 0, 1, StatusCommentModel.FLAG_IMAGE, 0, null, null);
        StatusCommentFragment.launch(this.adapter.mActivity, statusCommentModel);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
