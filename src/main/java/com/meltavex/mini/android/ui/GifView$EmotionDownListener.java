package com.meltavex.mini.android.ui;

import com.meltavex.mini.android.utils.gif.Gif;

/**
 * Callback receiving a downloaded emotion GIF together with its code.
 */
public interface GifView$EmotionDownListener {
    void onEmotionDownloaded(Gif gif, String code);
}
