package com.meltavex.mini.android.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.music.ugc.VoiceStatusStatiticsListener;
import com.meltavex.mini.android.music.ugc.model.AudioModel;

/**
 * The voice bar of a feed item or status: play button, duration and the not-heard mark of one
 * AudioModel, bound through AudioItemFacade. A click (or play()) starts the voice, or stops it
 * while it is loading or playing, and tells the statistics listener that playing started.
 */
public class AudioComponentView extends LinearLayout {
    private AudioModel audioModel;
    private VoiceStatusStatiticsListener statisticsListener;
    private int tagId;
    private boolean audioStatusFlag;

    public AudioComponentView(Context context) {
        this(context, null);
    }

    public AudioComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.audio_component_view, this, true);
    }

    /** Shows the model's state and makes a click play or stop it. */
    public void setAudioData(AudioModel model) {
        this.audioModel = model;
        if (model != null) {
            model.setAudioView(this);
            AudioItemFacade.bindAudioView(this, model);
        }
    }

    public AudioModel getAudioData() {
        return audioModel;
    }

    public void setVoiceStatusStatiticsListener(VoiceStatusStatiticsListener listener) {
        this.statisticsListener = listener;
        // A click plays through the model, which hands the listener to the player.
        if (audioModel != null) {
            audioModel.setStatisticsListener(listener);
        }
    }

    /** The id (the model's hash) that ties this view to the model bound last. */
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getTagId() {
        return tagId;
    }

    /** Whether the bound voice is marked as playing; the view is bound again to show it. */
    public void setAudioStatusFlag(boolean playing) {
        this.audioStatusFlag = playing;
        if (audioModel != null) {
            AudioItemFacade.bindAudioView(this, audioModel);
        }
    }

    public boolean getAudioStatusFlag() {
        return audioStatusFlag;
    }

    public void play() {
        if (audioModel == null) {
            return;
        }
        if (statisticsListener != null) {
            statisticsListener.onPlayStart();
        }
        performClick();
    }
}
