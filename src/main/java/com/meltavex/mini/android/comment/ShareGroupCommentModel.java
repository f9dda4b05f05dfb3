/*
 * Holds a shared group's comment data on top of ShareCommentModel, reusing several constructor
 * slots for group fields: sourceUbbContent becomes the group name, sourceImage the image URL,
 * sourceImageWidth and sourceImageHeight the member count and maximum, and title the description.
 * ownerId is kept as uid, and sourceId_2 is what getSourceId returns.
 */
package com.meltavex.mini.android.comment;

import android.text.SpannableString;

public class ShareGroupCommentModel extends ShareCommentModel {
    /**
     * The fragment reads this to choose how the head image loads (1 or 4 use headUrl) and whether
     * to fetch details (only 2 does).
     */
    public int fromType;
    private String groupName;
    private String groupImageUrl;
    private long memberCount;
    private long maxMember;
    private String description;

    private long uid;

    private long sourceId2;

    public ShareGroupCommentModel(String ownerName, long ownerId,
                                  String time, int sourceId, Boolean privacy,
                                  SpannableString content, long likeCount, int shareCount,
                                  int commenCount, int likeStatus, String ubbContent,
                                  String headUrl, int sourceType, long sourceOwnerId,
                                  String sourceUbbContent, String sourceImage,
                                  long sourceImageWidth, long sourceImageHeight, String title,
                                  int fromType, long sourceId_2
    ) {
    	// The superclass receives 0 in place of the sourceId and likeStatus arguments.
    	// sourceOwnerId is not stored anywhere.
    	super(ownerName, time, 0, privacy, content,
    	        likeCount, shareCount, commenCount, 0, ubbContent, headUrl,
    	        sourceType);
    	this.groupName = sourceUbbContent;
        this.groupImageUrl = sourceImage;
        this.memberCount = sourceImageWidth;
        this.maxMember = sourceImageHeight;
        this.description = title;
        this.fromType = fromType;


        this.uid = ownerId;
        this.sourceId2 = sourceId_2;
    }

    public final void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public final void setGroupImageUrl(String groupImageUrl) {
        this.groupImageUrl = groupImageUrl;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns sourceId2, the value launch stores under "source_id", rather than the int sourceId
     * constructor argument.
     */
    public final long getSourceId() {
        return sourceId2;
    }

    public final String getGroupName() {
        return groupName;
    }

    public final String getGroupImageUrl() {
        return groupImageUrl;
    }

    public final long getMemberCount() {
        return memberCount;
    }

    public final long getMaxMember() {
        return maxMember;
    }

    public final String getDescription() {
        return description;
    }

    public final long getUid() {
        return uid;
    }

    public final void setGroupId(long groupId) {

    }

    public final void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public final void setMaxMember(long maxMember) {
        this.maxMember = maxMember;
    }
}
