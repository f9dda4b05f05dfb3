/*
 * Describes an image at a file path: it reports type 3, so the loader decodes the path with the
 * size tag and crop type, and it never allows downloading.
 */
package com.meltavex.mini.android.img;

public class ImageLoader$LocalImageRequest extends ImageLoader$Request {
    private String path;

    private ImageLoader$LocalImageRequest(String path) {
        this.path = path;
    }

    @Override
    public final String getUrl() {
        return this.path;
    }

    @Override
    public final boolean isDownloadAllowed() {
        return false;
    }

    @Override
    public final int type() {
        return 3;
    }

    @Override
    public final int getPriority() {
        return 0;
    }
}
