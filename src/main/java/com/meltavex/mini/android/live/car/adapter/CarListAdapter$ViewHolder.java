/*
 * Holds the views of one two-column list row, so the adapter looks them up once per inflated row
 * and reuses them when the row view is recycled.
 */
package com.meltavex.mini.android.live.car.adapter;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class CarListAdapter$ViewHolder {
    /**
     * The left and right halves contain the same child ids, so each child is looked up inside its
     * own half.
     */
    public View leftItemView;
    public View rightItemView;

    public AutoAttachRecyclingImageView leftBadgeImage;
    public AutoAttachRecyclingImageView leftCarImage;
    public TextView leftNameText;
    public TextView leftTokenCountText;
    public TextView leftDescriptionText;

    public AutoAttachRecyclingImageView rightBadgeImage;
    public AutoAttachRecyclingImageView rightCarImage;
    public TextView rightNameText;
    public TextView rightTokenCountText;
    public TextView rightDescriptionText;

    private CarListAdapter adapter;

    public CarListAdapter$ViewHolder(CarListAdapter adapter) {}
}
