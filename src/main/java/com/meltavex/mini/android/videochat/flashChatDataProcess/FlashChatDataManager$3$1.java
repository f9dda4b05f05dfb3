/*
 * Delivers newly fetched messages to onNewMessages on the UI thread; it is the same list that the
 * reply stores and takes its new maximum id from.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

import java.util.ArrayList;

class FlashChatDataManager$3$1 implements Runnable {
    private FlashChatDataManager$3 response;
    private ArrayList list;

    FlashChatDataManager$3$1(FlashChatDataManager$3 response, ArrayList list) {
        this.response = response;
        this.list = list;
    }

    @Override
    public void run() {
        if (this.response.manager.updateListener != null) {
            this.response.manager.updateListener.onNewMessages(this.list);
        }
    }
}
