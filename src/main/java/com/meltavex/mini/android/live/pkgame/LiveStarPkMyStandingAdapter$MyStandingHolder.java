/*
 * Holds the result icon, avatar, name and score views of one standings row. It is stored as the
 * row's tag so a recycled row can be rebound without fresh lookups.
 */
package com.meltavex.mini.android.live.pkgame;

import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;

final class LiveStarPkMyStandingAdapter$MyStandingHolder {
    RoundedImageView avatar;
    TextView nameView;
    ImageView resultIcon;
    TextView scoreView;
    private LiveStarPkMyStandingAdapter adapter;

    LiveStarPkMyStandingAdapter$MyStandingHolder(LiveStarPkMyStandingAdapter liveStarPkMyStandingAdapter) {
    }
}
