/*
 * Receives the media scanner's completion for each path scanMediaFile passes; it only builds text
 * from the path and URI and changes no item or queue state.
 */
package com.meltavex.mini.android.video.uploader;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ShortVideoNewUploaderChain$2 implements MediaScannerConnection.OnScanCompletedListener {
    private ShortVideoNewUploaderChain chain;

    ShortVideoNewUploaderChain$2(ShortVideoNewUploaderChain chain) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        new StringBuilder("Scanned ").append(path).append(":");
        new StringBuilder("-> uri=").append(uri);
    }
}
