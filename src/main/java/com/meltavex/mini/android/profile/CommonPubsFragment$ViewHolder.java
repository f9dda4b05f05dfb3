/*
 * Holds one publisher row's subviews. The adapter finds them once when it inflates the row, stores
 * the holder as the view tag, and reads it back when the row is recycled; it fills the five public
 * fields itself.
 */
package com.meltavex.mini.android.profile;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class CommonPubsFragment$ViewHolder{

    public RoundedImageView avatar;
    public TextView nameText;
    public TextView accountText;
    public TextView descText;
    public AutoAttachRecyclingImageView badgeImage;
    private CommonPubsFragment fragment;
    private LinearLayout layout;

    public CommonPubsFragment$ViewHolder(CommonPubsFragment commonPubsFragment) {
    }
}
