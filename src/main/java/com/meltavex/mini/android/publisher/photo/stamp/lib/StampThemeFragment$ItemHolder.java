/*
 * Bundles the views of one grid row so they are looked up once: slots 1 to 4 each have a frame, a
 * stamp thumbnail and a VIP badge, matched by number.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class StampThemeFragment$ItemHolder {
    public FrameLayout itemFrame1;
    public FrameLayout itemFrame2;
    public FrameLayout itemFrame3;
    public FrameLayout itemFrame4;
    public AutoAttachRecyclingImageView stampImage1;
    public AutoAttachRecyclingImageView stampImage2;
    public AutoAttachRecyclingImageView stampImage3;
    public AutoAttachRecyclingImageView stampImage4;
    public ImageView vipBadge1;
    public ImageView vipBadge2;
    public ImageView vipBadge3;
    public ImageView vipBadge4;
}
