/*
 * Callback interface that the tag pager adapter stores for signalling an added tag.
 */
package com.meltavex.mini.android.video;

public interface VideoTagAdapter$AddTagListener {
    void onTagAdded();
}
