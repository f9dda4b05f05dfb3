/*
 * Plain data record for one feed row; its public fields are filled elsewhere. The adapter reads
 * itemType to choose the layout, badge and listener, and sectionTitle for section rows and the
 * pinned header. The click listeners pass the owner, album, title, description and publishTime
 * fields to the screens they open.
 */
package com.meltavex.mini.android.lookaround;

import android.text.SpannableStringBuilder;

import com.meltavex.mini.android.music.ugc.model.AudioModel;

public class LookAroundFeedItem {
    public String authorHeadUrl;
    public long publishTime;
    public String authorName;
    public int sourceType;
    public String mVideoUrl;
    public long albumId;
    public boolean isTopped;
    public int commentCount;
    public long ownerId;
    public long replyCount;
    public int itemType;
    public int likeCount;
    public String summary;
    public SpannableStringBuilder titleText;
    public String descriptionText;
    public String ownerName;
    public String sectionTitle;
    public long photoCount;
    public String sourceUrl;
    public String shareUrl;
    public long forwardCount;
    public String extraText;
    public long updateTime;
    public String imageUrl;
    public long mItemId;
    private String mContent;
    public String statusText;
    public String mForwardComment;
    public String mTitle;
    private int viewCount;
    public String sourceName;
    public int isVip;
    public int videoType;
    public int status;
    private AudioModel audioModel;
    /**
     * For type 1 items getView parses this with Integer.parseInt, and a value of 1 shows the video
     * type icon.
     */
    public String flagValue;
    public String mDescription;
    public String avatarUrl;
}
