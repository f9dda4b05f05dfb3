/*
 * Runnable that onRecordSaved posts to the recorder handler; it hands the saved video's path and
 * size to the publish dialog, then moves the UI to the merge-success state on the handler's
 * thread.
 */
package com.meltavex.mini.android.live.player;

import android.os.Message;

class LiveVideoShortVideoRecorderManager$1 implements Runnable {

    private LiveVideoShortVideoRecorderManager manager;
    private String videoPath;
    private int videoWidth, videoHeight;

    LiveVideoShortVideoRecorderManager$1(LiveVideoShortVideoRecorderManager manager, String path, int width, int height) {
        this.manager = manager;
        this.videoPath = path;
        this.videoWidth = width;
        this.videoHeight = height;
    }

    @Override
    public void run() {
        if(manager.publishDialog != null){
            manager.publishDialog.setupVideo(videoPath, videoWidth, videoHeight);
        }
        // The dialog is set up before 112 is queued, so it already holds the video when the
        // merge-success state shows it.
        Message message = Message.obtain();
        message.what = 112;
        manager.recorderHandler.sendMessageAtFrontOfQueue(message);
    }
}
