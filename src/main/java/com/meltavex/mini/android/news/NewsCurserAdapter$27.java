/*
 * Click handler for a photo item. It removes the system notification keyed by the item's id,
 * clears NewsItem.menuEnabled, queues a NotificationInfo update on the adapter's handler, and then
 * opens the photo comment screen on its comment tab.
 */
package com.meltavex.mini.android.news;

import android.app.NotificationManager;
import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.photo.PhotoCommentFragment;

class NewsCurserAdapter$27 implements View.OnClickListener {
    private NewsItem item;
    private NewsCurserAdapter adapter;
    private String ownerName;
    private long ownerId;
    private long sourceId;

    /**
     * The item comes before ownerName here, then ownerId and sourceId. Both ids are long, so
     * swapping them at the call site compiles but opens another photo.
     */
    NewsCurserAdapter$27(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem, String ownerName, long ownerId, long sourceId) {
        this.adapter = newsCurserAdapter;
        this.item = newsItem;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.sourceId = sourceId;
    }

    /**
     * The long item id is cast to int for cancel, so only its low 32 bits count. For example,
     * 4294967298 cancels notification 2.
     */
    @Override
    public void onClick(View view) {
        ((NotificationManager) RenrenApplication.getContext().getSystemService("notification")).cancel((int) this.item.id);
        NewsItem.menuEnabled = false;
        Message message = NewsCurserAdapter.createUpdateMessage();
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
        PhotoCommentFragment.show(this.adapter.mActivity, this.ownerName, this.ownerId, this.sourceId, BaseCommentFragment.TAB_COMMENT);
    }
}
