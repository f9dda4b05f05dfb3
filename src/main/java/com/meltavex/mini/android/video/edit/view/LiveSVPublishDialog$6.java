/*
 * Completion listener that scanMediaFile passes to MediaScannerConnection.scanFile; it receives
 * the scanned path and the uri the scanner assigned.
 */
package com.meltavex.mini.android.video.edit.view;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class LiveSVPublishDialog$6 implements MediaScannerConnection.OnScanCompletedListener {
    LiveSVPublishDialog$6() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        new StringBuilder("Scanned ").append(path).append(":");
        new StringBuilder("-> uri=").append(uri);
    }
}
