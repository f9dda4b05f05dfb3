/*
 * Holds the views of one ranking list row, so the ranking adapter can rebind a recycled row
 * without looking its views up again. Neither constructor sets a field, so every view field stays
 * null until the code that inflates the row assigns it.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

class FansGroupManager$GroupRankingListAdapter$GroupRankingHolder {

    public TextView scoreText;
    public ImageView avatarIcon;
    public RoundedImageView avatarImage;
    public TextView levelText;
    public TextView nameText;
    public View rootView;
    public TextView rankText;
    public TextView rankLabelText;
    private FansGroupManager$GroupRankingListAdapter adapter;

    private FansGroupManager$GroupRankingListAdapter$GroupRankingHolder(
            FansGroupManager$GroupRankingListAdapter fansGroupManagergrouprankinglistadapter) {
    }

    FansGroupManager$GroupRankingListAdapter$GroupRankingHolder(
            FansGroupManager$GroupRankingListAdapter fansGroupManagergrouprankinglistadapter,
            byte byte1) {
        this(fansGroupManagergrouprankinglistadapter);
    }
}
