/*
 * Photo or album data for a feed entry, serialised by JSONModel.toJson with the URLs, ids and
 * sizes written as JSON arrays. Album id, photo count and the two big-size values are left out of
 * the JSON when zero. The class has no public no-arg constructor, so XiangModel.fillFields skips
 * any field of this type when parsing.
 */
package com.meltavex.mini.android.newsfeed.xiang;

public class XiangPhotoInfo extends JSONModel {
    /** 相册名 */
    @JsonKey("album_name")
    public String   mAlbumName;
    /** 相册ID */
    @JsonKey("album_id")
    @JsonDefaultValue(0L)
    public long     mAlbumId;
    /** 照片描述 */
    @JsonKey("description")
    public String   mDescription;
    /** 照片URL列表 */
    @JsonKey("urls")
    public String[] mUrls;
    
    /** 图片大图宽度列表 */
    @JsonKey("big_widths")
    public int[]    mWidths;
    /** 图片大图高度列表 */
    @JsonKey("big_heights")
    public int[]    mHeights;
    /** 图片个数 */
    @JsonKey("photo_count")
    @JsonDefaultValue(0L)
    public int      mPhotoCount;
    /** 图片id列表 */
    @JsonKey("pids")
    public long[]   mPids;
    /** 图片大图的宽度 */
    @JsonKey("big_width")
    @JsonDefaultValue(0L)
    public int      mBigWidth;
    /** 图片大图的高度 */
    @JsonKey("big_height")
    @JsonDefaultValue(0L)
    public int      mBigHeight;
    
    /**
     * Only URLs are given: no pids, album name, description or sizes, and album id 0, so the big
     * sizes end up 0.
     */
    public XiangPhotoInfo(String[] urls) {
        this(urls, null, null, 0, null, null, null);
    }
    
    /**
     * Same as the full constructor, but with no photo ids.
     */
    public XiangPhotoInfo(String[] urls, String albumName, long albumId, String description,
            int[] widths, int[] heights) {
        this(urls, null, albumName, albumId, description, widths, heights);
    }
    
    /**
     * mPhotoCount is never set here, so it stays 0 and is left out of the JSON.
     */
    public XiangPhotoInfo(String[] urls, long[] pids, String albumName, long albumId,
            String description, int[] widths, int[] heights) {
        mUrls = urls;
        mAlbumName = albumName;
        mAlbumId = albumId;
        mDescription = description;
        mPids = pids;
        mWidths = widths;
        mHeights = heights;
        // The big size comes from the first entry, and only when both arrays have at least one
        // element. For example, widths {800, 640} and heights {600, 480} give 800 by 600;
        // otherwise both are 0 and toJson omits them.
        if (mWidths != null && mHeights != null && mWidths.length > 0 && mHeights.length > 0) {
            mBigWidth = mWidths[0];
            mBigHeight = mHeights[0];
        } else {
            mBigWidth = 0;
            mBigHeight = 0;
        }
    }
}
