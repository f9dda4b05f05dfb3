/*
 * Caches the child views of one inflated news-ad row so that a recycled row can be rebound without
 * looking its views up again. The constructor finds each view by id once. TanxAd's getAdView
 * stores the holder as the row's tag, and its bindAd fills the title, description, image and
 * dislike views.
 */
package com.meltavex.mini.android.newsfeed.newsad;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class TanxAd$NewsAdHolder {
    /**
     * Thumbnails in display order. bindAd loads imageUrls[0..2] into slots 0..2, so the layout
     * must contain all three ids.
     */
    public AutoAttachRecyclingImageView[] adImages = new AutoAttachRecyclingImageView[3];
    public TextView descView;
    public ImageView dislikeButton;
    public LinearLayout imageContainer;
    public AutoAttachRecyclingImageView singleImageView;
    private TanxAd adOwner;
    private TextView tagView;
    public TextView titleView;

    public TanxAd$NewsAdHolder(TanxAd adOwner, View view) {
        this.titleView = (TextView) view.findViewById(R.id.feed_base_title);
        this.descView = (TextView) view.findViewById(R.id.feed_base_abstract);
        this.dislikeButton = (ImageView) view.findViewById(R.id.feed_base_dislike);
        this.singleImageView = (AutoAttachRecyclingImageView) view.findViewById(R.id.feed_base_image_large);
        this.imageContainer = (LinearLayout) view.findViewById(R.id.feed_base_image_3ln);
        this.adImages[0] = (AutoAttachRecyclingImageView) view.findViewById(R.id.feed_base_image_1n);
        this.adImages[1] = (AutoAttachRecyclingImageView) view.findViewById(R.id.feed_base_image_2n);
        this.adImages[2] = (AutoAttachRecyclingImageView) view.findViewById(R.id.feed_base_image_3n);
        view.findViewById(R.id.feed_base_tag);
    }
}
