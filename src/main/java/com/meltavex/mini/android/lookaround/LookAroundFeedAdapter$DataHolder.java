/*
 * View holder for one feed row. getView fills its fields once, when it inflates feed_cell, stores
 * the holder as the row's tag and reads it back on recycled rows. Each later bind then works on
 * these references without looking the views up again.
 */
package com.meltavex.mini.android.lookaround;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class LookAroundFeedAdapter$DataHolder {
    public FrameLayout contentFrame;
    public TextView descriptionView;
    public TextView headlineView;
    public AutoAttachRecyclingImageView imageView;
    public RelativeLayout infoLayout;
    public TextView sectionView;
    public TextView timeView;
    private LookAroundFeedAdapter adapter;
    public LinearLayout container = null;
    public TextView titleView = null;
    public ImageView typeIcon = null;
    public ImageView badgeIcon = null;

    private LookAroundFeedAdapter$DataHolder(LookAroundFeedAdapter lookAroundFeedAdapter) {
        this.contentFrame = null;
        this.infoLayout = null;
        this.imageView = null;
        this.headlineView = null;
        this.descriptionView = null;
        this.timeView = null;
        this.sectionView = null;
    }

    /**
     * getView creates holders through this package-visible constructor; it ignores the byte
     * argument and delegates to the private constructor.
     */
    LookAroundFeedAdapter$DataHolder(LookAroundFeedAdapter lookAroundFeedAdapter, byte b) {
        this(lookAroundFeedAdapter);
    }
}
