/*
 * Extends the base queue request with image upload metadata: content, file path, title,
 * description, dimensions, rotation, byte size, quality and thumbnail details. It also carries
 * four public string fields for source URL, remark, upload token and upload key. It only holds
 * values and computes nothing.
 */
package com.meltavex.mini.android.queue;

public class GroupRequest extends BaseRequest {

    private String content;
    
    private int quality;
    
    private String path;
    
    private String description;
    
    private String title;

    private int imageHeight;
    
    private int imageWidth;
    
    private int rotation;
    
    private int imageSize;
    
    private String thumbPath;
    
    private int thumbHeight;
    

    /**
     * The four public fields start as empty strings, so they read as "" rather than null until
     * assigned.
     */
    public String sourceUrl = "";

    public String remark = "";

    public String uploadToken = "";

    public String uploadKey = "";
    
    /**
     * Content, thumbnail path, thumbnail height and quality have only private accessors here.
     * Outside this class, content can be set but not read, and the thumbnail and quality values
     * cannot be reached through them.
     */
    private String getContent() {
        return content;
    }

    private int getThumbHeight() {
        return thumbHeight;
    }

    private String getThumbPath() {
        return thumbPath;
    }

    private int getQuality() {
        return quality;
    }

    private void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
    
    private void setThumbHeight(int thumbHeight) {
        this.thumbHeight = thumbHeight;
    }
    
    private void setQuality(int quality) {
        this.quality = quality;
    }

    public final String getDescription() {
        return description;
    }

    public final String getTitle() {
        return title;
    }

    public final int getImageHeight() {
        return imageHeight;
    }

    public final int getImageWidth() {
        return imageWidth;
    }

    public final int getRotation() {
        return rotation;
    }

    public final int getImageSize() {
        return imageSize;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getPath() {
        return path;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public final void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public final void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public final void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public final void setPath(String path) {
        this.path = path;
    }
}
