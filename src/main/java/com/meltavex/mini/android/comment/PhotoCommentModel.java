/*
 * Holds one photo's data for a comment screen. The constructors pass the feed-level values to
 * BaseCommentModel, with 0 fixed in its third and ninth positions, and keep the photo's own
 * values. Album name, size, rotation and flags stay at their defaults until setPhotoInfo runs, and
 * the picture index and count stay at 0 until their setters run. Getters hand back the stored
 * arrays themselves, so changes made through a returned array show up in the model.
 */
package com.meltavex.mini.android.comment;

import android.text.Html;
import android.text.SpannableString;

public class PhotoCommentModel extends BaseCommentModel {
    private long userId;
    private long ownerId;
    private long albumId;
    private String albumName;
    private int photoWidth;
    private int photoHeight;
    private int rotation;
    private String[] thumbnailUrls;
    private String[] largeUrls;
    private String[] photoTags;
    private long createTime;
    private String placeName;
    private String description;
    private String address;
    /**
     * Coordinates are kept as the longs passed in, with no scaling here.
     */
    private long mLongitude;
    private long mLatitude;
    private long commentCount;
    private int photoFlags;
    private int pictureIndex;
    private int pictureCount;
    public boolean allowRepost;
    public int[] tagIndexes;

    /**
     * Strings and arrays other than the description are stored as given, including null.
     */
    public PhotoCommentModel(String headUrl, String feedSource, long userId, int feedContentType, Boolean isVip, SpannableString feedContent, long feedSourceId, int sourceType, int commentVolume, int feedType, String[] thumbnailUrls, String[] largeUrls, String[] photoTags, long commentCount, String title, String subtitle, long createTime, String placeName, String description, String address, long mLongitude, long mLatitude, long ownerId, boolean allowRepost, int feedVolume) {
        super(headUrl, feedSource, 0, isVip, feedContent, feedSourceId, sourceType, commentVolume, 0, feedVolume);
        this.thumbnailUrls = thumbnailUrls;
        this.photoTags = photoTags;
        this.createTime = createTime;
        this.placeName = placeName;
        // getDescription never returns null: null or empty becomes "", and any other text has its
        // HTML markup turned into plain text, so "a &amp; b" becomes "a & b".
        if (description == null || "".equals(description)) {
            this.description = "";
        } else {
            this.description = Html.fromHtml(description).toString();
        }
        this.address = address;
        this.mLongitude = mLongitude;
        this.mLatitude = mLatitude;
        this.userId = userId;
        this.ownerId = ownerId;
        this.commentCount = commentCount;
        this.largeUrls = largeUrls;
        this.allowRepost = allowRepost;
    }

    public final void setSummary(String summary) {
    }

    /**
     * Sets the same fields as the constructor above, with the same description handling.
     */
    public PhotoCommentModel(String headUrl, String feedSource, long userId, int feedContentType, Boolean isVip, SpannableString feedContent, long feedSourceId, int sourceType, int commentVolume, int feedType, String[] thumbnailUrls, String[] largeUrls, String[] photoTags, long commentCount, String title, String subtitle, long createTime, String placeName, String description, String address, long mLongitude, long mLatitude, long ownerId, boolean allowRepost, int feedVolume, String[] tags) {
        super(headUrl, feedSource, 0, isVip, feedContent, feedSourceId, sourceType, commentVolume, 0, feedVolume);
        this.thumbnailUrls = thumbnailUrls;
        this.photoTags = photoTags;
        this.createTime = createTime;
        this.placeName = placeName;
        if (description == null || "".equals(description)) {
            this.description = "";
        } else {
            this.description = Html.fromHtml(description).toString();
        }
        this.address = address;
        this.mLongitude = mLongitude;
        this.mLatitude = mLatitude;
        this.userId = userId;
        this.ownerId = ownerId;
        this.commentCount = commentCount;
        this.largeUrls = largeUrls;
        this.allowRepost = allowRepost;
    }

    /**
     * Fills the album and image fields that the constructors leave at 0 or null. Callers must run
     * it before reading getAlbumName, getPhotoWidth, getPhotoHeight, getRotation or getPhotoFlags.
     */
    public final void setPhotoInfo(long albumId, String albumName, int photoWidth, int photoHeight, int rotation, int photoFlags) {
        this.albumId = albumId;
        this.albumName = albumName;
        this.photoWidth = photoWidth;
        this.photoHeight = photoHeight;
        this.rotation = rotation;
        this.photoFlags = photoFlags;
    }

    public final void setTagIndexes(int[] tagIndexes) {
        this.tagIndexes = tagIndexes;
    }

    /**
     * Returns the stored array, not a copy, and returns null if null was passed in.
     */
    public final String[] getThumbnailUrls() {
        return this.thumbnailUrls;
    }

    public final long getOwnerId() {
        return this.ownerId;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final int getPictureIndex() {
        return this.pictureIndex;
    }

    public final int getPictureCount() {
        return this.pictureCount;
    }

    public final long getAlbumId() {
        return this.albumId;
    }

    public final String getAlbumName() {
        return this.albumName;
    }

    public final int getPhotoWidth() {
        return this.photoWidth;
    }

    public final int getPhotoHeight() {
        return this.photoHeight;
    }

    public final int getRotation() {
        return this.rotation;
    }

    public final String[] getLargeUrls() {
        return this.largeUrls;
    }

    public final String[] getPhotoTags() {
        return this.photoTags;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final String getPlaceName() {
        return this.placeName;
    }

    /**
     * Never null, because of the normalisation in the constructors.
     */
    public final String getDescription() {
        return this.description;
    }

    public final long getLongitude() {
        return this.mLongitude;
    }

    public final long getLatitude() {
        return this.mLatitude;
    }

    public final long getCommentCount() {
        return this.commentCount;
    }

    public final int getPhotoFlags() {
        return this.photoFlags;
    }

    /**
     * Replaces the tags the constructor stored.
     */
    public final void setPhotoTags(String[] photoTags) {
        this.photoTags = photoTags;
    }

    public final String getAddress() {
        return address;
    }

    /**
     * No constructor sets the index or count, so both read 0 until these setters are called.
     */
    public final void setPictureIndex(int pictureIndex) {
        this.pictureIndex = pictureIndex;
    }

    public final void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }
}
