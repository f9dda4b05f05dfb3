/*
 * Calls onNewMessages with null on the UI thread when noError rejected the reply or the object was
 * null.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

class FlashChatDataManager$3$3 implements Runnable {
    private FlashChatDataManager$3 response;

    FlashChatDataManager$3$3(FlashChatDataManager$3 response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.manager.updateListener != null) {
            this.response.manager.updateListener.onNewMessages(null);
        }
    }
}
