/*
 * Click handler for an album item. It removes the system notification keyed by the item's id,
 * clears NewsItem.menuEnabled, queues a NotificationInfo update on the adapter's handler, and then
 * opens the album comment screen on its comment tab.
 */
package com.meltavex.mini.android.news;

import android.app.NotificationManager;
import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.photo.AlbumCommentFragment;

class NewsCurserAdapter$28 implements View.OnClickListener {
    private NewsItem item;
    private NewsCurserAdapter adapter;
    private String ownerName;
    private long ownerId;
    private long sourceId;

    NewsCurserAdapter$28(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem, String ownerName, long ownerId, long sourceId) {
        this.adapter = newsCurserAdapter;
        this.item = newsItem;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.sourceId = sourceId;
    }

    /**
     * cancel takes an int, so the long item id loses its high bits. For example, 4294967297
     * cancels notification 1.
     */
    @Override
    public void onClick(View view) {
        ((NotificationManager) RenrenApplication.getContext().getSystemService("notification")).cancel((int) this.item.id);
        NewsItem.menuEnabled = false;
        Message message = NewsCurserAdapter.createUpdateMessage();
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
        // Unlike NewsCurserAdapter$11, this call passes a null title to the album screen.
        AlbumCommentFragment.show(this.adapter.mActivity, this.ownerName, this.ownerId, this.sourceId, null, BaseCommentFragment.TAB_COMMENT);
    }
}
