/*
 * Holds the views of a brand video feed row. The constructor resolves each view by id under
 * contentView and stores the ones BrandVideo.bindHolder fills: title, detail area with cover and
 * texts, the video container and the share button.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.newsfeed.video.SquareRectView;
import com.meltavex.mini.android.view.BorderRelativeLayout;

/**
 * 品牌视频holder
 * 
 */
public class BrandVideoHolder {
    
    private LinearLayout containerLayout;
    public BorderRelativeLayout borderLayout;
    public TextView titleText;
    public LinearLayout detailLayout;
    public RoundedImageView coverImage;
    public TextView subtitleText;
    public TextView actionText;
    /**
     * BrandVideo sets this container's height, adds a TextureView at index 0 and attaches play
     * clicks to it, so its child count matters there.
     */
    public SquareRectView videoContainer;
    public ImageView shareButton;
    
    /**
     * A missing id leaves its field null and a mismatched view type fails its cast; the info
     * layout lookup keeps no reference.
     */
    public BrandVideoHolder(View contentView) {
        borderLayout = (BorderRelativeLayout) contentView.findViewById(R.id.brand_video_border_layout);
        contentView.findViewById(R.id.brand_video_info_layout);
        titleText = (TextView) contentView.findViewById(R.id.brand_video_title);
        detailLayout = (LinearLayout) contentView.findViewById(R.id.brand_video_details);
        coverImage = (RoundedImageView) contentView.findViewById(R.id.brand_video_cover_image);
        subtitleText = (TextView) contentView.findViewById(R.id.brand_video_subtitle);
        actionText = (TextView) contentView.findViewById(R.id.brand_video_action);
        videoContainer = (SquareRectView) contentView.findViewById(R.id.brand_video_layout);
        shareButton = (ImageView) contentView.findViewById(R.id.brand_video_share);

    }
    
    
}
