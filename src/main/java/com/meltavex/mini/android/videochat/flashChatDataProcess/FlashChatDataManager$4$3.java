/*
 * Runs on the UI thread after an empty old-messages result. If the request carried pushed items,
 * they are shown as new messages; otherwise onOldMessages receives null.
 */
package com.meltavex.mini.android.videochat.flashChatDataProcess;

class FlashChatDataManager$4$3 implements Runnable {
    private FlashChatDataManager$4 response;

    FlashChatDataManager$4$3(FlashChatDataManager$4 response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.manager.updateListener != null) {
            if (this.response.pushedItems != null) {
                this.response.manager.updateListener.onNewMessages(this.response.pushedItems);
            } else {
                this.response.manager.updateListener.onOldMessages(null);
            }
        }
    }
}
