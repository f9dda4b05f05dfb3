/*
 * Hide-slide listener for a location search. After the slide ends, it hides the title view, clears
 * the title bar's animation, disables activity animation and launches SearchFriendActivity with
 * the stored position and coordinates.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.view.animation.Animation;

import com.meltavex.mini.android.ui.base.BaseActivity;

final class SearchFriendAnimationUtil$3 implements Animation.AnimationListener {
    private double x;
    private double y;
    private View titleView;
    private View titleBar;
    private BaseActivity activity;
    private int position;

    SearchFriendAnimationUtil$3(View view, View view2, BaseActivity baseActivity, int pos, double lat, double lng) {
        this.titleView = view;
        this.titleBar = view2;
        this.activity = baseActivity;
        this.position = pos;
        // The constructor's lat and lng arguments are kept as x and y and passed on in that order.
        this.x = lat;
        this.y = lng;
    }

    public final void onAnimationEnd(Animation animation) {
        this.titleView.setVisibility(View.GONE);
        this.titleBar.clearAnimation();
        this.activity.setAnimationEnabled(false);
        SearchFriendActivity.launchWithLocation(this.activity, this.position, this.x, this.y);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
