/*
 * Click handler for a shared blog that opens the share blog comment screen on its comment tab. It
 * then queues a NotificationInfo update for the item on the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.shareContent.ShareBlogCommentFragment;

class NewsCurserAdapter$17 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private NewsItem item;
    private String ownerName;
    private long ownerId;
    private long sourceId;

    /**
     * ownerId and sourceId are both long, so swapped arguments still compile but open the wrong
     * blog. Callers must keep owner before source.
     */
    NewsCurserAdapter$17(NewsCurserAdapter newsCurserAdapter, String ownerName, long ownerId, long sourceId, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.sourceId = sourceId;
        this.item = newsItem;
    }

    @Override
    public void onClick(View view) {
        // Clears the static flag shared by every NewsItem before the screen is opened and the
        // update is sent.
        NewsItem.menuEnabled = false;
        ShareBlogCommentFragment.shareBlogFromUser(this.adapter.mActivity, this.ownerName, this.ownerId, this.sourceId, BaseCommentFragment.TAB_COMMENT);
        Message message = NewsCurserAdapter.createUpdateMessage();
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
