package com.meltavex.mini.android.view;

import android.view.View;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

/**
 * The views of one banner page.
 */
public class BannerViewPagerAdapter$BannerHolder {
    public final View itemView;
    public final AutoAttachRecyclingImageView imageView;

    public BannerViewPagerAdapter$BannerHolder(AutoAttachRecyclingImageView imageView) {
        this.itemView = imageView;
        this.imageView = imageView;
    }
}
