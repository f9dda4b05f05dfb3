/*
 * Picture kind of an event; NewsFeedAssembler changes the action split's side shadow widths for
 * single and multi picture.
 */
package com.meltavex.mini.android.newsfeed;

public enum NewsFeedAssembler$PictureType {
    SINGLE_PICTURE_EVENT,
    MULTI_PICTURE_EVENT,
    NONE_PICTURE_EVENT;
}
