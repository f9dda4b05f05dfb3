/*
 * Collects the settings for one encode: source type, filter, mute and original-audio flags,
 * recorded pieces and background audio. Setting the audio source path prepares a WAV through
 * ShortVideoMediaManager, so that call does file copying and conversion on the caller's thread.
 * wavReady ends up true only when a non-empty source produced a non-null WAV path.
 */
package com.meltavex.mini.android.shortvideo.entity;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.shortvideo.model.RecordPiece;
import com.meltavex.mini.android.shortvideo.utils.VideoEncodeFromType;

import java.util.List;

public class VideoEncodeEntity {
    private VideoEncodeFromType fromType;
    private String audioSourcePath;
    private FilterType filterType;
    private boolean mute;
    private boolean keepOriginalAudio;
    private String wavPath;
    private boolean wavReady;
    private List<RecordPiece> recordPieces;

    private VideoEncodeFromType getFromType() {
        return this.fromType;
    }

    private String getAudioSourcePath() {
        return this.audioSourcePath;
    }

    private void setWavReady(boolean wavReady) {
        this.wavReady = wavReady;
    }

    /**
     * A null path clears wavReady, but a non-null one leaves the flag as it was, so readiness is
     * decided in setAudioSourcePath.
     */
    private void setWavPath(String wavPath) {
        this.wavPath = wavPath;
        if (wavPath == null) {
            this.wavReady = false;
        }
    }

    public final void setFromType(VideoEncodeFromType fromType) {
        this.fromType = fromType;
    }

    public final void setRecordPieces(List<RecordPiece> recordPieces) {
        this.recordPieces = recordPieces;
    }

    public final boolean isMute() {
        return this.mute;
    }

    public final boolean isWavReady() {
        return this.wavReady;
    }

    public final boolean isKeepOriginalAudio() {
        return this.keepOriginalAudio;
    }

    public final FilterType getFilterType() {
        return this.filterType;
    }

    public final String getWavPath() {
        return this.wavPath;
    }

    public final List<RecordPiece> getRecordPieces() {
        return this.recordPieces;
    }

    public final void setKeepOriginalAudio(boolean keepOriginalAudio) {
        this.keepOriginalAudio = keepOriginalAudio;
    }

    public final void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    public final void setAudioSourcePath(String audioSourcePath) {
        this.audioSourcePath = audioSourcePath;
        // An empty or null source means no background audio, and the previous wavPath is left
        // unchanged.
        if ("".equals(audioSourcePath) || audioSourcePath == null) {
            this.wavReady = false;
            return;
        }
        // The flag is raised before preparation and dropped again if prepareWavAudio returned
        // null.
        this.wavReady = true;
        setWavPath(ShortVideoMediaManager.prepareWavAudio(audioSourcePath));
        if (this.wavPath == null) {
            this.wavReady = false;
        }
    }

    public final void setMute(boolean mute) {
        this.mute = mute;
    }
}
