/*
 * Like UI updater that keeps the icon, count view, activity and showZeroCount flag for redrawing.
 * Each setLiked2 call lets the base class apply the like state, then posts a redraw task to the UI
 * thread.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.like.AbsLikeUiUpdater;
import com.meltavex.mini.android.like.LikeData;

class PhotoStampOrTagGatherFragment$LikeCountUpdater extends AbsLikeUiUpdater {
    private PhotoStampOrTagGatherFragment fragment;
    private LinearLayout container;
    ImageView icon;
    TextView countView;
    Activity activity;
    boolean showZeroCount;

    public PhotoStampOrTagGatherFragment$LikeCountUpdater(PhotoStampOrTagGatherFragment photoTagsGatherFragment, LikeData likeData, View icon, View container, Activity activity, TextView countView, boolean showZeroCount) {
        super(likeData, icon, activity);
        // The icon view must be an ImageView, or this cast throws.
        this.icon = (ImageView) icon;
        this.countView = countView;
        this.activity = activity;
        this.showZeroCount = showZeroCount;
    }

    @Override
    public final void setLiked2(boolean liked) {
        // super runs first, so the posted redraw reads the state the base update left behind.
        super.setLiked2(liked);
        runOnUiThread(new PhotoStampOrTagGatherFragment$LikeCountUpdater$1(this, liked));
    }
}
