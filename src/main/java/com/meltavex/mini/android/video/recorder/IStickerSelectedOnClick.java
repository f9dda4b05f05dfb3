package com.meltavex.mini.android.video.recorder;

import com.meltavex.filter.gpuimage.util.DyStickersParam;

/**
 * Told which dynamic sticker was picked on the sticker panel; null when the sticker was cleared.
 */
public interface IStickerSelectedOnClick {
    void onStickerSelected(DyStickersParam dyStickersParam);
}
