/*
 * Maps an image message's send progress to view states: 7 on start and on success, and 6 on error.
 * After a successful send it deletes the cached image file on a new background thread.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.io.File;

public class ImageSendImpl implements MessageSendCallBack {

    public ChatMessageModel messageModel = null;

    public ImageSendImpl(ChatMessageModel messageModel) {
        this.messageModel = messageModel;
    }

    @Override

    public void onSendError(boolean showRetry) {
        messageModel.notifyState(6, 0);

    }


    @Override

    public void onSendStart() {
        messageModel.notifyState(7, 0);
    }

    @Override

    public void onSendSuccess() {
        messageModel.notifyState(7, 0);

        // 清理发送时缓存的图片
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The path comes from data1 for APPMSG messages and from data2 otherwise. Only a
                // non-empty path under MultiImageManager's image cache directory is deleted, so
                // files elsewhere are left in place.
                String path = null;
                MessageHistory item = messageModel.getMessageHistory();
                if (item.type == MessageType.APPMSG) {
                    path = item.data1;
                } else {
                    path = item.data2;
                }
                if (!TextUtils.isEmpty(path)
                        && path.startsWith(MultiImageManager
                                .getImageCacheDir())) {
                    // A missing file is skipped, and the result of delete is not checked.
                    File file = new File(path);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }).start();
    }

}
