/*
 * Mutable holder of values for deleting a comment. The constructor sets only commentFrom; callers
 * assign the public id, text, type, url, owner, source, comment, user and numbered long fields
 * directly. The private fields have no accessors, so nothing outside this class can read them.
 */
package com.meltavex.mini.android.comment;

public class BaseCommentFragment$DeleteCommentParameters {
    private String content;
    private String extra;
    public long id;
    private String name;
    private float ratio;
    public String text;
    public int type;
    private String value;
    public long longValue1;
    public long longValue2;
    public long longValue3;
    public long longValue4;
    public long longValue5;
    public long longValue6;
    public long longValue7;
    public long longValue8;
    public long longValue9;
    public long longValue10;
    public String url;
    public BaseCommentFragment$DeleteCommentParameters$CommentFrom commentFrom;
    public long uid;
    /** The owner of the commented item, the item, the comment, and the comment's author. */
    public long ownerId;
    public long sourceId;
    public long commentId;
    public long userId;

    /**
     * Every other field keeps its Java default (0, 0f or null) until a caller assigns it.
     */
    public BaseCommentFragment$DeleteCommentParameters(BaseCommentFragment$DeleteCommentParameters$CommentFrom baseCommentFragment$DeleteCommentParameters$CommentFrom) {
        this.commentFrom = baseCommentFragment$DeleteCommentParameters$CommentFrom;
    }
}
