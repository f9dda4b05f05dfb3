package com.meltavex.mini.android.videochat.flashChatDataProcess;

class FlashChatDataManager$5$2 implements Runnable {
    private FlashChatDataManager$5 response;

    FlashChatDataManager$5$2(FlashChatDataManager$5 response) {
        this.response = response;
    }

    @Override
    public void run() {
        if (this.response.manager.mUpdateListener != null) {
            this.response.manager.mUpdateListener.onDeleteResult(this.response.item, false);
        }
    }
}
