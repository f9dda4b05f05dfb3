/*
 * Delivers a parsed latest list, with its hasMore flag and unviewed count, to the manager's
 * listener on the UI thread.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

import java.util.ArrayList;

class FlashChatDataManager$2$2 implements Runnable {
    private FlashChatDataManager$2 response;
    private ArrayList list;
    private boolean hasMore;
    private int unviewedCount;

    FlashChatDataManager$2$2(FlashChatDataManager$2 response, ArrayList list, boolean hasMore, int unviewedCount) {
        this.response = response;
        this.list = list;
        this.hasMore = hasMore;
        this.unviewedCount = unviewedCount;
    }

    @Override
    public void run() {
        // The listener is read when the runnable runs, not when it is built, so a listener cleared
        // in between receives nothing.
        if (this.response.manager.updateListener != null) {
            this.response.manager.updateListener.onLatestList(this.list, this.hasMore, this.unviewedCount);
        }
    }
}
