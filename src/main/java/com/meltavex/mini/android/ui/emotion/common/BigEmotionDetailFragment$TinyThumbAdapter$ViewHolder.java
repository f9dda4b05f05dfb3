/*
 * Holds the four thumbnail image views of one grid row. getView stores it as the row's tag so
 * recycled rows skip the lookups. The slots show picture indexes row*4 through row*4+3.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class BigEmotionDetailFragment$TinyThumbAdapter$ViewHolder {
    private BigEmotionDetailFragment$TinyThumbAdapter adapter;
    public AutoAttachRecyclingImageView thumb1;
    public AutoAttachRecyclingImageView thumb2;
    public AutoAttachRecyclingImageView thumb3;
    public AutoAttachRecyclingImageView thumb4;

    BigEmotionDetailFragment$TinyThumbAdapter$ViewHolder(BigEmotionDetailFragment$TinyThumbAdapter adapter) {
        this.adapter = adapter;
    }
}
