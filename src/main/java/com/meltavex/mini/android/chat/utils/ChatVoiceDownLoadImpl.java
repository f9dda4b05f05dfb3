/*
 * Tracks one voice message's download for a chat list adapter. On start the model gets status 1,
 * state 10 and a place in the adapter's view refresh loop. Failure, finish and abort each set
 * status 3, drop the model from that loop and from the shared voiceDownloadQueue, then call
 * downloadFirstVoice. A finished download also plays the message when playPending was set.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.voice.VoiceManager;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class ChatVoiceDownLoadImpl implements ChatVoiceDownLoadCallBack {
    private ChatMessageModel messageModel = null;
    private ChatListAdapter listAdapter = null;

    public ChatVoiceDownLoadImpl(ChatMessageModel messageModel,
            ChatListAdapter listAdapter) {
        this.messageModel = messageModel;
        this.listAdapter = listAdapter;
    }

    /**
     * Marks the message played and saves it before playback. It then clears the adapter's queued
     * next message and stops any current playback. Finally it plays the data2 value with a
     * callback bound to the same adapter and model.
     */
    private void playVoice() {
        final MessageHistory item = messageModel.getMessageHistory();
        item.data1 = "voice_played";
        item.save();
        listAdapter.nextAudioModel = null;
        VoiceManager.getInstance();
        VoiceManager.stopPlay();
        VoiceManager.getInstance();
        VoiceManager.startPlay(messageModel.getMessageHistory().data2,
                new ChatVoiceOnPlayCallBackImp(listAdapter, messageModel));
    }

    @Override
    public final void onDownloadStart() {
        messageModel.setStatus(1);
        messageModel.notifyState(10, 0);

        listAdapter.viewUpdateRunnable.addModel(messageModel);
    }

    @Override
    public final void onDownloadFailed() {
        ChatListAdapter.voiceDownloadQueue.remove(messageModel);
        messageModel.setStatus(3);
        messageModel.notifyState(11, 0);
        listAdapter.viewUpdateRunnable.removeModel(messageModel);
        Methods
                .showToast(
                        RenrenApplication.getContext().getResources()
                                .getString(R.string.chat_voice_download_failed),
                        true);
        listAdapter.downloadFirstVoice();
    }

    @Override
    public final void onDownloadFinished() {
        messageModel.setMessageStatus(MessageStatus.SEND_SUCCESS);
        messageModel.setStatus(3);
        messageModel.notifyState(11, 0);
        listAdapter.viewUpdateRunnable.removeModel(messageModel);
        ChatListAdapter.voiceDownloadQueue.remove(messageModel);
        // Playback is skipped while recording, and playPending is cleared either way. A message
        // that finished downloading during a recording is therefore not played later by this
        // callback.
        if (messageModel.playPending
                && !VoiceManager.getInstance().isRecording()) {
            playVoice();
        }
        messageModel.playPending = false;
        listAdapter.downloadFirstVoice();

    }

    @Override
    public final void onDownloadAborted() {
        // Unlike failure, abort sends no state and shows no toast, and the message status becomes
        // SEND_FAILED.
        messageModel.setMessageStatus(MessageStatus.SEND_FAILED);
        messageModel.setStatus(3);

        listAdapter.viewUpdateRunnable.removeModel(messageModel);
        ChatListAdapter.voiceDownloadQueue.remove(messageModel);

        listAdapter.downloadFirstVoice();
    }
}
