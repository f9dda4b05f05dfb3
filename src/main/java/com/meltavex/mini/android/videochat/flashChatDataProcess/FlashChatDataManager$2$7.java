/*
 * Delivers messages read from local storage to onLatestList on the UI thread after noError
 * rejected the response, with hasMore false and zero unviewed.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

import java.util.ArrayList;

class FlashChatDataManager$2$7 implements Runnable {
    private FlashChatDataManager$2 response;
    private ArrayList messages;

    FlashChatDataManager$2$7(FlashChatDataManager$2 response, ArrayList messages) {
        this.response = response;
        this.messages = messages;
    }

    @Override
    public void run() {
        if (this.response.manager.updateListener != null) {
            this.response.manager.updateListener.onLatestList(this.messages, false, 0);
        }
    }
}
