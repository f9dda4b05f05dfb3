/*
 * Binds an audio row's views to an AudioModel. It shows either the progress bar or the play
 * button, sets the shown time and the button state, toggles the unheard marker, and then installs
 * a click listener holding the model. The parent must contain the four ids with these view types,
 * or the lookups and casts fail.
 */
package com.meltavex.mini.android.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.music.ugc.VoiceStatusController;
import com.meltavex.mini.android.music.ugc.model.AudioModel;

public class AudioItemFacade {

    public static AudioItemFacade instance = new AudioItemFacade();

    private AudioItemFacade() {

    }

    public static void bindAudioView(View parent, AudioModel model) {
        TextView audiodurationTextView = (TextView) parent
                .findViewById(R.id.audio_duration);
        BaseAudioButton playButton = (BaseAudioButton) parent
                .findViewById(R.id.audio_play_button);

        ImageView hearedImageView = (ImageView) parent
                .findViewById(R.id.not_hearedyet_image);
        ProgressBar playProgressBar = (ProgressBar) parent
                .findViewById(R.id.audio_progressbar);

        // While loading, the spinner replaces the button and the full duration shows, so a
        // duration of 12 reads 12".
        if (model.isLoading()) {
            playProgressBar.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            audiodurationTextView.setText(model.getDuration() + "\"");
        } else {
            playProgressBar.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            if (model.isPlaying()) {
                // Playing rows show the elapsed time instead of the duration.
                audiodurationTextView.setText(model.getPlayingTime() + "\"");
                // 2: animation state
                playButton.setState(2);
            } else {
                audiodurationTextView.setText(model.getDuration() + "\"");
                // 1: normal state
                playButton.setState(1);
            }

        }

        // For the user's own voice the marker keeps whatever visibility it already had.
        if (!model.isSelfVoice()) {
            if (VoiceStatusController.getInstance().isRead(model.getVoiceId())) {
                hearedImageView.setVisibility(View.GONE);
            } else {
                hearedImageView.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is set on every bind, replacing the previous one.
        parent.setOnClickListener(new AudioItemFacade$AudioOnClickListener(model));
    }

}
