/*
 * Holds one list row's child views, found once when the row is inflated and kept in the row's tag,
 * so a reused row can be bound again without searching its view tree.
 */
package com.meltavex.mini.android.lbsgroup;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

class LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter$ViewHolder {
    AutoAttachRecyclingImageView avatarView = null;
    TextView nameView = null;
    TextView memberCountView;
    TextView descriptionView;
    ImageView levelLogoView;
    private LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter adapter;

    LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter$ViewHolder(LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter lbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter) {
    }
}
