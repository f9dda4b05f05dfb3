/*
 * Click handler that opens the photo comment screen on its comment tab for a given owner and photo
 * source id. It then queues a NotificationInfo update for the item on the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.photo.PhotoCommentFragment;

class NewsCurserAdapter$12 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private NewsItem item;
    private String ownerName;
    private long ownerId;
    private long sourceId;

    NewsCurserAdapter$12(NewsCurserAdapter newsCurserAdapter, String ownerName, long ownerId, long sourceId, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.sourceId = sourceId;
        this.item = newsItem;
    }

    @Override
    public void onClick(View view) {
        NewsItem.menuEnabled = false;
        PhotoCommentFragment.show(this.adapter.mActivity, this.ownerName, this.ownerId, this.sourceId, BaseCommentFragment.TAB_COMMENT);
        // Handler.sendMessage only puts the message on the handler's queue, so the update is
        // handled after onClick returns, not inside it.
        Message message = NewsCurserAdapter.createUpdateMessage();
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
