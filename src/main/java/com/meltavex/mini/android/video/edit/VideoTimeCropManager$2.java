/*
 * Polls every 300 ms until the manager reports at least selectFrameNum thumbnails or the thread is
 * interrupted, so a caller can wait on thumbnail generation.
 */
package com.meltavex.mini.android.video.edit;

class VideoTimeCropManager$2 implements Runnable {
    private VideoTimeCropManager manager;

    VideoTimeCropManager$2(VideoTimeCropManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        while (!Thread.currentThread().isInterrupted()) {
            if (((long) this.manager.countThumbnails()) >= this.manager.selectFrameNum) {
                return;
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                InterruptedException interruptedException = e;
                interruptedException.printStackTrace();
                // Sleep clears the interrupt flag when it throws, so returning here is what ends
                // the loop.
                return;
            }
        }
    }
}
