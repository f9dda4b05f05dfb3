/*
 * Caches the views of one gift-ranking row. LiveRoomGiftRankingAdapter.getView fills the fields
 * once per inflated row and stores the holder as the row's tag, and bindView reads them on every
 * bind. Most view fields are null-checked in bindView before use, so a layout without a given view
 * still binds.
 */
package com.meltavex.mini.android.live.giftRanking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;

public class LiveRoomGiftRankingAdapter$RankingPersonHolder {
    public LinearLayout container;
    public TextView descriptionView;
    public TextView followButton;
    public ImageView badgeIcon;
    public CommonHeadImageView avatarView;
    public AutoAttachRecyclingImageView photoView;
    public RelativeLayout rankLayout;
    public ImageView rankIcon;
    public TextView nameView;
    public TextView scoreView;
    public TextView rankText;
    public View rootView;
    public TextView identityView;
    private LiveRoomGiftRankingAdapter adapter;

    /**
     * The adapter argument is not stored, and no field is set here.
     */
    public LiveRoomGiftRankingAdapter$RankingPersonHolder(LiveRoomGiftRankingAdapter adapter) {
    }
}
