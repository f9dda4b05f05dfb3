/*
 * Caches the child views of one music row so the adapter looks them up once, when the row is
 * inflated. The adapter then reuses them through the row's view tag.
 */
package com.meltavex.mini.android.video.edit.music;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

final class VideoEditMusicAdapter$EditMusicHolder {
    FrameLayout container;
    RoundedImageView cover;
    TextView singerText;
    TextView titleText;
    TextView originalSoundText;
    VideoMusicSeekLayout seekLayout;

    private VideoEditMusicAdapter$EditMusicHolder(VideoEditMusicAdapter videoEditMusicAdapter) {
    }

    /**
     * The private constructor body is empty, so neither argument is stored.
     */
    VideoEditMusicAdapter$EditMusicHolder(VideoEditMusicAdapter videoEditMusicAdapter, byte b) {
        this(videoEditMusicAdapter);
    }
}
