/*
 * Runs in the background after a secret gift message is sent. It deletes the local file whose path
 * is stored in the message history's data2, but only when that path starts with the gallery image
 * cache directory.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;

import com.meltavex.mini.android.gallery.MultiImageManager;

import java.io.File;

class SecretGiftSendImpl$1 implements Runnable {
    private SecretGiftSendImpl sendImpl;

    SecretGiftSendImpl$1(SecretGiftSendImpl secretGiftSendImpl) {
        this.sendImpl = secretGiftSendImpl;
    }

    @Override // java.lang.Runnable
    public void run() {
        String str = this.sendImpl.chatMessage.getMessageHistory().data2;
        // The prefix check keeps deletion inside the image cache directory. An empty path, or a
        // path outside that directory, is left untouched.
        if (!TextUtils.isEmpty(str) && str.startsWith(MultiImageManager.getImageCacheDir())) {
            File file = new File(str);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
