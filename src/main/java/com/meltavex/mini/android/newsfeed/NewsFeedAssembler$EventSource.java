/*
 * Marks which source a layout pass is for; NewsFeedAssembler picks its paddings, colours and
 * decorations by this value.
 */
package com.meltavex.mini.android.newsfeed;

public enum NewsFeedAssembler$EventSource {
    FROM_NEWSFEED,
    FROM_COMMENT;
}
