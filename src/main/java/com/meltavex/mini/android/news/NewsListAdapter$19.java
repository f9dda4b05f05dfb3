/*
 * Click listener for types 100026 and 100060. Unlike most of these listeners, it captures only the
 * item and the feed id and reads the owner id and name from the item at click time. It opens
 * ShareGroupCommentFragment on VarComponent.getRootActivity() rather than the adapter's activity.
 * It clears NewsItem.menuEnabled first and posts the open message with a NotificationInfo
 * afterwards.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.ShareGroupCommentFragment;
import com.meltavex.mini.android.comment.ShareGroupCommentModel;
import com.meltavex.mini.android.service.VarComponent;

class NewsListAdapter$19 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private NewsItem item;
    private long feedId;

    NewsListAdapter$19(NewsListAdapter adapter, NewsItem newsItem, long feedId) {
        this.adapter = adapter;
        this.item = newsItem;
        this.feedId = feedId;
    }

    @Override
    public void onClick(View v) {
        NewsItem.menuEnabled = false;
        ShareGroupCommentModel shareGroupCommentModel =
                new ShareGroupCommentModel("", this.item.getOwnerId(), this.item.getOwnerName(), 0, false, null,
                0, 0, 0, 0, "", "", 1217, 0, "", "", 0, 0, "",
                2, this.feedId);
        ShareGroupCommentFragment.launch(VarComponent.getRootActivity(), shareGroupCommentModel);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
