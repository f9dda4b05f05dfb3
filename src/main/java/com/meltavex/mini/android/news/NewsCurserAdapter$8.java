/*
 * Click handler for a blog news item. It opens the blog comment page with the captured owner,
 * source and title, then sends the item to the adapter's handler. Unlike NewsCurserAdapter$9, it
 * leaves NewsItem.menuEnabled untouched, so the long-press menu stays available.
 */
package com.meltavex.mini.android.news;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.blog.BlogCommentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment;

class NewsCurserAdapter$8 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private String ownerName;
    private long sourceId;
    private long ownerId;
    private String title;
    private NewsItem newsItem;
    
    /**
     * All five values are captured when the listener is made. The item itself is used only to
     * build the update message.
     */
    NewsCurserAdapter$8(NewsCurserAdapter newsCurserAdapter, String ownerName, long sourceId, long ownerId, String title, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.ownerName = ownerName;
        this.sourceId = sourceId;
        this.ownerId = ownerId;
        this.title = title;
        this.newsItem = newsItem;
    }
    
    public void onClick(View view) {
        Activity mActivity = this.adapter.mActivity;
        String ownerName = this.ownerName;
        long sourceId = this.sourceId;
        long ownerId = this.ownerId;
        String title = this.title;
        int tab_COMMENT = BaseCommentFragment.TAB_COMMENT;
        // show receives owner name, source id, owner id and title in that order, which matches the
        // constructor's order.
        BlogCommentFragment.show(mActivity, ownerName, sourceId, ownerId, title);
        // The message from createUpdateMessage gets the item as its obj and is sent after the page is
        // shown.
        Message obtainMessage = NewsCurserAdapter.createUpdateMessage();
        obtainMessage.obj = new NotificationInfo(this.newsItem);
        this.adapter.mHandler.sendMessage(obtainMessage);
    }
}
