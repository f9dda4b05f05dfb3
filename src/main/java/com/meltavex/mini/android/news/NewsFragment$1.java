/*
 * Handles messages on the news page's main-thread handler: one id refreshes the birthday row, two
 * ids mark the news item carried in msg.obj as read or unread through LocalNewsHelper, and what 2
 * marks that item's whole source read.
 */
package com.meltavex.mini.android.news;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class NewsFragment$1 extends Handler {
    private NewsFragment fragment;

    NewsFragment$1(NewsFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The switches nest so each group of ids is tried in turn; a what value that matches none
        // reaches the innermost default and is ignored.
        switch (msg.what) {
            case 2131297410:
                this.fragment.refreshBirthday();
                return;
            default:
                switch (msg.what) {
                    case 2131300130:
                        // For this case and the next two, msg.obj must be a NotificationInfo, or
                        // the cast throws ClassCastException.
                        LocalNewsHelper.getInstance().setNewsRead(((NotificationInfo) msg.obj).getNewsItem(), true);
                        return;
                    case 2131300131:
                        LocalNewsHelper.getInstance().setNewsRead(((NotificationInfo) msg.obj).getNewsItem(), false);
                        return;
                    default:
                        switch (msg.what) {
                            case 2:
                                NotificationInfo info = (NotificationInfo) msg.obj;
                                // Marks everything from the item's source id and type as read, not
                                // just this one item.
                                LocalNewsHelper.getInstance().markSourceRead(info.getNewsItem().sourceId, info.getNewsItem().type);
                                return;
                            default:
                                return;
                        }
                }
        }
    }
}
