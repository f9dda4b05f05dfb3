/*
 * Hide-slide listener that runs once the title bar has slid away. It hides both the title view and
 * the shadow view, clears the bar's animation, disables the activity's animation flag and launches
 * SearchFriendActivity with the captured position and friend list.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.view.animation.Animation;

import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.List;

final class SearchFriendAnimationUtil$7 implements Animation.AnimationListener {
    private View titleView;
    private View shadowView;
    private View titleBar;
    private BaseActivity activity;
    private int position;
    private List items;

    SearchFriendAnimationUtil$7(View view, View view2, View view3, BaseActivity baseActivity, int pos, List list) {
        this.titleView = view;
        this.shadowView = view2;
        this.titleBar = view3;
        this.activity = baseActivity;
        this.position = pos;
        this.items = list;
    }

    public final void onAnimationEnd(Animation animation) {
        this.titleView.setVisibility(View.GONE);
        // Neither titleView nor shadowView is null-checked, so both must be non-null when the
        // slide ends.
        this.shadowView.setVisibility(View.GONE);
        this.titleBar.clearAnimation();
        this.activity.setAnimationEnabled(false);
        SearchFriendActivity.launchWithFriends(this.activity, this.position, this.items);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
