/*
 * Runnable posted on an upload error when a send callback exists. It reports the error to the
 * callback, and for error code 10 it also shows the server message as a toast.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.utils.Methods;

class ImageUploadResponse$3 implements Runnable {
    private ImageUploadResponse response;
    private int code;
    private String msg;

    ImageUploadResponse$3(ImageUploadResponse resp, int err, String errmsg) {
        response = resp;
        code = err;
        msg = errmsg;
    }

    @Override
    public void run() {
        response.sendCallBack.onSendError(true);
        if (code == 10) {
            Methods.showToast(msg, false);
        }
    }
};
