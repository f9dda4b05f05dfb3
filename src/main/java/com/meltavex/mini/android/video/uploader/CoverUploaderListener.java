package com.meltavex.mini.android.video.uploader;

/**
 * Outcome of uploading the cover of a short video: onSuccess gets the cover's url.
 */
public interface CoverUploaderListener {
    void onStart();

    void onError();

    void onSuccess(String thumbUrl);
}
