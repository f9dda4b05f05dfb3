package com.meltavex.mini.android.live.trailer.utils;

import com.meltavex.mini.android.profile.oct.OnFloatPlayerCallback;

/**
 * State callback of a trailer TV player: the same states as the floating player
 * (STATE_RENDERING_START 0, STATE_COMPLETED 1, STATE_BUFFERING_START 2, STATE_BUFFERING_END 3,
 * STATE_ERROR 4).
 */
public interface OnTrailerTVPlayerCallback extends OnFloatPlayerCallback {
}
