/*
 * Handles a tap on a voice message. It first marks the message as played and posts a save of that
 * mark. It then checks the play state, the SD card and the local audio file in data2. A missing
 * file is handed to downloadVoice. Otherwise the tap stops playback when this model is the
 * adapter's currentAudioModel, or starts playing this file with a ChatVoiceOnPlayCallBackImp.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.ChatUtil;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.voice.VoiceManager;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.io.File;

public class ChatItemFacade_Voice$PlayVoiceOnclick implements View.OnClickListener {

    private ChatItemFacade_Voice facade;
    private ChatMessageModel model;
    private ChatListAdapter adapter;

    public ChatItemFacade_Voice$PlayVoiceOnclick(ChatItemFacade_Voice voice, ChatMessageModel messageModel, ChatListAdapter chatListAdapter) {
        this.model = messageModel;
        this.adapter = chatListAdapter;
    }

    public void onClick(View v) {
        this.model.playPending = true;
        MessageHistory conversation = this.model.getMessageHistory();
        // The played mark is written before any check, so even a tap that ends at the SD card or
        // download step hides the unplayed icon on the next bind.
        conversation.data1 = "voice_played";
        DBEvent.post(new ChatItemFacade_Voice$PlayVoiceOnclick$1(this, conversation));
        // When mState is 1 the method returns here with playPending still true.
        if (this.model.mState == 1) {
            return;
        }
        if (!ChatUtil.checkHasSDCard()) {
            Methods.showToast(RenrenApplication.getContext().getResources()
                    .getString(R.string.chat_util_3), true);
            this.model.playPending = false;
            return;
        }
        String voice_path = this.model.getMessageHistory().data2;

        if (TextUtils.isEmpty(voice_path)) {
            voice_path = VarComponent.SD_CHAT_AUDIO_PATH + "invalied";
        }
        File file = new File(voice_path);
        if (!file.exists()) {
            this.adapter.downloadVoice(this.model);
            return;
        }

        this.model.playPending = false;
        if (this.model.mState == 0) {
            this.adapter.viewUpdateRunnable.addModel(this.model);
        }
        if (this.model == this.adapter.currentAudioModel) {
            this.adapter.nextAudioModel = null;
            VoiceManager.getInstance().stopAllPlay();
        } else {
            // An empty file is not played; a toast is shown instead and nextAudioModel is left as
            // it was.
            if (file.length() > 0) {
                this.adapter.nextAudioModel = null;
                VoiceManager.getInstance().resetPlay();
                VoiceManager.getInstance().startPlay(this.model.getMessageHistory().data2, new ChatVoiceOnPlayCallBackImp(this.adapter, this.model));
            } else {
                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.chat_util_20), false);
            }
        }
    }
}
