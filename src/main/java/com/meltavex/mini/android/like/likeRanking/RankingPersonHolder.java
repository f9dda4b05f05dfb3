/*
 * Caches a list row's child views so getView looks them up only once per inflated row, and it is
 * stored as that row's tag. The adapter fills each field it uses after construction, and both
 * binding paths check most of them for null before use.
 */
package com.meltavex.mini.android.like.likeRanking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

public class RankingPersonHolder
{
    public RoundedImageView avatarView;
    public TextView descView;
    public View divider;
    public TextView nameView;
    public TextView praiseCountView;
    public TextView relationButton;
    public LinearLayout clickArea;
    public ImageView rankIcon;
    public TextView rankText;
    public ImageView vipIcon;
    public ImageView verifiedIcon;
    public RelativeLayout extraLayout;
    public TextView subTextView;
    public View contentArea;
    private LikeRankingPersonListAdapter adapter;

    /**
     * Fields start null and are assigned by getView after the row is inflated.
     */
    public RankingPersonHolder(LikeRankingPersonListAdapter adapter) {}
}
