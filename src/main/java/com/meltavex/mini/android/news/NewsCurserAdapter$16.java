/*
 * Click handler for a shared album that opens the share album comment screen on its comment tab.
 * It then queues a NotificationInfo update for the item on the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.shareContent.ShareAlbumCommentFragment;

class NewsCurserAdapter$16 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private NewsItem item;
    private String ownerName;
    private long ownerId;
    private long sourceId;
    private String title;

    /**
     * Takes ownerName before the two longs ownerId and sourceId, and title before the item.
     * Because both ids are long, swapping them at the call site compiles but targets the wrong
     * album.
     */
    NewsCurserAdapter$16(NewsCurserAdapter newsCurserAdapter, String ownerName, long ownerId, long sourceId, String title, NewsItem newsItem) {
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
        // The title is passed on exactly as captured, so a null title reaches the screen as null.
        ShareAlbumCommentFragment.startShare(this.adapter.mActivity, this.ownerName, this.ownerId, this.sourceId, this.title, BaseCommentFragment.TAB_COMMENT, 0);
        Message message = NewsCurserAdapter.createUpdateMessage();
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
