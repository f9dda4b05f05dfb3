/*
 * Click listener for types 17, 172 and 300003. It builds a TYPE_IMAGE BlogCommentModel from the
 * captured owner name, title, feed id and owner id. It opens BlogCommentFragment on
 * VarComponent.getRootActivity() rather than the adapter's activity, then posts the open message
 * (what = 2) with a NotificationInfo for the item to the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.blog.BlogCommentFragment;
import com.meltavex.mini.android.comment.BlogCommentModel;
import com.meltavex.mini.android.service.VarComponent;

class NewsListAdapter$5 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private String ownerName;
    private String title;
    private long feedId;
    private long ownerId;
    private NewsItem item;

    /**
     * Takes feedId before ownerId, the same order in which the model constructor receives them;
     * getView passes them in this order.
     */
    NewsListAdapter$5(NewsListAdapter adapter, String ownerName, String title, long feedId, long ownerId, NewsItem newsItem) {
        this.adapter = adapter;
        this.ownerName = ownerName;
        this.title = title;
        this.feedId = feedId;
        this.ownerId = ownerId;
        this.item = newsItem;
    }

    @Override
    public void onClick(View v) {
        // This path does not touch NewsItem.menuEnabled, so the long-press menu keeps its
        // current state.
        BlogCommentModel blogCommentModel = new BlogCommentModel(null, this.ownerName, 0, false, null, 0, 0, 0, 0, this.title, null, 0, null, this.feedId, this.ownerId,
                BlogCommentModel.TYPE_IMAGE, 0);
        BlogCommentFragment.launch(VarComponent.getRootActivity(), blogCommentModel);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
