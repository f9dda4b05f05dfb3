/*
 * Runnable posted on an upload error; it sends state 14 with value 0 to the message model.
 */
package com.meltavex.mini.android.chat;

class ImageUploadResponse$2 implements Runnable {
    private ImageUploadResponse response;

    ImageUploadResponse$2(ImageUploadResponse resp) {
        response = resp;
    }

    @Override
    public void run() {
        response.messageModel.notifyState(14, 0);
    }
};
