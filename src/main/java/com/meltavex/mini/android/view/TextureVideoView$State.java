/*
 * Lifecycle states of the view's player, from a fresh or reset player through to release.
 */
package com.meltavex.mini.android.view;

public enum TextureVideoView$State {
    UNINITIALIZED,
    PLAY,
    STOP,
    PAUSE,
    END,
    RELEASE
}
