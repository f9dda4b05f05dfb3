/*
 * Holder kept as the tag of a short-video row, so getView reaches its cover, avatar, badge, title
 * and card container on reuse without another lookup; the adapter argument is not kept.
 */
package com.meltavex.mini.android.video;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class ShortVideoAggregatePageAdapter$ShortVideoTypeViewHolder {
    public RoundedImageView avatarImage;
    public ImageView badgeIcon;
    public RelativeLayout cardLayout;
    public AutoAttachRecyclingImageView coverImage;
    public TextView titleText;

    public ShortVideoAggregatePageAdapter$ShortVideoTypeViewHolder(ShortVideoAggregatePageAdapter adapter) {
    }
}
