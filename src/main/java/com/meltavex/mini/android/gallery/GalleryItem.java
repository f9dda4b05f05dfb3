package com.meltavex.mini.android.gallery;

/**
 * One photo or video in the gallery; the adapter treats an id of -1 as unresolved and looks the id
 * up by path.
 */
public class GalleryItem {
    private String imageUrl;
    /**
     * Defaults to false; for photos the adapter recomputes it on every bind from the activity's
     * photo list.
     */
    private boolean selected = false;
    private long sizeBytes;
    private String path;
    /**
     * Defaults to photo; items with video set are cast to VideoItem, so set it only on VideoItem
     * instances.
     */
    private boolean video = false;
    private long dateTaken;
    private int mediaWidth;
    private int mediaHeight;
    private int id;
    private String albumId;
    private long dateInt;

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    /**
     * @return the imageUrl
     */
    public final String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * @return the sizeBytes
     */
    private long getSizeBytes() {
        return this.sizeBytes;
    }

    /**
     * @return the selected
     */
    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * @return the path
     */
    public final String getPath() {
        return this.path;
    }

    /**
     * @return the dateTaken
     */
    public final long getDateTaken() {
        return this.dateTaken;
    }

    /**
     * @return the video
     */
    public final boolean isVideo() {
        return this.video;
    }

    public final void setMediaWidth(int width) {
    }

    public final void setMediaHeight(int height) {
    }

    /**
     * @param imageUrl the imageUrl to set
     */
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    /**
     * @param selected the selected to set
     */
    public final void setSelected(boolean selected) {
        this.selected = selected;
    }
    
    /**
     * @param path the path to set
     */
    public final void setPath(String path) {
        this.path = path;
    }

    /**
     * @param dateTaken the dateTaken to set
     */
    public final void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    /**
     * @param video the video to set
     */
    public final void setVideo(boolean video) {
        this.video = video;
    }

    public final String getAlbumId() {
        return this.albumId;
    }

    public final void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /** The day taken as year * 10000 + month * 100 + day. */
    public final long getDateInt() {
        return this.dateInt;
    }

    public final void setDateInt(long dateInt) {
        this.dateInt = dateInt;
    }
}
