/*
 * Caches the views of one list row. getView looks them up once for each inflated row, fills every
 * public field right after construction and stores the holder as the row's tag for reuse.
 */
package com.meltavex.mini.android.reward.like;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

class RewardLikeFragment$RewardLikeAdapter$ViewHolder {
    public TextView actionButton;
    public RoundedImageView avatarView;
    public View bottomDivider;
    public TextView countView;
    private RewardLikeFragment$RewardLikeAdapter adapter;
    public TextView followedView;
    public View footerDivider;
    public TextView nameView;
    public View topDivider;

    RewardLikeFragment$RewardLikeAdapter$ViewHolder(RewardLikeFragment$RewardLikeAdapter rewardLikeFragment$RewardLikeAdapter) {
    }
}
