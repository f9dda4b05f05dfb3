package com.meltavex.mini.android.worldproxy;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

/**
 * 订阅号列表行的视图
 */
public class CommonSubscribeAccountLayoutHolder {
    public RoundedImageView headImage;
    public TextView nameText;
    public TextView descText;
    public Button actionButton;
    public ImageView divider;
    public ImageView arrowIcon;
}
