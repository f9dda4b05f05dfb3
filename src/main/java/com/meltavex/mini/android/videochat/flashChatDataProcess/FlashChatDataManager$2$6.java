/*
 * On the UI thread, reports an empty latest list when noError rejected the response and
 * localMaxMsgId is 0.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

class FlashChatDataManager$2$6 implements Runnable {
    private FlashChatDataManager$2 response;

    FlashChatDataManager$2$6(FlashChatDataManager$2 response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.manager.updateListener != null) {
            this.response.manager.updateListener.onLatestList(null, false, 0);
        }
    }
}
