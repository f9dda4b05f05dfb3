package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;

/**
 * 发送选中或拍下的一张照片（图片消息，$48 负责存库、显示和上传）。
 */
class ChatContentFragment$SinglePhotoSendRunnable implements Runnable {
    private final ChatContentFragment fragment;
    private final ArrayList<PhotoInfoModel> photos;

    ChatContentFragment$SinglePhotoSendRunnable(ChatContentFragment fragment, ArrayList<PhotoInfoModel> photos) {
        this.fragment = fragment;
        this.photos = photos;
    }

    @Override
    public void run() {
        if (this.photos == null || this.photos.isEmpty()) {
            return;
        }
        DBEvent.post(new ChatContentFragment$48(this.fragment, null, this.photos.get(0).filePath, null, null));
    }
}
