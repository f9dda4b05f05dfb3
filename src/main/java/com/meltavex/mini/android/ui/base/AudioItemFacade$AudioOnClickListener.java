/*
 * Click handler that toggles one audio item. Tapping the item that is already current stops it
 * while it is loading or playing, and tapping any other item starts it.
 */
package com.meltavex.mini.android.ui.base;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.music.ugc.audio.SoundPlayer;
import com.meltavex.mini.android.music.ugc.audio.SoundPlayer$State;
import com.meltavex.mini.android.music.ugc.model.AudioModel;

class AudioItemFacade$AudioOnClickListener implements View.OnClickListener {

        private AudioModel model;

        public AudioItemFacade$AudioOnClickListener(AudioModel model) {
            this.model = model;
        }

        @Override
        public void onClick(View v) {
            // Items without a voice URL ignore clicks entirely.
            if (!TextUtils.isEmpty(model.getVoiceUrl())) {
                // getId must not be null; if this item is current but neither loading nor playing,
                // the click does nothing.
                if (model.getId().equals(AudioModel.getPlayingVoiceId())) {
                    if (AudioModel.getPlayerState() == SoundPlayer$State.LOADING
                            || AudioModel.getPlayerState() == SoundPlayer$State.PLAYING) {
                        SoundPlayer.getInstance().stop();
                    }
                } else {
                    model.play();
                }
            }

        }

    }
