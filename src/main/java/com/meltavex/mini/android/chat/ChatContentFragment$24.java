package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.newnet.FileHttpResponseHandler;

/**
 * APNG 下载完成后在主线程播放预览（$24$1），失败则收起预览并提示（$24$2）。
 */
class ChatContentFragment$24 extends FileHttpResponseHandler {
    final ChatContentFragment fragment;
    final String path;
    final String url;
    final AutoAttachRecyclingImageView imageView;
    final View placeholder;

    ChatContentFragment$24(ChatContentFragment fragment, String downloadPath, String url, AutoAttachRecyclingImageView imageView, View placeholder) {
        this.fragment = fragment;
        this.path = downloadPath;
        this.url = url;
        this.imageView = imageView;
        this.placeholder = placeholder;
    }

    @Override
    public void onSuccess(Object result) {
        if (result == null) {
            RenrenApplication.getApplicationHandler().post(new ChatContentFragment$24$2(this));
            return;
        }
        RenrenApplication.getApplicationHandler().post(new ChatContentFragment$24$1(this));
    }

    @Override
    public void onFailure(Throwable error, Object body) {
        super.onFailure(error, body);
        RenrenApplication.getApplicationHandler().post(new ChatContentFragment$24$2(this));
    }
}
