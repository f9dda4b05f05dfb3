/*
 * Callback the music adapter invokes with a row position when an unselected row's container is
 * clicked.
 */
package com.meltavex.mini.android.video.edit.music;

interface VideoEditMusicAdapter$IItemClickListener {
    void onItemClick(int i);
}
