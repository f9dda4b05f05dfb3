/*
 * Caches the swatch and check-mark image views of one color row, stored as that row view's tag.
 */
package com.meltavex.mini.android.live;

import android.widget.ImageView;

class LiveCommentColorAdapter$ViewHolder {
    ImageView colorSwatch;
    ImageView selectedMark;

    private LiveCommentColorAdapter adapter;
    LiveCommentColorAdapter$ViewHolder(LiveCommentColorAdapter adapter) {}
}
