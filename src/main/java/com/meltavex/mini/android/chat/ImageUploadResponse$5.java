/*
 * Runnable that passes the completion byte count, held in the field named state, to the message
 * model as state 13.
 */
package com.meltavex.mini.android.chat;

class ImageUploadResponse$5 implements Runnable {
    private ImageUploadResponse response;
    private int state;

    ImageUploadResponse$5(ImageUploadResponse resp, int droppedBytes) {
        response = resp;
        state = droppedBytes;
    }

    @Override
    public void run() {
        response.messageModel.notifyState(13, state);
    }
};
