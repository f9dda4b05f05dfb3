/*
 * Like updater for one discover row: it keeps the row's icon and count views plus the values used
 * in like logs, and turns each like-state change into a UI task. The adapter builds a new instance
 * on each bind and registers it with LikeManager.
 */
package com.meltavex.mini.android.discover;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.like.AbsLikeUiUpdater;
import com.meltavex.mini.android.like.LikeData;

public class DiscoverContentListAdapter$LikeCountUpdater extends AbsLikeUiUpdater {
    Activity activity;
    TextView countView;
    int feedIndex;
    int feedType;
    ImageView iconView;
    long pageId;
    private boolean shown;

    public DiscoverContentListAdapter$LikeCountUpdater(LikeData likeData, View view, Activity activity, TextView textView, int feedType, int feedIndex, long pageId) {
        super(likeData, view, activity);
        // The passed view must be an ImageView or this cast throws ClassCastException.
        this.iconView = (ImageView) view;
        this.countView = textView;
        this.activity = activity;
        this.feedType = feedType;
        this.feedIndex = feedIndex;
        this.pageId = pageId;
    }

    @Override
    public final void setLiked2(boolean liked) {
        super.setLiked2(liked);
        // The first call is the one made while binding; it shows the state without logging a like.
        runOnUiThread(new DiscoverContentListAdapter$LikeCountUpdater$1(this, liked, this.shown));
        this.shown = true;
    }
}
