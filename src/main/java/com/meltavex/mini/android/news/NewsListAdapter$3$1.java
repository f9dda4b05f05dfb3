/*
 * Handles a tap in the one-entry dialog that NewsListAdapter$3 shows on long-press. When that
 * listener's item is non-null, it sends the adapter's handler a new Message with its own what
 * value and a NotificationInfo, not createOpenMessage's what = 2.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class NewsListAdapter$3$1 implements AdapterView.OnItemClickListener {
    private NewsListAdapter$3 longClickListener;

    NewsListAdapter$3$1(NewsListAdapter$3 longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        if (this.longClickListener.item != null) {
            Message message = new Message();
            message.obj = new NotificationInfo(this.longClickListener.item);
            message.what = 2131230757;
            this.longClickListener.adapter.mHandler.sendMessage(message);
        }
    }
}
