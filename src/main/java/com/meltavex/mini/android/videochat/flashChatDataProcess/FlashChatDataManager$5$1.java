/*
 * Reports the server's delete result for the response's item to onDeleteResult on the UI thread;
 * success is the result flag read from the reply.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

class FlashChatDataManager$5$1 implements Runnable {
    private FlashChatDataManager$5 response;
    private boolean success;

    FlashChatDataManager$5$1(FlashChatDataManager$5 response, boolean success) {
        this.response = response;
        this.success = success;
    }

    @Override
    public void run() {
        if (this.response.manager.updateListener != null) {
            this.response.manager.updateListener.onDeleteResult(this.response.item, this.success);
        }
    }
}
