/*
 * Handles a tap on a voice message. It marks the message pending and played, saves its history
 * record through a DBEvent request, then either fetches the audio file or plays it. A missing file
 * is downloaded at once on Wi-Fi or when small; a large one waits for the user to confirm in a
 * dialog. An existing non-empty file plays through a new AudioMediaBinder bound by
 * RenrenAudioManager. The inner handlers post to the application handler to move state: start sets
 * adapter.pendingModel and adds the message to viewUpdateRunnable, while pause, error and complete
 * undo both.
 */
package com.meltavex.mini.android.chat.utils;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.chat.ChatUtil;
import com.meltavex.mini.android.service.AudioMediaBinder;
import com.meltavex.mini.android.service.AudioMediaBinder$OnPlayCompleteListener;
import com.meltavex.mini.android.service.AudioMediaBinder$OnPlayErrorListener;
import com.meltavex.mini.android.service.AudioMediaBinder$OnPlayStartListener;
import com.meltavex.mini.android.service.AudioMediaBinder$OnPlayPauseListener;
import com.meltavex.mini.android.service.AudioMediaBinder$OnPlayingListener;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.voice.RenrenAudioManager;
import com.meltavex.mini.android.voice.VoiceManager;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;

import java.io.File;

public class ChatItemFacade_Audio$PlayVoiceOnclick implements View.OnClickListener {
    ChatMessageModel message;
    ChatListAdapter adapter;

    public ChatItemFacade_Audio$PlayVoiceOnclick(ChatItemFacade_Audio facade, ChatMessageModel model, ChatListAdapter adap) {
        this.message = model;
        this.adapter = adap;
    }

    @Override
    public void onClick(View v) {
        // playPending is set before any checks. It is cleared only when there is no SD card, when
        // the user declines the download, or when the file already exists, so it stays true while
        // a download runs.
        this.message.playPending = true;
        final MessageHistory history = this.message.getMessageHistory();
        // Changing data1 from the value ChatItemFacade_Audio checks for hides the unplayed marker
        // on the next bind. The record is saved in dbOperation, and nothing runs afterwards on the
        // UI side.
        history.data1 = "voice_played";
        DBEvent.post(new SampleDBUIRequest() {

            @Override
            public void dbOperation() {
                history.save();
            }

            @Override
            public void onDbOperationFinishInUI() {
            }
        });
        // When mState is 1 nothing more happens: the played mark is saved and playPending stays
        // true.
        if (this.message.mState != 1) {
            if (!ChatUtil.checkHasSDCard()) {
                Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.no_sdcard), true);
                this.message.playPending = false;
                return;
            }
            String path = this.message.getMessageHistory().data2;
            // An empty path is replaced by a fixed name under the chat audio directory, so the
            // existence check below still runs on a concrete file.
            if (TextUtils.isEmpty(path)) {
                path = VarComponent.SD_CHAT_AUDIO_PATH + "invalied";
            }
            File file = new File(path);
            if (!file.exists()) {
                new StringBuilder().append(path).append(" not exists");
                // On Wi-Fi the file downloads at once. Otherwise data5 is parsed as a size and
                // only values above 102400 prompt first. A null or non-numeric data5 also
                // prompts first.
                if (Utils.isWifiNetwork()) {
                    this.adapter.downloadAudio(this.message);
                    return;
                } else if (isLargeVoice(this.message.getMessageHistory().data5)) {
                    // Ask before downloading a large voice file
                    new RenrenConceptDialog$Builder(this.adapter.activity).setTitle(RenrenApplication.getContext().getResources().getString(R.string.chat_net_prompt_title)).setPositiveButton(RenrenApplication.getContext().getResources().getString(R.string.chat_net_prompt_downloader), new View.OnClickListener() {

                        @Override
                        public final void onClick(View v) {
                            adapter.downloadAudio(message);
                        }
                    }).setNegativeButton(RenrenApplication.getContext().getResources().getString(R.string.chat_net_prompt_turnoff), new View.OnClickListener() {

                        @Override
                        public final void onClick(View v) {
                            // Declining only clears playPending, so the message is no longer
                            // waiting for playback.
                            message.playPending = false;
                        }
                    }).create().show();
                    return;
                } else {
                    this.adapter.downloadAudio(this.message);
                    return;
                }
            } else {
                new StringBuilder().append(path).append(" exists");
                // The file is present, so nothing is pending any more. A message in state 0 is
                // also taken off the view-update list before playback.
                this.message.playPending = false;
                if (this.message.mState == 0) {
                    this.adapter.viewUpdateRunnable.removeModel(this.message);
                }
                // pendingModel is set when playback starts and cleared on pause, error or
                // complete. Tapping the item that is currently playing therefore only unbinds the
                // audio service and does not start it again.
                if (this.message == this.adapter.pendingModel) {
                    RenrenAudioManager.getInstance(RenrenApplication.getContext()).unbindAudioService();
                } else if (file.length() > 0) {
                    AudioMediaBinder audioMediaBinder = new AudioMediaBinder();
                    audioMediaBinder.setPlayStartListener(new PlayStartHandler());
                    audioMediaBinder.setPlayPauseListener(new PlayPauseHandler());
                    audioMediaBinder.setPlayErrorListener(new PlayErrorHandler());
                    audioMediaBinder.setPlayCompleteListener(new PlayCompleteHandler());
                    audioMediaBinder.setPlayingListener(new AudioMediaBinder$OnPlayingListener() {

                        @Override
                        public final void onPlay() {
                        }
                    });
                    // Other voice playback is stopped and any earlier binding is released before
                    // the new binder, its listeners and the data2 path are bound.
                    VoiceManager.getInstance().stopAllPlay();
                    RenrenAudioManager.getInstance(RenrenApplication.getContext()).unbindAudioService();
                    RenrenAudioManager.getInstance(RenrenApplication.getContext()).bindAudioService(audioMediaBinder, 0, this.message.getMessageHistory().data2);
                } else {
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.unable_to_get_voice_prompt), false);
                }
            }
        }
    }

    /**
     * Parses data5 as a byte count and compares it with 102400. A null or non-numeric value makes
     * Long.parseLong throw NumberFormatException, and that case counts as large.
     */
    private static boolean isLargeVoice(String size) {
        try {
            return Long.parseLong(size) > 102400L;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Runs on the application handler when playback starts. It marks the message playing, makes it
     * the adapter's pendingModel, adds it to the view-update list and stamps mStartTime so the
     * time label can count.
     */
    class PlayStartHandler implements AudioMediaBinder$OnPlayStartListener {
        PlayStartHandler() {
        }

        @Override
        public final void onStart() {
            RenrenApplication.getApplicationHandler().post(new Runnable() {

                @Override
                public final void run() {
                    message.notifyState(3, 0);
                    message.setStatus(2);
                    adapter.pendingModel = message;
                    adapter.viewUpdateRunnable.addModel(message);
                    message.mStartTime = System.currentTimeMillis();
                    adapter.updateTimeFor(message);
                    message.setMessageStatus(MessageStatus.SEND_SUCCESS);
                }
            });
        }
    }

    /**
     * On pause, sets status 3 and updates the time display. It also clears pendingModel and stops
     * view updates, so the next tap plays again and does not unbind.
     */
    class PlayPauseHandler implements AudioMediaBinder$OnPlayPauseListener {
        PlayPauseHandler() {
        }

        @Override
        public final void onPause() {
            RenrenApplication.getApplicationHandler().post(new Runnable() {

                @Override
                public final void run() {
                    message.setStatus(3);
                    adapter.startTimeUpdateFor(message);
                    adapter.pendingModel = null;
                    adapter.viewUpdateRunnable.removeModel(message);
                }
            });
        }
    }

    /**
     * Does the same reset as a pause, then shows a retry toast.
     */
    class PlayErrorHandler implements AudioMediaBinder$OnPlayErrorListener {
        PlayErrorHandler() {
        }

        @Override
        public final void onError() {
            RenrenApplication.getApplicationHandler().post(new Runnable() {

                @Override
                public final void run() {
                    message.setStatus(3);
                    adapter.startTimeUpdateFor(message);
                    adapter.pendingModel = null;
                    adapter.viewUpdateRunnable.removeModel(message);
                    Methods.showToast(RenrenApplication.getContext().getResources().getString(R.string.network_error_retry), false);
                }
            });
        }
    }

    /**
     * Does the same reset as a pause when the audio finishes.
     */
    class PlayCompleteHandler implements AudioMediaBinder$OnPlayCompleteListener {
        PlayCompleteHandler() {
        }

        @Override
        public final void onComplete() {
            RenrenApplication.getApplicationHandler().post(new Runnable() {

                @Override
                public final void run() {
                    message.setStatus(3);
                    adapter.startTimeUpdateFor(message);
                    adapter.pendingModel = null;
                    adapter.viewUpdateRunnable.removeModel(message);
                }
            });
        }
    }
}
