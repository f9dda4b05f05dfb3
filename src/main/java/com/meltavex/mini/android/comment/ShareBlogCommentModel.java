/*
 * Adds blog fields to ShareCommentModel. The constructor sends title and remark to the parent as
 * its source title and remark, stores title2 as the blog's own title, and keeps the blog id,
 * times, type and status.
 */
package com.meltavex.mini.android.comment;

import android.text.SpannableString;

public class ShareBlogCommentModel extends ShareCommentModel {
    public String title;
    public String content;
    public long blogId;
    public long createTime;
    public long updateTime;
    public int status2;
    public int blogType;

    /**
     * Passes 0 in the parent's third and ninth positions and feedType as its last argument.
     */
    public ShareBlogCommentModel(String headUrl, String feedSource, int feedTime, Boolean isVip, SpannableString feedContent, long feedSourceId, int sourceType, int commentVolume, int feedVolume, String title, String remark, long blogId, String title2, String content, long createTime, long remark2, int updateTime, int blogType, int status, int feedType) {
        super(headUrl, feedSource, 0, isVip, feedContent, feedSourceId, sourceType, commentVolume, 0, title, remark, feedType);
        this.title = title2;
        this.content = content;
        this.blogId = blogId;
        this.createTime = createTime;
        this.updateTime = remark2;
        this.status2 = status;
        this.blogType = blogType;
    }

    public static int KIND_FIRST = 1;
    public static int KIND_SECOND = 2;
    public static int KIND_THIRD = 3;
    public static int KIND_FOURTH = 4;
}
