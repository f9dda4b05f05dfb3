/*
 * Sets and reads the settings of a video encode job: its origin type, recorded pieces, filter,
 * music path, and mute and voice flags. VideoEncodeManager implements it by storing these in a
 * VideoEncodeEntity.
 */
package com.meltavex.mini.android.shortvideo.utils;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.shortvideo.entity.DoGenerateEntity;
import com.meltavex.mini.android.shortvideo.model.RecordPiece;

import java.util.ArrayList;
import java.util.List;

public interface VideoEncodeProxy {
    void setFromType(VideoEncodeFromType fromType);

    void setPieces(List<RecordPiece> pieces);

    List<RecordPiece> getPieces();

    String getOutputPath();

    boolean isEncodeEnabled();

    boolean isEditing();

    FilterType getFilterType();

    /**
     * VideoEncodeManager returns null here, so callers must accept null.
     */
    ArrayList<DoGenerateEntity> getGenerateEntities();

    boolean getMute();

    void setVoiceEnabled(boolean voice);

    void setFilterType(FilterType filterType);

    void setMusicPath(String musicPath);

    void setMute(boolean mute);
}
