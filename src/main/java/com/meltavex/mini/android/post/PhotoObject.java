package com.meltavex.mini.android.post;

import java.io.Serializable;

/**
 * One photo of a campus post (an entry of its photo_list): the urls of its sizes and the size of
 * the large one.
 */
public class PhotoObject implements Serializable {
    private static final long serialVersionUID = 1L;

    public String id;
    public int largeHeight;
    public String originalUrl;
    public String mainUrl;
    public long createTime;
    public String ownerId;
    public String largeUrl;
    public int largeWidth;

    public PhotoObject() {
    }

    public PhotoObject(String id, int largeHeight, String originalUrl, String mainUrl, long createTime, String ownerId, String largeUrl, int largeWidth) {
        this.id = id;
        this.largeHeight = largeHeight;
        this.originalUrl = originalUrl;
        this.mainUrl = mainUrl;
        this.createTime = createTime;
        this.ownerId = ownerId;
        this.largeUrl = largeUrl;
        this.largeWidth = largeWidth;
    }
}
