/*
 * Handler bound to the given Looper that acts only on what code 256, the code
 * ChatContentFragment$15 sets on its video messages; it pulls the video path and first-frame image
 * path from the message bundle and calls the fragment's sendVideo.
 */
package com.meltavex.mini.android.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ChatContentFragment$13 extends Handler {
    private ChatContentFragment fragment;

    ChatContentFragment$13(ChatContentFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 256) {
            String videoPath = message.getData().getString("video_path");
            String frameImgPath = message.getData().getString("first_frame_path");
            fragment.sendVideo(videoPath, frameImgPath);
        }
    }
}
