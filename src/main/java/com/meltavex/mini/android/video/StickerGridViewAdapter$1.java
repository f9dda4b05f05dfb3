/*
 * Listens for clicks on one sticker grid cell and turns a click into a selection. It moves the
 * isFavorite mark from the adapter's previous selectedItem to the clicked item and stores that
 * item as the new selection. It then tells the adapter's callback, redraws the grid, and logs an
 * event for unlocked stickers that have a name.
 */
package com.meltavex.mini.android.video;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.video.entity.StickerItem;

class StickerGridViewAdapter$1 implements View.OnClickListener {
    private StickerGridViewAdapter adapter;
    private int position;

    /**
     * The position is fixed when the listener is built. getView builds a new listener on every
     * bind, so a recycled cell's listener always matches the row it shows now.
     */
    StickerGridViewAdapter$1(StickerGridViewAdapter stickerGridViewAdapt, int i) {
        this.adapter = stickerGridViewAdapt;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        StickerItem stickerItem = this.adapter.items.get(this.position);
        // Clicking the sticker that is already selected does nothing while it is not yet used,
        // when both share the same non-empty showUrl. A used sticker can be selected again and
        // fires the callback again.
        if (!TextUtils.isEmpty(stickerItem.showUrl) && stickerItem.showUrl.equals(this.adapter.selectedItem.showUrl) && !stickerItem.isUsed) {
            return;
        }
        if (this.adapter.selectedItem != null) {
            this.adapter.selectedItem.isFavorite = false;
        }
        stickerItem.isFavorite = true;
        this.adapter.selectedItem = stickerItem;
        if (this.adapter.selectCallback != null) {
            this.adapter.selectCallback.onStickerSelected(stickerItem);
        }
        new StringBuilder("popup window download url ===").append(stickerItem.androidPlayUrl);
        this.adapter.notifyDataSetChanged();
        if (!stickerItem.isLocked && !TextUtils.isEmpty(stickerItem.name)) {
            OpLog.forKey("Ca").withAction("Hi").withLabel(stickerItem.name).submit();
        }
    }
}
