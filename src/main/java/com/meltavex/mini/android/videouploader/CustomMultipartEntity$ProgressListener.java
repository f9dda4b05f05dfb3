/*
 * Receives the total number of bytes written so far.
 */
package com.meltavex.mini.android.videouploader;

public interface CustomMultipartEntity$ProgressListener {
    void onProgress(long progress);
}
