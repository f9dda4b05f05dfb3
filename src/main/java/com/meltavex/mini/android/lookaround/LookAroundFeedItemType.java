/*
 * Named integer codes; the adapter compares itemType against the values 1, 2, 6, 8 and 10.
 */
package com.meltavex.mini.android.lookaround;

public class LookAroundFeedItemType {
    private static int TYPE_ALBUM = 8;
    private static int TYPE_BLOG = 1;
    private static int TYPE_PHOTO = 2;
    private static int TYPE_SHARE = 5;
    private static int TYPE_TEXT = 6;
    private static int TYPE_VIDEO = 10;
}
