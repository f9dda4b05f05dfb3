/*
 * Base for image requests: subclasses supply the location, type code, priority and download
 * permission, and this class holds per-request decode options. The size tag and crop type steer
 * decoding and the loader's cache acceptance check, and turning off the sample check makes any
 * cached entry acceptable. requestIndex stays -1 unless a subclass sets it, and it appears in temp
 * file names and log descriptions.
 */
package com.meltavex.mini.android.img;

public abstract class ImageLoader$Request {
    /**
     * The loader switches on literal codes with the same values: 1 assets, 2 resources, 3 and 4
     * local files, 5 and 6 HTTP with disk cache.
     */
    private static int TYPE_ASSET = 1;
    private static int TYPE_FILE = 3;
    private static int TYPE_LOCAL_FILE = 4;
    private static int TYPE_RESOURCE = 2;
    private static int TYPE_HTTP = 5;
    private static int TYPE_HTTP_CACHE = 6;

    private ImageLoaderUtils.CropType cropType = ImageLoaderUtils.CropType.CROP_HEAD;
    private boolean memoryCacheAllowed = true;
    protected int requestIndex = -1;
    private String sizeTag = ImageLoaderUtils.getScreenSizeKey();
    private boolean sampleCheckEnabled = true;

    private void setCropType(ImageLoaderUtils.CropType type) {
        this.cropType = type;
    }

    private void setMemoryCacheAllowed(boolean memoryCacheAllowed) {
        this.memoryCacheAllowed = memoryCacheAllowed;
    }

    private void setSampleCheckEnabled(boolean sampleCheckEnabled) {
        this.sampleCheckEnabled = sampleCheckEnabled;
    }

    private void setSizeTag(String sizeTag) {
        this.sizeTag = sizeTag;
    }

    public final ImageLoaderUtils.CropType getCropType() {
        return this.cropType;
    }

    public final String getSizeTag() {
        return this.sizeTag;
    }

    public abstract String getUrl();

    public abstract int getPriority();

    public abstract boolean isDownloadAllowed();

    public final boolean isMemoryCacheAllowed() {
        return this.memoryCacheAllowed;
    }

    public final boolean isSampleCheckEnabled() {
        return this.sampleCheckEnabled;
    }

    /**
     * Replaces the screen-based default tag with one built from the given dimensions, which later
     * decodes and sample-size checks use.
     */
    public final void setSize(int i, int i2) {
        this.sizeTag = ImageLoaderUtils.formatSizeKey(i, i2);
    }

    public abstract int type();
}
