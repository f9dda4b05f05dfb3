/*
 * Wraps a brand ad row's layout. The constructor looks up each child view by resource id once and
 * keeps it in a public field, so binding code can fill the row without repeated tree searches. The
 * fields are set only by this lookup, so the holder is only as complete as the layout passed in.
 */
package com.meltavex.mini.android.newsfeed.insert.item;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

/**
 * 新鲜事品牌广告Holder
 */
public class BrandAdHolder {

    private View rootView;

    private TextView labelText;

    public LinearLayout headerLayout; // 品牌信息栏布局

    public ImageView avatarImage; // 品牌logoImage

    public RelativeLayout contentLayout; // 内容布局
    public ImageView badgeImage; // 角标ImageView

    public RoundedImageView coverImage; // 封面图图片

    public TextView nameText; // 品牌名称text
    public TextView descriptionText; // 广告描述text

    public RelativeLayout mediaLayout; // 媒体布局
    public AutoAttachRecyclingImageView photoImage; // 媒体图片

    public TextView timeText; // 广告时间
    public LinearLayout footerLayout; // 底部信息栏布局
    public ImageView footerIcon; // 底部icon

    public TextView footerText; // 底部广告文本

    public TextView countText; // 评论数
    public LinearLayout actionLayout; // 按钮布局
    public Button actionButton; // 操作按钮

    /**
     * Each field is resolved under contentView. A missing id leaves that field null, and a view of
     * another type under the id fails its cast with ClassCastException, so the layout and these
     * casts must stay in step.
     */
    public BrandAdHolder(View contentView) {
        headerLayout = (LinearLayout) contentView.findViewById(R.id.brand_ad_headerlayout_id);
        avatarImage = (ImageView) contentView.findViewById(R.id.brand_ad_brandlogo);
        // These two lookups use feed_ad_ ids rather than brand_ad_ ones, so the inflated layout
        // must also contain those views for the fields to be non-null.
        contentLayout = (RelativeLayout) contentView.findViewById(R.id.feed_ad_photo_layout);
        badgeImage = (ImageView)contentView.findViewById(R.id.feed_ad_tip_pic);
        coverImage = (RoundedImageView) contentView.findViewById(R.id.brand_ad_coverImage);
        nameText = (TextView) contentView.findViewById(R.id.brand_ad_brandname_id);
        descriptionText = (TextView) contentView.findViewById(R.id.brand_ad_description_id);
        mediaLayout = (RelativeLayout) contentView.findViewById(R.id.brand_ad_media_layout_id);
        // The media picture uses the recycling image view type, so the view inflated under this id
        // must be that class or a subclass.
        photoImage = (AutoAttachRecyclingImageView) contentView.findViewById(R.id.brand_ad_photo_imageView);
        timeText = (TextView) contentView.findViewById(R.id.brand_ad_date_id);
        footerLayout = (LinearLayout) contentView.findViewById(R.id.brand_ad_footerlayout_id);
        footerIcon = (ImageView) contentView.findViewById(R.id.brand_ad_footer_icon);
        footerText = (TextView) contentView.findViewById(R.id.brand_ad_footer_text);
        countText = (TextView) contentView.findViewById(R.id.brand_ad_comment_count_id);
        actionLayout = (LinearLayout) contentView.findViewById(R.id.brand_ad_action_layout_id);
        actionButton = (Button) contentView.findViewById(R.id.brand_ad_action_id);
    }
}
