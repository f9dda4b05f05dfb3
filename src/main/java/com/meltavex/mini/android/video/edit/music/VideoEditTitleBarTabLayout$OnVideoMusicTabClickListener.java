/*
 * Receives the index of a tapped category tab after the highlight has moved to it.
 */
package com.meltavex.mini.android.video.edit.music;

interface VideoEditTitleBarTabLayout$OnVideoMusicTabClickListener {
    void onTabSelected(int i);
}
