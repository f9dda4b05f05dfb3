/*
 * Handles a tap on a video message's cover: if the local video file named by data3 exists, it is
 * opened in ChatVideoPlaybackActivity; otherwise the adapter is asked to download it.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.ChatVideoPlaybackActivity;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

import java.io.File;

class ChatItemFacade_Video$VideoCoverOnClickListener implements View.OnClickListener {
    private ChatItemFacade_Video facade;
    private ChatMessageModel model;
    private ChatListAdapter adapter;

    public ChatItemFacade_Video$VideoCoverOnClickListener(ChatItemFacade_Video video, ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
        this.model = chatMessageModel;
        this.adapter = chatListAdapter;
    }

    public void onClick(View view) {
        MessageHistory messageHistory = this.model.getMessageHistory();
        // Taps are ignored while isVideoLoading is set; the play-icon listener clears that flag.
        if (this.model.isVideoLoading) {
            return;
        }
        String videoPath = messageHistory.data3;
        // An empty path is replaced by a file name under SD_CHAT_VIDEO_PATH, so File gets a usable
        // path and, unless that file exists, the tap leads to downloadVideo.
        if (TextUtils.isEmpty(videoPath)) {
            videoPath = VarComponent.SD_CHAT_VIDEO_PATH + "invalied";
        }
        File file = new File(videoPath);
        if (!file.exists()) {
            this.adapter.downloadVideo(this.model);
        } else {
            ChatVideoPlaybackActivity.openVideoFromMessage(this.adapter.activity, this.model.getMessageHistory());
        }
    }

}
