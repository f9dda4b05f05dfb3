/*
 * Click handler for a blog item. It removes the system notification keyed by the item's id, logs
 * the owner, clears NewsItem.menuEnabled, queues a NotificationInfo update on the adapter's
 * handler, and then opens the blog content screen on its comment tab.
 */
package com.meltavex.mini.android.news;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.blog.BlogContentFragment;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.DateFormat;

class NewsCurserAdapter$26 implements View.OnClickListener {
    private long ownerId;
    private String ownerName;
    private NewsCurserAdapter adapter;
    private NewsItem item;

    NewsCurserAdapter$26(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem, long ownerId, String ownerName) {
        this.adapter = newsCurserAdapter;
        this.item = newsItem;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
    }

    /**
     * item.id is narrowed to int for cancel, which keeps only the low 32 bits. For example, an id
     * of 4294967297 cancels notification 1.
     */
    @Override
    public void onClick(View view) {
        ((NotificationManager) RenrenApplication.getContext().getSystemService("notification")).cancel((int) this.item.id);
        Methods.logDebugMessage(null, "NewsCurserAdapter", "owerId = " + this.ownerId + ", owerName=" + this.ownerName);
        NewsItem.menuEnabled = false;
        Message message = NewsCurserAdapter.createUpdateMessage();
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
        // shareTime goes through DateFormat.getFriendlyTime, so the screen receives display text
        // rather than a raw time, and a null String is passed between title and time.
        BlogContentFragment.show(this.adapter.mActivity, this.ownerId, this.ownerName, this.item.sourceId, this.item.title, (String) null, DateFormat.getFriendlyTime(this.item.shareTime), BaseCommentFragment.TAB_COMMENT);
    }
}
