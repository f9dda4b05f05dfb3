/*
 * Reports a failed delete for the response's item on the UI thread when noError rejects the reply
 * or the object is null.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

class FlashChatDataManager$5$2 implements Runnable {
    private FlashChatDataManager$5 response;

    FlashChatDataManager$5$2(FlashChatDataManager$5 response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.manager.updateListener != null) {
            this.response.manager.updateListener.onDeleteResult(this.response.item, false);
        }
    }
}
