/*
 * Holds the views of a rotating-ad feed row: the rotator and its container, plus an info bar with
 * icon, title and description found by id.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.view.FlipAdLayout;

/**
 * 轮播广告Holder
 * 
 */
public class FlipperAdsHolder {

    public LinearLayout flipperLayout; // 图片与广告栏容器

    public FlipAdLayout flipAdLayout; // 图片广告播放控件

    public LinearLayout adInfoLayout; // 广告信息栏布局

    public ImageView adIconImage; // 广告icon

    public TextView adTitleText; // 广告标题

    public TextView adDescriptionText; // 文字描述

    public FlipperAdsHolder(View contentView) {
        flipperLayout = (LinearLayout) contentView.findViewById(R.id.ad_flipper_layout);
        flipAdLayout = (FlipAdLayout) contentView.findViewById(R.id.flip_ad_layout);
        adInfoLayout = (LinearLayout) contentView.findViewById(R.id.content_header);
        // These three are looked up inside adInfoLayout, so a layout without content_header fails
        // here with a NullPointerException.
        adIconImage = (ImageView) adInfoLayout.findViewById(R.id.header_icon_iv);
        adTitleText = (TextView) adInfoLayout.findViewById(R.id.title_tv);
        adDescriptionText = (TextView) adInfoLayout.findViewById(R.id.desc_tv);
    }

}
