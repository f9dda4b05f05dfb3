/*
 * Holds the child views of an appreciation card, looked up once from the card's root view so
 * AppreciationAd.bindHolder can fill them without searching again. The fields are public and set
 * only here. The four thumbnail views are gathered into a list in layout order so the binder can
 * reach them by index. If an id is missing from the given view, findViewById returns null and that
 * field stays null.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.util.ArrayList;

public class AppreciationHolder {
    private static final int IMAGE_COUNT = 4;
    public LinearLayout container;
    public TextView titleText;
    public ImageButton moreButton;
    public LinearLayout imageLayout;
    public AutoAttachRecyclingImageView mainImage;
    public TextView actionText;
    public ImageView closeButton;
    /**
     * Indexes 0 to 3 hold thumbnail_iv_1 to thumbnail_iv_4, in that order.
     */
    public ArrayList<AutoAttachRecyclingImageView> thumbnails;
    public TextView userCountText;
    public Button useButton;

    public AppreciationHolder(View view) {
        this.container = (LinearLayout) view.findViewById(R.id.appreciation_container);
        this.titleText = (TextView) view.findViewById(R.id.appreciation_title);
        this.moreButton = (ImageButton) view.findViewById(R.id.more_btn);
        this.imageLayout = (LinearLayout) view.findViewById(R.id.appreciation_image_layout);
        this.mainImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.main_image);
        this.actionText = (TextView) view.findViewById(R.id.action_text);
        this.closeButton = (ImageView) view.findViewById(R.id.tag_recommend_close);
        // Capacity 4 fits exactly the four thumbnails added next.
        this.thumbnails = new ArrayList<>(4);
        this.thumbnails.add((AutoAttachRecyclingImageView) view.findViewById(R.id.thumbnail_iv_1));
        this.thumbnails.add((AutoAttachRecyclingImageView) view.findViewById(R.id.thumbnail_iv_2));
        this.thumbnails.add((AutoAttachRecyclingImageView) view.findViewById(R.id.thumbnail_iv_3));
        this.thumbnails.add((AutoAttachRecyclingImageView) view.findViewById(R.id.thumbnail_iv_4));
        this.userCountText = (TextView) view.findViewById(R.id.user_count_text);
        this.useButton = (Button) view.findViewById(R.id.use_btn);
    }
}
