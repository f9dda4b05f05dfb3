/*
 * Runnable that puts the preview area into its waiting state, making the preview image invisible
 * while it keeps its space and showing the placeholder.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class ChatContentFragment$23 implements Runnable {
    private ChatContentFragment fragment;
    private AutoAttachRecyclingImageView imageView;
    private View placeholder;

    ChatContentFragment$23(ChatContentFragment fragment, AutoAttachRecyclingImageView apngPreview, View placeholder) {
        this.imageView = apngPreview;
        this.placeholder = placeholder;
    }

    @Override
    public void run() {
        this.imageView.setVisibility(View.INVISIBLE);
        this.placeholder.setVisibility(View.VISIBLE);
    }
}
