package com.meltavex.mini.android.video.edit.coversticker;

import android.graphics.Canvas;

/**
 * Draws the stickers placed on the cover onto a frame of the video when the cover is made.
 */
public interface CoverStickerMixer {
    void drawToCanvas(Canvas canvas);
}
