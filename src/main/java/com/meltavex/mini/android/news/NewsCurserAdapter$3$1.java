/*
 * Handles a tap on an entry of the long-press menu that NewsCurserAdapter$3 opens. It wraps that
 * listener's news item in a NotificationInfo and sends it to the adapter's handler.
 */
package com.meltavex.mini.android.news;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

class NewsCurserAdapter$3$1 implements AdapterView.OnItemClickListener {
    private NewsCurserAdapter$3 longClickListener;

    NewsCurserAdapter$3$1(NewsCurserAdapter$3 longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item sends nothing. Position and id are not read, so every menu entry leads to
        // the same message.
        if (this.longClickListener.newsItem != null) {
            Message obtainMessage = new Message();
            obtainMessage.obj = new NotificationInfo(this.longClickListener.newsItem);
            obtainMessage.what = 2131300130;
            this.longClickListener.adapter.mHandler.sendMessage(obtainMessage);
        }
    }
}
