/*
 * Holds a blog entry's title, text, password, blog id, author id and flag on top of the shared
 * comment fields.
 */
package com.meltavex.mini.android.comment;

import android.text.SpannableString;

public class BlogCommentModel extends BaseCommentModel {

    public static int TYPE_TEXT = 1;

    public static int TYPE_IMAGE = 2;

    public static int TYPE_VIDEO = 3;

    public static int TYPE_AUDIO = 4;

    public String title;

    private String password;

    public long blogId;

    public String content;

    public long userId;

    public int flag;

    public BlogCommentModel(String headUrl, String userName, int type, Boolean isPrivate,
            SpannableString content, long stamp, int replyCount, int rank, int status,
            String blogTitle, String title, long time, String password, long blogId, long userId,
            int flag,int sourceId) {
        // The base always receives 0 for type and status, whatever type and status arguments are
        // given.
        super(headUrl, userName, 0, isPrivate, content, stamp, replyCount,
                rank, 0,sourceId);
        // The arguments cross over: the title field takes blogTitle, and the String content field,
        // which hides the base SpannableString content, takes the title argument.
        this.title = blogTitle;
        this.content = title;
        this.password = password;
        this.blogId = blogId;
        this.userId = userId;
        this.flag = flag;
    }

    public final String getPassword() {
        return password;
    }
}
