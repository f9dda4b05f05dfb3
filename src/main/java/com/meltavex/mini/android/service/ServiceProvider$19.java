/*
 * Builds a table that maps each CommentFrom constant's ordinal to a fixed case number from 1 to 8,
 * in the order BLOG, PHOTOS, PLACE, SHORTVIDEO, STATUS, COMMENT, SHARE and VOICESTATUS. A switch
 * over a CommentFrom value can read this array at the value's ordinal and branch on the stored
 * number, which keeps the case numbers stable whatever order the enum declares its constants in.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters$CommentFrom;

// Maps each comment source to its switch case index.
class ServiceProvider$19 {
    /**
     * The array has one slot per enum constant. A slot not filled below keeps Java's default of 0.
     */
    static final int[] $SwitchMap$com$renren$mini$android$comment$BaseCommentFragment$DeleteCommentParameters$CommentFrom = new int[BaseCommentFragment$DeleteCommentParameters$CommentFrom.values().length];

    static {
        // Each assignment has its own try. If one constant is missing from the CommentFrom enum
        // loaded at run time, its NoSuchFieldError is swallowed and the remaining entries are
        // still filled.
        try {
            // For example, if BLOG has ordinal 0, index 0 holds 1.
            $SwitchMap$com$renren$mini$android$comment$BaseCommentFragment$DeleteCommentParameters$CommentFrom[BaseCommentFragment$DeleteCommentParameters$CommentFrom.BLOG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renren$mini$android$comment$BaseCommentFragment$DeleteCommentParameters$CommentFrom[BaseCommentFragment$DeleteCommentParameters$CommentFrom.PHOTOS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renren$mini$android$comment$BaseCommentFragment$DeleteCommentParameters$CommentFrom[BaseCommentFragment$DeleteCommentParameters$CommentFrom.PLACE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renren$mini$android$comment$BaseCommentFragment$DeleteCommentParameters$CommentFrom[BaseCommentFragment$DeleteCommentParameters$CommentFrom.SHORTVIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renren$mini$android$comment$BaseCommentFragment$DeleteCommentParameters$CommentFrom[BaseCommentFragment$DeleteCommentParameters$CommentFrom.STATUS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renren$mini$android$comment$BaseCommentFragment$DeleteCommentParameters$CommentFrom[BaseCommentFragment$DeleteCommentParameters$CommentFrom.COMMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renren$mini$android$comment$BaseCommentFragment$DeleteCommentParameters$CommentFrom[BaseCommentFragment$DeleteCommentParameters$CommentFrom.SHARE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$renren$mini$android$comment$BaseCommentFragment$DeleteCommentParameters$CommentFrom[BaseCommentFragment$DeleteCommentParameters$CommentFrom.VOICESTATUS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
