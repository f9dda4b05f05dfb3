/*
 * Handler that fills the activity's audio view with one photo's voice data and makes the view
 * visible. The photo index is message.what, not arg1. Each parallel list in dataHolder (photoIds,
 * voiceUrls, voiceIds, lengths, sizes, rates, play counts) is read at that index, so every list
 * must hold an entry there.
 */
package com.meltavex.mini.android.photo;

import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.music.ugc.VoiceStatusController;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import android.view.View;

class RenrenPhotoActivity$12 extends Handler {
    private RenrenPhotoActivity activity;

    RenrenPhotoActivity$12(RenrenPhotoActivity renrenPhotoActivity) {
        this.activity = renrenPhotoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.what;
        AudioModel audioModel = new AudioModel(this.activity.dataHolder.photoIds.get(i).longValue(), this.activity.dataHolder.voiceUrls.get(i), this.activity.dataHolder.voiceIds.get(i).longValue(), this.activity.dataHolder.voiceLengths.get(i).intValue(), this.activity.dataHolder.voiceSizes.get(i).intValue(), this.activity.dataHolder.voiceRates.get(i).intValue(), this.activity.dataHolder.voicePlayCounts.get(i).intValue(), 0L, false);
        this.activity.audioView.setAudioData(audioModel);
        this.activity.audioView.setVoiceStatusStatiticsListener(this.activity);
        // The read flag comes from VoiceStatusController, keyed by the voice id of this photo.
        boolean isRead = VoiceStatusController.getInstance().isRead(this.activity.dataHolder.voiceIds.get(i).longValue());
        this.activity.audioView.setAudioStatusFlag(isRead);
        this.activity.audioView.setVisibility(View.VISIBLE);
    }
}
