/*
 * Declares one notification for a failed batch and one for a successful batch.
 */
package com.meltavex.mini.android.gallery;

public interface MultiImageManager$OnAllProcessOverCallback {
    void onAllFailed();

    void onAllSucceeded();
}
