/*
 * Click handler for a blog news item. It clears NewsItem.menuEnabled, opens the blog comment page
 * for the captured owner, source and title, and then sends the item to the adapter's handler.
 * Apart from the first step, it does the same as NewsCurserAdapter$8.
 */
package com.meltavex.mini.android.news;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.blog.BlogCommentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment;

class NewsCurserAdapter$9 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private String ownerName;
    private long sourceId;
    private long ownerId;
    private String title;
    private NewsItem newsItem;
    
    NewsCurserAdapter$9(NewsCurserAdapter newsCurserAdapter, String ownerName, long sourceId, long ownerId, String title, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.ownerName = ownerName;
        this.sourceId = sourceId;
        this.ownerId = ownerId;
        this.title = title;
        this.newsItem = newsItem;
    }
    
    public void onClick(View view) {
        // The flag is static and shared, so after this click a long press on any row shows no menu
        // until something sets it back to true.
        NewsItem.menuEnabled = false;
        Activity mActivity = this.adapter.mActivity;
        String ownerName = this.ownerName;
        long sourceId = this.sourceId;
        long ownerId = this.ownerId;
        String title = this.title;
        int tab_COMMENT = BaseCommentFragment.TAB_COMMENT;
        BlogCommentFragment.show(mActivity, ownerName, sourceId, ownerId, title);
        Message obtainMessage = NewsCurserAdapter.createUpdateMessage();
        obtainMessage.obj = new NotificationInfo(this.newsItem);
        this.adapter.mHandler.sendMessage(obtainMessage);
    }
}
