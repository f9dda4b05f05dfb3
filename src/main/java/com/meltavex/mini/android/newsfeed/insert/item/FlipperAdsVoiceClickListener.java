/*
 * Toggles voice playback for a photo's music. A tap on the audio that is already current stops it
 * while loading or playing. A tap on another audio starts it, but only through an
 * AudioComponentView. Any tap with a voice URL first sends the statistics URL when one is set.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.music.ugc.model.AudioModel;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.ui.base.AudioComponentView;

class FlipperAdsVoiceClickListener implements OnClickListener {
    private AudioModel audioModel;
    private String statUrl;

    public FlipperAdsVoiceClickListener(AudioModel audioModel, String statUrl) {
        this.audioModel = audioModel;
        this.statUrl = statUrl;
    }

    @Override
    public void onClick(View view) {
        // Audio without a voice URL ignores the tap entirely, including statistics.
        if (!TextUtils.isEmpty(this.audioModel.getVoiceUrl())) {
            if (!TextUtils.isEmpty(this.statUrl)) {
                NewsfeedInsertUtil.sendStatisticsUrl(this.statUrl);
            }
            // Compares this audio's id with the player's current URL. If they match and the player
            // is loading or playing, it stops; if they match in any other state, nothing happens.
            // If they differ, play starts only when the tapped view is an AudioComponentView.
            if (this.audioModel.getId().equals(AudioModel.getCurrentUrl())) {
                if (AudioModel.getPlayerState() == SoundPlayer$State.LOADING || AudioModel.getPlayerState() == SoundPlayer$State.PLAYING) {
                    SoundPlayer.getInstance().stop();
                }
            } else if (view instanceof AudioComponentView) {
                ((AudioComponentView) view).play();
            }
        }
    }
}
