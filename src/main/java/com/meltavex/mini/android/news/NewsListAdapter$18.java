/*
 * Click listener for types 501, 502 and 537. It clears NewsItem.menuEnabled and builds a
 * FLAG_IMAGE VoiceStatusCommentModel from the captured owner name, owner id and feed id. It opens
 * VoiceStatusCommentFragment with that model, then posts the open message (what = 2) with a
 * NotificationInfo for the item to the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.comment.VoiceStatusCommentModel;
import com.meltavex.mini.android.ui.VoiceStatusCommentFragment;

class NewsListAdapter$18 implements View.OnClickListener {
    private NewsListAdapter adapter;
    private String ownerName;
    private long ownerId;
    private long feedId;
    private NewsItem item;

    NewsListAdapter$18(NewsListAdapter adapter, String ownerName, long ownerId, long feedId, NewsItem newsItem) {
        this.adapter = adapter;
        this.ownerName = ownerName;
        this.ownerId = ownerId;
        this.feedId = feedId;
        this.item = newsItem;
    }

    @Override
    public void onClick(View v) {
        NewsItem.menuEnabled = false;
        // The feed id fills two argument positions of the model.
        VoiceStatusCommentModel voiceStatusCommentModel = new VoiceStatusCommentModel(null, this.ownerName, 0, false, null, 0, 0, 0, 0, this.ownerId,
                this.feedId, VoiceStatusCommentModel.FLAG_IMAGE, this.feedId, null, 0, 0, 0, 0, null, 0);
        VoiceStatusCommentFragment.launch(this.adapter.mActivity, voiceStatusCommentModel);
        Message message = NewsListAdapter.createOpenMessage(this.adapter);
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
