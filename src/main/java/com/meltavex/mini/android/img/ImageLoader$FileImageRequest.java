/*
 * Reuses the network request shape for files on disk: type 3 decodes the path at the request's
 * size and crop, and type 4 (fromCache true) uses the scaled whole-file decode.
 */
package com.meltavex.mini.android.img;

public class ImageLoader$FileImageRequest extends ImageLoader$HttpImageRequest {
    private ImageLoader$FileImageRequest(String url, boolean allowDownload) {
        super(url, allowDownload);
        this.type = 3;
    }

    private ImageLoader$FileImageRequest(String url, boolean allowDownload, boolean fromCache) {
        super(url, allowDownload, fromCache);

        if (fromCache) {
            this.type = 4;
        } else {
            this.type = 3;
        }
    }
}
