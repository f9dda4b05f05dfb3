/*
 * Click listener for types 19, 171 and 300001, whose rows show a thumbnail with the multi-photo
 * icon. It clears NewsItem.menuEnabled and builds an AlbumCommentModel from the captured owner
 * name, title, owner id and feed id. It opens AlbumCommentFragment with that model, then sends the
 * adapter's handler the open message (what = 2) carrying a NotificationInfo for the item.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.AlbumCommentModel;
import com.meltavex.mini.android.photo.AlbumCommentFragment;

class NewsListAdapter$8 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private String ownerName;
    private String title;
    private long ownerId;
    private long feedId;
    private NewsItem item;

    /**
     * getView passes ownerName, title, ownerId, feedId in this order.
     */
    NewsListAdapter$8(NewsListAdapter adapter, String ownerName, String title, long ownerId, long feedId, NewsItem newsItem) {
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
        AlbumCommentModel albumCommentModel = new AlbumCommentModel(null, this.ownerName, 0, Boolean.valueOf(false), null, 0, 0, 0, 0, this.title, null, null, 0, 0, null, null, null, 0, 0, this.ownerId,
                this.feedId, null, null, false, true, 0, null, null, null);
        AlbumCommentFragment.launch(this.adapter.mActivity, albumCommentModel);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
