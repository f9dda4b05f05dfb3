/*
 * Caches the child views of one inflated ranking row so a recycled row can be rebound without
 * repeated view lookups. getView fills the fields once after inflating the row and stores the
 * holder as the row's tag; the bind code null-checks several fields before use.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;

public class GiftRankingPersonListAdapter$RankingPersonHolder {
    /**
     * Relation button; every bind either sets or clears its click listener.
     */
    public TextView actionButton;
    public RelativeLayout badgeLayout;
    public ImageView giftIcon;
    public TextView levelText;
    public TextView nameView;
    public TextView scoreText;
    /**
     * Unit label, made visible only when formatRankCount abbreviates the score.
     */
    public TextView scoreUnitText;
    public TextView subtitleView;
    public View contentView;
    public View divider;
    public LinearLayout itemLayout;
    public ImageView rankBadge;
    public TextView rankNumber;
    public CommonHeadImageView avatarView;
    public AutoAttachRecyclingImageView levelIcon;
    public AutoAttachRecyclingImageView cardImage;
    private GiftRankingPersonListAdapter adapter;
    public LinearLayout scoreLayout;

    public GiftRankingPersonListAdapter$RankingPersonHolder(GiftRankingPersonListAdapter giftRankingPersonListAdapter) {
    }
}
