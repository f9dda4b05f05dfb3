package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;

/**
 * 依次发送多张照片，每张一条图片消息；两张之间稍等，使消息按选择的顺序排列。
 */
class ChatContentFragment$MultiPhotoSendRunnable implements Runnable {
    private final ChatContentFragment fragment;
    private final ArrayList<PhotoInfoModel> photos;

    ChatContentFragment$MultiPhotoSendRunnable(ChatContentFragment fragment, ArrayList<PhotoInfoModel> photos) {
        this.fragment = fragment;
        this.photos = photos;
    }

    @Override
    public void run() {
        for (PhotoInfoModel photo : this.photos) {
            DBEvent.post(new ChatContentFragment$48(this.fragment, null, photo.filePath, null, null));
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
