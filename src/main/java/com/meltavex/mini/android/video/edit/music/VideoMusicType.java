/*
 * Pairs a music category id with its type name; a music fragment requests its pages by that
 * category id.
 */
package com.meltavex.mini.android.video.edit.music;

class VideoMusicType {
    int categoryId;
    String typeName;

    VideoMusicType(int categoryId, String typeName) {
        this.categoryId = categoryId;
        this.typeName = typeName;
    }
}
