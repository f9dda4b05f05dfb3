/*
 * Click handler that starts short video playback for the item's source and owner. It then queues a
 * NotificationInfo update for the item on the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;

import com.meltavex.mini.android.video.play.ShortVideoPlayTerminalFragment;

class NewsCurserAdapter$21 implements View.OnClickListener {
    private NewsCurserAdapter adapter;
    private NewsItem item;

    NewsCurserAdapter$21(NewsCurserAdapter newsCurserAdapter, NewsItem newsItem) {
        this.adapter = newsCurserAdapter;
        this.item = newsItem;
    }

    @Override
    public void onClick(View view) {
        NewsItem.menuEnabled = false;
        // The ids are read from the item at click time, not captured when the listener was built,
        // and the last argument is always 0.
        ShortVideoPlayTerminalFragment.launch(this.adapter.mActivity, this.item.sourceId, this.item.ownerId, 0);
        Message message = NewsCurserAdapter.createUpdateMessage();
        message.obj = new NotificationInfo(this.item);
        this.adapter.mHandler.sendMessage(message);
    }
}
