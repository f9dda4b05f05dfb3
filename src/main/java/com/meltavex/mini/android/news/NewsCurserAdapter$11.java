/*
 * Click handler that opens the album comment screen on its comment tab for one item. It then
 * queues a NotificationInfo update for that item on the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.photo.AlbumCommentFragment;

class NewsCurserAdapter$11 implements View.OnClickListener {
    private long sourceId;
    private String title;
    private NewsCurserAdapter adapter;
    private NewsItem item;
    private String ownerName;
    private long ownerId;

    /**
     * Owner, source id and title are copied into fields here, so later reassignment of the item's
     * fields does not change the screen that opens. Only the NotificationInfo is built from the
     * item at click time.
     */
    NewsCurserAdapter$11(NewsCurserAdapter newsCurserAdapter, String ownerName, long ownerId, long sourceId, String title, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.sourceId = sourceId;
        this.title = title;
        this.item = newsItem;
    }

    @Override
    public void onClick(View view) {
        NewsItem.menuEnabled = false;
        AlbumCommentFragment.show(this.adapter.mActivity, this.ownerName, this.ownerId, this.sourceId, this.title, BaseCommentFragment.TAB_COMMENT);
        Message message = NewsCurserAdapter.createUpdateMessage();
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
