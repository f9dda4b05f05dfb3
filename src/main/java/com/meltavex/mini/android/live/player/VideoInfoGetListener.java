/*
 * Callback for when the player is prepared and when the video size changes.
 */
package com.meltavex.mini.android.live.player;

import com.ksyun.media.player.KSYMediaPlayer;

public interface VideoInfoGetListener {

    void onPlayerPrepared(KSYMediaPlayer ksyMediaPlayer);

    void onVideoSizeChanged(int width, int height);
}
