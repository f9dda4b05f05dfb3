/*
 * Holds one range as a start index and an end index.
 */
package com.meltavex.mini.android.video.entity;

public class TagSplitModel {
    public int endIndex;
    public int startIndex;
}
