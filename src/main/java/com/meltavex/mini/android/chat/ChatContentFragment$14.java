/*
 * Click listener that keeps a video path and first-frame image path and passes them to the
 * fragment's sendVideo on every click.
 */
package com.meltavex.mini.android.chat;

import android.view.View;

class ChatContentFragment$14 implements View.OnClickListener {
    private ChatContentFragment fragment;
    private String text;
    private String extra;

    ChatContentFragment$14(ChatContentFragment fragment, String video, String frameImgPath) {
        this.fragment = fragment;
        this.text = video;
        this.extra = frameImgPath;
    }

    @Override
    public void onClick(View view) {
        fragment.sendVideo(text, extra);
    }
}
