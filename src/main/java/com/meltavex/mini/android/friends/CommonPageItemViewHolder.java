/*
 * Holds the views of one common-page list row. init looks each view up by id in the inflated row
 * and casts it, and clear drops the head image's drawable before the holder is reused. init must
 * run first, since every field is null until then.
 */
package com.meltavex.mini.android.friends;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;

/**
 * 公共页View持有者
 */
public class CommonPageItemViewHolder {

    public CommonHeadImageView headImage;
    public TextView nameText;
    public ImageView statusIcon;
    public TextView descText;
    public TextView subtitleText;
    public TextView countText;
    public ImageView vipIcon;
    public Button actionButton;
    public ImageView divider;
    public ImageView arrowIcon;

    /**
     * 清除头像图片.
     */
    public final void clear() {
        // Skipped before init, while headImage is still null.
        if (this.headImage != null) {
            this.headImage.setImageDrawable(null);
        }
    }

    /**
     * 初始化全部View.
     */
    public final void init(View view) {
        // Each cast must match the widget type in the layout or it throws ClassCastException; an
        // id that is not found leaves its field null.
        this.headImage = (CommonHeadImageView) view.findViewById(R.id.cph_img);
        this.nameText = (TextView) view.findViewById(R.id.cph_name);
        this.statusIcon = (ImageView) view.findViewById(R.id.cph_status);
        this.descText = (TextView) view.findViewById(R.id.cph_text);
        this.subtitleText = (TextView) view.findViewById(R.id.fl_count);
        this.countText = (TextView) view.findViewById(R.id.common_page_one_numbers_1);
        this.actionButton = (Button) view.findViewById(R.id.chat);
        this.vipIcon = (ImageView) view.findViewById(R.id.common_item_vip_icon);
        this.divider = (ImageView) view.findViewById(R.id.common_item_divider);
        this.arrowIcon = (ImageView) view.findViewById(R.id.common_item_right_arrow);
    }
}
