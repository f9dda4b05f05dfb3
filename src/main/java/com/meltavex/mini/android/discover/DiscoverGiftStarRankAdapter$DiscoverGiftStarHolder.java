/*
 * Caches one rank row's views so getView looks them up only when a row is first inflated. The
 * three arrays are parallel slots: index i of giftContainers, giftImages and starImages belong to
 * the same supporter position. getView fills every field after construction.
 */
package com.meltavex.mini.android.discover;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class DiscoverGiftStarRankAdapter$DiscoverGiftStarHolder {
    public AutoAttachRecyclingImageView avatarImage;
    public View divider;
    public TextView emptyHintText;
    public RoundedImageView[] giftImages = new RoundedImageView[3];
    public FrameLayout[] giftContainers = new FrameLayout[3];
    public TextView nameText;
    public AutoAttachRecyclingImageView[] starImages = new AutoAttachRecyclingImageView[3];
    private DiscoverGiftStarRankAdapter adapter;

    public DiscoverGiftStarRankAdapter$DiscoverGiftStarHolder(DiscoverGiftStarRankAdapter discoverGiftStarRankAdapter) {
    }
}
