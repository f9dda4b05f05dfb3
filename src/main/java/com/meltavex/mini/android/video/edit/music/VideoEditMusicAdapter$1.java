/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.meltavex.mini.android.video.edit.music;

class VideoEditMusicAdapter$1 {
}
