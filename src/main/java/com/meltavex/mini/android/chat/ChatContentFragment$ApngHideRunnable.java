package com.meltavex.mini.android.chat;

import android.view.View;

/**
 * 收起整屏的 APNG 动画层并释放其中的图片。
 */
class ChatContentFragment$ApngHideRunnable implements Runnable {
    private final ChatContentFragment fragment;

    ChatContentFragment$ApngHideRunnable(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.apngOverlay != null) {
            this.fragment.apngOverlay.setVisibility(View.GONE);
        }
        if (this.fragment.apngImage != null) {
            this.fragment.apngImage.setImageDrawable(null);
        }
    }
}
