/*
 * Caches the views of one child row so they are looked up only once. The adapter's getChildView
 * inflates a row, fills these fields with findViewById and stores the holder as the row's tag.
 * When the list hands that row back for reuse, getChildView reads the holder from the tag and
 * rebinds the same views.
 */
package com.meltavex.mini.android.lbsgroup.neargroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class LbsGroupNearPoiAdapter$ChildViewHolder {
    ImageView badgeIcon;
    ImageView hotIcon;
    View divider;
    AutoAttachRecyclingImageView avatarImage;
    LinearLayout contentLayout;
    private LbsGroupNearPoiAdapter adapter;
    TextView memberCountText;
    ImageView levelIcon;
    AutoAttachRecyclingImageView coverImage;
    TextView distanceText;
    TextView nameText;
    TextView tagText;
    ImageView vipIcon;
    TextView descText;
    
    LbsGroupNearPoiAdapter$ChildViewHolder(LbsGroupNearPoiAdapter adapter) {
    }
}
