/*
 * Drives one voice message through its download and, if requested, its first playback. The
 * download callbacks set the model's status, push state codes to its observers, and add the model
 * to or remove it from the adapter's viewUpdateRunnable. Each end state also removes the model
 * from the static ChatListAdapter.audioDownloadQueue. After a successful download, the model's
 * playPending flag triggers playVoiceMessage. That method wires AudioMediaBinder listeners, which
 * post their UI updates to the application handler, and then rebinds the audio service.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.service.AudioMediaBinder;
import com.meltavex.mini.android.service.AudioMediaBinder$OnPlayCompleteListener;
import com.meltavex.mini.android.service.AudioMediaBinder$OnPlayErrorListener;
import com.meltavex.mini.android.service.AudioMediaBinder$OnPlayStartListener;
import com.meltavex.mini.android.service.AudioMediaBinder$OnPlayPauseListener;
import com.meltavex.mini.android.service.AudioMediaBinder$OnPlayingListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.voice.RenrenAudioManager;
import com.meltavex.mini.android.voice.VoiceManager;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

/**
 * 语音下载回调实现，处理下载各种状态
 */
public class ChatAudioDownloadImpl implements ChatVoiceDownLoadCallBack{
    ChatMessageModel messageModel = null;
    ChatListAdapter chatListAdapter = null;
    /**
     * The adapter is optional, since every access to it below is null-checked. The model is used
     * without a check and must be non-null.
     */
    public ChatAudioDownloadImpl(ChatMessageModel chatMessageModel, ChatListAdapter chatListAdapter) {
       this.messageModel = chatMessageModel;
        this.chatListAdapter = chatListAdapter;
    }


    /**
     * Marks the message as played in data1 and saves it before playback begins, so the mark is
     * kept even if playback fails. It then attaches all listeners to a new binder and binds the
     * service as the last step.
     */
    private void playVoiceMessage() {
        MessageHistory messageHistory = this.messageModel.getMessageHistory();
        messageHistory.data1 = "voice_played";
        messageHistory.save();
        AudioMediaBinder audioMediaBinder = new AudioMediaBinder();
        audioMediaBinder.setPlayStartListener(new AudioMediaBinder$OnPlayStartListener() {
            @Override
            public final void onStart() {
                // Each listener posts its work to the application handler, so the model and
                // adapter are changed only on that handler's thread, whatever thread the binder
                // calls back on.
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // On start the model gets code 3 (STATE_DONE) and status 2, becomes the
                        // adapter's pendingModel and is tracked by viewUpdateRunnable. mStartTime
                        // is stamped before updateTimeFor runs.
                        messageModel.notifyState(3, 0);
                        messageModel.setStatus(2);
                        if (chatListAdapter != null) {
                            chatListAdapter.pendingModel = messageModel;
                            chatListAdapter.viewUpdateRunnable.addModel(messageModel);
                        }
                        messageModel.mStartTime = System.currentTimeMillis();
                        if (chatListAdapter != null) {
                            chatListAdapter.updateTimeFor(messageModel);
                        }
                        messageModel.setMessageStatus(MessageStatus.SEND_SUCCESS);
                    }
                });
            }
        });
        // Pause, error and completion all end playback the same way: status 3, startTimeUpdateFor,
        // pendingModel cleared and the model untracked. Only the error path also shows a toast.
        audioMediaBinder.setPlayPauseListener(new AudioMediaBinder$OnPlayPauseListener() {
            @Override
            public final void onPause() {
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        messageModel.setStatus(3);
                        if (chatListAdapter != null) {
                            chatListAdapter.startTimeUpdateFor(messageModel);
                            chatListAdapter.pendingModel = null;
                            chatListAdapter.viewUpdateRunnable.removeModel(messageModel);
                        }
                    }
                });
            }
        });
        audioMediaBinder.setPlayErrorListener(new AudioMediaBinder$OnPlayErrorListener() {
            @Override
            public final void onError() {
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        messageModel.setStatus(3);
                        if (chatListAdapter != null) {
                            chatListAdapter.startTimeUpdateFor(messageModel);
                            chatListAdapter.pendingModel = null;
                            chatListAdapter.viewUpdateRunnable.removeModel(messageModel);
                        }
                        Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.audio_download_failed), false);
                    }
                });
            }
        });
        audioMediaBinder.setPlayCompleteListener(new AudioMediaBinder$OnPlayCompleteListener() {
            @Override
            public final void onComplete() {
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        messageModel.setStatus(3);
                        if (chatListAdapter != null) {
                            chatListAdapter.startTimeUpdateFor(messageModel);
                            chatListAdapter.pendingModel = null;
                            chatListAdapter.viewUpdateRunnable.removeModel(messageModel);
                        }
                    }
                });
            }
        });
        audioMediaBinder.setPlayingListener(new AudioMediaBinder$OnPlayingListener() {
            @Override
            public final void onPlay() {
            }
        });
        // Any other playing voice is stopped and the previous service binding dropped before this
        // one is bound. The history's data2 is passed as the third argument.
        VoiceManager.getInstance().stopAllPlay();
        RenrenAudioManager.getInstance(RenrenApplication.getContext()).unbindAudioService();
        RenrenAudioManager.getInstance(RenrenApplication.getContext()).bindAudioService(audioMediaBinder, 0, this.messageModel.getMessageHistory().data2);
    }
    /**
     * Download began: the model gets status 1 and code 10 (STATE_DOWNLOAD_START), and the
     * adapter's runnable starts tracking it.
     */
    @Override
    public final void onDownloadStart() {
        String str = messageModel.mVoiceUrl + "　onDownloadStart";
        messageModel.setStatus(1);
        messageModel.notifyState(10, 0);
        if (this.chatListAdapter != null) {
            this.chatListAdapter.viewUpdateRunnable.addModel(messageModel);
        }
    }
    /**
     * Failure frees the queue slot first, then sets status 3 and code 11, untracks the model and
     * shows a toast. No playback follows even when one was pending, and playPending is left
     * unchanged.
     */
    @Override
    public final void onDownloadFailed() {
        String str = messageModel.mVoiceUrl + "　onDownloadOverError";
        ChatListAdapter.audioDownloadQueue.remove(messageModel);
        messageModel.setStatus(3);
        messageModel.notifyState(11, 0);
        if (this.chatListAdapter != null) {
            this.chatListAdapter.viewUpdateRunnable.removeModel(messageModel);
        }
        Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.chat_audio_download_failed), true);
    }
    /**
     * Success marks the message SEND_SUCCESS with status 3 and code 11, untracks it and frees its
     * queue slot before autoplay is considered.
     */
    @Override
    public final void onDownloadFinished() {
        String str2 = messageModel.mVoiceUrl + "　onDownloadOverSuccess";
        messageModel.setMessageStatus(MessageStatus.SEND_SUCCESS);
        messageModel.setStatus(3);
        messageModel.notifyState(11, 0);
        if(chatListAdapter!=null){
            chatListAdapter.viewUpdateRunnable.removeModel(messageModel);
        }

        ChatListAdapter.audioDownloadQueue.remove(messageModel);
        // Autoplay runs only when playback was requested and no recording is under way. For
        // example, if playPending is true while recording, playback is skipped and the flag is
        // still cleared below, so the request is dropped rather than deferred.
        if (messageModel.playPending && !VoiceManager.getInstance().isRecording()) {
            playVoiceMessage();
        }
        messageModel.playPending = false;

    }

    /**
     * An abort marks the message SEND_FAILED with status 3 and releases it from tracking and from
     * the queue, but sends no state code to observers.
     */
    @Override
    public final void onDownloadAborted() {
        messageModel.setMessageStatus(MessageStatus.SEND_FAILED);
        messageModel.setStatus(3);
        if(chatListAdapter!=null){
            chatListAdapter.viewUpdateRunnable.removeModel(messageModel);
        }
        ChatListAdapter.audioDownloadQueue.remove(messageModel);
    }

}
