package com.meltavex.mini.android.gallery;

/**
 * A video of the phone's gallery: a GalleryItem marked as video, with its length and size.
 */
public class VideoItem extends GalleryItem {
    private long duration;
    private long size;

    public VideoItem() {
        setVideo(true);
    }

    public final void setIsVideo(boolean video) {
        setVideo(video);
    }

    /** The length in milliseconds. */
    public final long getDuration() {
        return this.duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    /** The file size in bytes. */
    public final long getSize() {
        return this.size;
    }

    public final void setSize(long size) {
        this.size = size;
        setSizeBytes(size);
    }
}
