package com.meltavex.mini.android.video.editvideoplayer;

/**
 * Progress of a cover being made from the video: start, then the percent done, then the end.
 * Called on the generating thread.
 */
public interface CoverGenerateListener {
    void start();

    void onProgress(int progress);

    void onGenerateFinished();
}
