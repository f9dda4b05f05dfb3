/*
 * Filters chosen-video broadcasts and queues each accepted one on the fragment's mainHandler as a
 * what-256 message carrying the video and first-frame paths, then records the path in pendingText
 * so a repeat of that same path is dropped.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;

class ChatContentFragment$15 extends BroadcastReceiver {
    private ChatContentFragment fragment;

    ChatContentFragment$15(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Methods.logInfo("ChatContentFragment", "chatVideoReceiver onReceive()");
        String videoPath = intent.getStringExtra("video_path");
        String from = intent.getStringExtra("from");
        String frameImgPath = intent.getStringExtra("first_frame_path");
        int fromType = intent.getIntExtra("select_video_from", 2);
        // Because && binds tighter than ||, this returns when the broadcast is neither from
        // "chat_video" nor has select_video_from 1, when the path is empty, or when it equals
        // pendingText ignoring case; for example, from "chat_video" with the default type 2 still
        // passes.
        if (!"chat_video".equals(from) && fromType != 1 ||
                TextUtils.isEmpty(videoPath) || fragment.pendingText.equalsIgnoreCase(videoPath))
            return;
        new StringBuilder("video path received and send the message : video path ---").append(videoPath);
        Message message = new Message();
        message.what = 256;
        Bundle data = new Bundle();
        data.putString("video_path", videoPath);
        data.putString("first_frame_path", frameImgPath);
        message.setData(data);
        fragment.mainHandler.sendMessage(message);
        fragment.pendingText = videoPath;
    }
}
