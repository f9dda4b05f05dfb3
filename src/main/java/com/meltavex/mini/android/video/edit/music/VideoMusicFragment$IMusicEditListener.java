/*
 * Callbacks a music fragment fires when an item is clicked and whenever its edit state may have
 * changed.
 */
package com.meltavex.mini.android.video.edit.music;

interface VideoMusicFragment$IMusicEditListener {
    void onEditStateChanged();

    void onItemSelected(VideoMusicItem item);
}
