/*
 * Carries a shared link's comment data: title, image URLs, summary, owner id, its own source id,
 * share URL, type and a public allowForward flag, with the common feed fields handed to
 * ShareCommentModel.
 */
package com.meltavex.mini.android.comment;

import android.text.SpannableString;

public class ShareLinkCommentModel extends ShareCommentModel {
    private String title;
    private String[] imageUrls;
    private String summary;
    private long ownerId;
    private long sourceId3;
    private String shareUrl;
    private int type;
    public boolean allowForward;

    public ShareLinkCommentModel(String ownerName,
                                 String time, int sourceId, Boolean privacy,
                                 SpannableString content, long likeCount, int shareCount,
                                 int commenCount, int likeStatus, String ubbContent,
                                 String headUrl, String title, String[] imageUrls,
                                 String summary, long sourceOwnerId, long sourceId3,
                                 String shareUrl, int type, boolean allowForward,
                                 int sourceType) {
        // The superclass receives 0 in place of the sourceId and likeStatus arguments.
        super(ownerName, time, 0, privacy, content,
                likeCount, shareCount, commenCount, 0, ubbContent, headUrl,
                sourceType);
        this.title = title;
        this.imageUrls = imageUrls;
        this.summary = summary;
        // sourceOwnerId is kept here and returned by getOwnerId.
        this.ownerId = sourceOwnerId;
        this.sourceId3 = sourceId3;
        this.shareUrl = shareUrl;
        this.type = type;
        this.allowForward = allowForward;
    }

    /**
     * Returns sourceId3 rather than the int sourceId constructor argument.
     */
    public final long getSourceId() {
        return sourceId3;
    }

    public final long getOwnerId() {
        return ownerId;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this model.
     */
    public final String[] getImageUrls() {
        return imageUrls;
    }

    public final String getSummary() {
        return summary;
    }

    public final int getType() {
        return type;
    }
}
