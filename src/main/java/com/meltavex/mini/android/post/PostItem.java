package com.meltavex.mini.android.post;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A campus post (text or photo post) as PostParser and DataParser read it. The owner is kept twice:
 * the real identity and, in anonymous modules, the fake one shown instead. Passed to the detail
 * page as the "value_transfer_to_post_detail" extra.
 */
public class PostItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private int type;
    private long commentId;
    private long moduleId;
    private long schoolId;
    /** The module's name. */
    private String title;
    private String postTitle;
    private String content;
    private String postContent;
    private String summary;
    private String description;
    private long ownerRealId;
    private String ownerRealName;
    private String ownerRealHeadUrl;
    private long ownerFakeId;
    private String ownerFakeName;
    private long createTime;
    private long updateTime;
    private long viewCount;
    private long commentCount;
    private int likeCount;
    private long photoCount;
    private String originalUrl;
    private String mainUrl;
    private String largeUrl;
    private long largeWidth;
    private long largeHeight;
    private boolean highlight;
    private boolean top;
    private boolean hidden;
    private ArrayList<PhotoObject> photos;
    private PostItem$LikeInfo likeInfo;
    /** For a school activity post: its name, time and place. */
    public String activityTitle;
    public String activityTime;
    public String activityPlace;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getModuleId() {
        return moduleId;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The module (plate) the post is in, by name. */
    public String getPlate() {
        return title;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public void setPostTitle(String postTitle) {
        this.postTitle = postTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getOwnerRealId() {
        return ownerRealId;
    }

    public void setOwnerRealId(long ownerRealId) {
        this.ownerRealId = ownerRealId;
    }

    /** The owner, by real id. */
    public long getOwnerId() {
        return ownerRealId;
    }

    public long getUserId() {
        return ownerRealId;
    }

    public String getOwnerRealName() {
        return ownerRealName;
    }

    public void setOwnerRealName(String ownerRealName) {
        this.ownerRealName = ownerRealName;
    }

    public String getOwnerRealHeadUrl() {
        return ownerRealHeadUrl;
    }

    public void setOwnerRealHeadUrl(String ownerRealHeadUrl) {
        this.ownerRealHeadUrl = ownerRealHeadUrl;
    }

    public long getOwnerFakeId() {
        return ownerFakeId;
    }

    public void setOwnerFakeId(long ownerFakeId) {
        this.ownerFakeId = ownerFakeId;
    }

    public String getOwnerFakeName() {
        return ownerFakeName;
    }

    public void setOwnerFakeName(String ownerFakeName) {
        this.ownerFakeName = ownerFakeName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getViewCount() {
        return viewCount;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public long getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(long photoCount) {
        this.photoCount = photoCount;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getLargeUrl() {
        return largeUrl;
    }

    public void setLargeUrl(String largeUrl) {
        this.largeUrl = largeUrl;
    }

    public long getLargeWidth() {
        return largeWidth;
    }

    public void setLargeWidth(long largeWidth) {
        this.largeWidth = largeWidth;
    }

    public long getLargeHeight() {
        return largeHeight;
    }

    public void setLargeHeight(long largeHeight) {
        this.largeHeight = largeHeight;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    /** An essence (highlighted) post. */
    public boolean isEssence() {
        return highlight;
    }

    public void setEssence(boolean essence) {
        this.highlight = essence;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public ArrayList<PhotoObject> getPhotos() {
        return photos;
    }

    public void setPhotos(List photos) {
        this.photos = photos == null ? null : new ArrayList<PhotoObject>(photos);
    }

    /**
     * The picture urls of the post: the main url of each photo of its photo list, or else its one
     * flat picture; null when it has none.
     */
    public String[] getPostPicUrls() {
        if (photos != null && !photos.isEmpty()) {
            String[] urls = new String[photos.size()];
            for (int i = 0; i < urls.length; i++) {
                PhotoObject photo = photos.get(i);
                urls[i] = photo.mainUrl != null ? photo.mainUrl : photo.largeUrl;
            }
            return urls;
        }
        if (mainUrl != null) {
            return new String[]{mainUrl};
        }
        if (largeUrl != null) {
            return new String[]{largeUrl};
        }
        return null;
    }

    public PostItem$LikeInfo getLikeInfo() {
        return likeInfo;
    }

    public void setLikeInfo(PostItem$LikeInfo likeInfo) {
        this.likeInfo = likeInfo;
    }

    @Override
    public String toString() {
        return "PostItem{id=" + id + ", type=" + type + ", moduleId=" + moduleId + ", schoolId=" + schoolId
                + ", ownerRealId=" + ownerRealId + ", title=" + title + ", postTitle=" + postTitle
                + ", commentCount=" + commentCount + ", likeCount=" + likeCount + ", photoCount=" + photoCount + "}";
    }
}
