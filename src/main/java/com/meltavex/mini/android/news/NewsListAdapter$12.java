/*
 * Click listener for type 129 and 216 rows. It clears NewsItem.menuEnabled and builds a TYPE_TWO
 * CheckInCommentModel from the captured owner name, title, owner id and feed id. It hands that
 * model, with the adapter's activity, to CheckInCommentFragment.buildArguments, then posts the
 * open message (what = 2) carrying a NotificationInfo for the item to the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.CheckInCommentModel;
import com.meltavex.mini.android.lbs.CheckInCommentFragment;

class NewsListAdapter$12 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private String ownerName;
    private String title;
    private long ownerId;
    private long feedId;
    private NewsItem item;

    /**
     * getView passes ownerName, title, ownerId, feedId in this order; the two longs are not
     * checked against each other, so a swap still compiles.
     */
    NewsListAdapter$12(NewsListAdapter adapter, String ownerName, String title, long ownerId, long feedId, NewsItem newsItem) {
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
        CheckInCommentModel checkInCommentModel = new CheckInCommentModel(null, this.ownerName, 0, false, null, 0, 0, 0, 0, "", this.title, null, "", 0, 0, this.ownerId,
                this.feedId, CheckInCommentModel.TYPE_TWO, 0);
        Activity activity = this.adapter.mActivity;
        CheckInCommentFragment.buildArguments(activity, checkInCommentModel);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
