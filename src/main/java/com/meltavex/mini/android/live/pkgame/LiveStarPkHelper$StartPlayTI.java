/*
 * Callback the helper invokes to start playing once a match is settled.
 */
package com.meltavex.mini.android.live.pkgame;

public interface LiveStarPkHelper$StartPlayTI {
    void startPlay(int i, String str);
}
