/*
 * Describes a network image. Type 5 decodes cached or downloaded files at the request's size and
 * crop, while type 6 (fromCache true) decodes them through the scaled whole-file path; priority is
 * always 0.
 */
package com.meltavex.mini.android.img;

public class ImageLoader$HttpImageRequest extends ImageLoader$Request {
    private boolean allowDownload;
    /**
     * Protected so subclasses can replace the code; the file subclass sets 3 or 4 to route through
     * local file loading.
     */
    protected int type;
    private String url;

    public ImageLoader$HttpImageRequest(String url, boolean allowDownload) {
        this.url = url;
        this.allowDownload = allowDownload;
        this.type = 5;
    }

    public ImageLoader$HttpImageRequest(String url, boolean allowDownload, boolean fromCache) {
        this.url = url;
        this.allowDownload = allowDownload;
        if (fromCache) {
            this.type = 6;
        } else {
            this.type = 5;
        }
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final boolean isDownloadAllowed() {
        return this.allowDownload;
    }

    @Override
    public final int type() {
        return this.type;
    }

    @Override
    public final int getPriority() {
        return 0;
    }
}
