/*
 * Eight values naming what kind of item a comment belongs to. They are held in
 * DeleteCommentParameters.commentFrom.
 */
package com.meltavex.mini.android.comment;

public enum BaseCommentFragment$DeleteCommentParameters$CommentFrom {
    BLOG,
    PHOTOS,
    PLACE,
    SHORTVIDEO,
    STATUS,
    COMMENT,
    SHARE,
    VOICESTATUS
}
