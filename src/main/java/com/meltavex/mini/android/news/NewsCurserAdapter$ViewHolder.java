/*
 * Plain holder for the child views of one news row. Its fields are package-private and have no
 * accessors, so code in the same package sets and reads them directly.
 */
package com.meltavex.mini.android.news;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.ui.CoolEmotionLayout;
import com.meltavex.mini.android.view.CommonHeadView;
import com.meltavex.mini.android.view.SelectorTextView;

class NewsCurserAdapter$ViewHolder {
    TextView titleView;
    ImageView iconView;
    /**
     * Four fields share this image view type: thumbImage, sourceImage, photoView and thumbView.
     * Code filling a row must use the one that matches the layout in use.
     */
    AutoAttachRecyclingImageView thumbImage;
    CoolEmotionLayout emotionLayout;
    TextView timeView;
    private NewsCurserAdapter adapter;
    CommonHeadView headView;
    TextView prefixView;
    TextView suffixView;
    RelativeLayout sourceLayout;
    AutoAttachRecyclingImageView sourceImage;
    ImageView sourceIconView;
    SelectorTextView actionButton;
    RelativeLayout shareLayout;
    TextView briefView;
    TextView sourceContentView;
    ImageView markView;
    ImageView arrowView;
    AutoAttachRecyclingImageView photoView;
    TextView nameView;
    TextView contentView;
    RelativeLayout footerLayout;
    AutoAttachRecyclingImageView thumbView;
    ImageView badgeView;
    SelectorTextView actionText;
    RelativeLayout actionLayout;
    TextView countView;
    TextView subtitleView;
    TextView infoView;
    
    /**
     * This constructor is private, so instances come only through the overload below. It keeps
     * neither argument.
     */
    private NewsCurserAdapter$ViewHolder(NewsCurserAdapter newsCurserAdapter) {
    }
    
    /**
     * The byte parameter only selects this overload. Its value is ignored, and the call goes
     * straight to the private constructor.
     */
    NewsCurserAdapter$ViewHolder(NewsCurserAdapter newsCurserAdapter, byte b) {
        this(newsCurserAdapter);
    }
}
