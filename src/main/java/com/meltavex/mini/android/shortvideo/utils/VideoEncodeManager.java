/*
 * Implements VideoEncodeProxy by passing nearly every call through to a single VideoEncodeEntity
 * that it owns. getGenerateEntities is the exception. Some proxy names map to entity properties
 * with other names. getOutputPath reads the WAV path and isEncodeEnabled reads the WAV-ready flag.
 * isEditing and setVoiceEnabled share the keep-original-audio flag. setFilterType and setMusicPath
 * both write the audio source path, so whichever runs last decides it.
 */
package com.meltavex.mini.android.shortvideo.utils;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.shortvideo.entity.DoGenerateEntity;
import com.meltavex.mini.android.shortvideo.entity.VideoEncodeEntity;
import com.meltavex.mini.android.shortvideo.model.RecordPiece;
import com.meltavex.mini.android.video.utils.FilterPackageMusicName;

import java.util.ArrayList;
import java.util.List;

public class VideoEncodeManager implements VideoEncodeProxy {
    /**
     * Created with the manager and never replaced, so all settings collect in this one entity.
     */
    private VideoEncodeEntity encodeEntity = new VideoEncodeEntity();

    @Override
    public final void setFromType(VideoEncodeFromType fromType) {
        this.encodeEntity.setFromType(fromType);
    }

    @Override
    public final void setPieces(List<RecordPiece> pieces) {
        this.encodeEntity.setRecordPieces(pieces);
    }

    @Override
    public final List<RecordPiece> getPieces() {
        return this.encodeEntity.getRecordPieces();
    }

    @Override
    public final String getOutputPath() {
        return this.encodeEntity.getWavPath();
    }

    @Override
    public final boolean isEncodeEnabled() {
        return this.encodeEntity.isWavReady();
    }

    @Override
    public final boolean isEditing() {
        return this.encodeEntity.isKeepOriginalAudio();
    }

    @Override
    public final FilterType getFilterType() {
        return this.encodeEntity.getFilterType();
    }

    @Override
    public final ArrayList<DoGenerateEntity> getGenerateEntities() {
        // Always returns null, so callers must handle null.
        return null;
    }

    @Override
    public final boolean getMute() {
        return this.encodeEntity.isMute();
    }

    @Override
    public final void setVoiceEnabled(boolean enabled) {
        this.encodeEntity.setKeepOriginalAudio(enabled);
    }

    @Override
    public final void setFilterType(FilterType filterType) {
        this.encodeEntity.setFilterType(filterType);
        // Replaces any path given earlier through setMusicPath with the filter's music name. A
        // later setMusicPath call overrides it again.
        String musicName = FilterPackageMusicName.getMusicNameForFilter(filterType);
        this.encodeEntity.setAudioSourcePath(musicName);
    }

    @Override
    public final void setMusicPath(String musicPath) {
        this.encodeEntity.setAudioSourcePath(musicPath);
    }

    @Override
    public final void setMute(boolean mute) {
        this.encodeEntity.setMute(mute);
    }
}
