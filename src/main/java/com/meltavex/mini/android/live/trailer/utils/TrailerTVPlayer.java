package com.meltavex.mini.android.live.trailer.utils;

import com.meltavex.mini.android.profile.oct.FloatPlayer;

/**
 * Player of a trailer TV page: the floating player's controls, plus a stage callback.
 */
public interface TrailerTVPlayer extends FloatPlayer {
    void setCallback(TrailerPlayerCallback callback);
}
