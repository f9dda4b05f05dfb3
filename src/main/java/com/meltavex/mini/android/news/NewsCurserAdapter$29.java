/*
 * Click handler for a short video item. It removes the system notification keyed by the item's id,
 * clears NewsItem.menuEnabled, queues a NotificationInfo update on the adapter's handler, and then
 * opens the short video comment screen on its comment tab.
 */
package com.meltavex.mini.android.news;

import android.app.NotificationManager;
import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.comment.ShortVideoCommentFragment;

class NewsCurserAdapter$29 implements View.OnClickListener {
    private long ownerId;
    private String ownerName;
    private NewsCurserAdapter adapter;
    private NewsItem item;
    private long sourceId;

    /**
     * This constructor takes sourceId before ownerId, the reverse of the other listeners. Both are
     * long, so a swapped call compiles but targets the wrong video.
     */
    NewsCurserAdapter$29(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem, long sourceId, long ownerId, String ownerName) {
        this.adapter = newsCurserAdapter;
        this.item = newsItem;
        this.sourceId = sourceId;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
    }

    /**
     * The item id is narrowed to int for cancel, keeping its low 32 bits. For example, 4294967299
     * cancels notification 3.
     */
    @Override
    public void onClick(View view) {
        ((NotificationManager) RenrenApplication.getContext().getSystemService("notification")).cancel((int) this.item.id);
        NewsItem.menuEnabled = false;
        Message message = NewsCurserAdapter.createUpdateMessage();
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
        ShortVideoCommentFragment.show(this.adapter.mActivity, this.sourceId, this.ownerId, this.ownerName, BaseCommentFragment.TAB_COMMENT);
    }
}
