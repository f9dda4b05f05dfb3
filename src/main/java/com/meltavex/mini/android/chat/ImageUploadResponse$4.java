/*
 * Runnable that passes an upload progress byte count to the message model as state 12.
 */
package com.meltavex.mini.android.chat;

class ImageUploadResponse$4 implements Runnable {
    private ImageUploadResponse response;
    private int numbers;

    ImageUploadResponse$4(ImageUploadResponse resp, int n) {
        response = resp;
        numbers = n;
    }

    @Override
    public void run() {
        response.messageModel.notifyState(12, numbers);
    }
};
