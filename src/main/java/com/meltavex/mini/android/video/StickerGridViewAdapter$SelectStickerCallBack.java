/*
 * Told which sticker a grid click has just selected.
 */
package com.meltavex.mini.android.video;

import com.meltavex.mini.android.video.entity.StickerItem;

public interface StickerGridViewAdapter$SelectStickerCallBack {
    void onStickerSelected(StickerItem stickerItem);
}
