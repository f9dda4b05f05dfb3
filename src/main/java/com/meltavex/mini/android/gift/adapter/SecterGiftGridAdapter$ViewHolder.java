/*
 * Holds the child views of one secret gift cell, filled in once by SecterGiftGridAdapter.getView
 * and kept as the cell's tag so recycled cells skip the lookups.
 */
package com.meltavex.mini.android.gift.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.view.IconImageView;

public class SecterGiftGridAdapter$ViewHolder {
    private SecterGiftGridAdapter adapter;
    private View rootView;
    public TextView titleText;
    public TextView priceText;
    /**
     * The badge layout and its text are looked up, but getView hides the layout for every gift.
     */
    public RelativeLayout  badgeLayout;
    public TextView  badgeText;
    public AutoAttachRecyclingImageView pictureImage;
    // 右侧分隔线
    public View firstDivider;
    // 第一排底部分隔线
    public View secondDivider;
    // 礼物图标
    public IconImageView iconImage;

    public SecterGiftGridAdapter$ViewHolder(SecterGiftGridAdapter adapter) {
    }
}
