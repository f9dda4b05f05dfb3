package com.meltavex.mini.android.video.play.adapter;

/**
 * Signals a video status change without saying which video or status.
 */
public interface ShortVideoListAdapter$OnVideoStatudChangedListener {
    public void onVideoStatusChanged();
}
