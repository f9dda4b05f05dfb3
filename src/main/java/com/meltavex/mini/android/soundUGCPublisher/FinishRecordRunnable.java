/*
 * Carries a saved recording's path so that, once posted to the view's queue, run hands it to the
 * RecordListener's handleRecordFile.
 */
package com.meltavex.mini.android.soundUGCPublisher;

class FinishRecordRunnable implements Runnable {
    private String filePath;
    private RecordListener listener;

    FinishRecordRunnable(RecordListener listener, String filePath) {
        this.listener = listener;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        this.listener.handleRecordFile(this.filePath);
    }
}
