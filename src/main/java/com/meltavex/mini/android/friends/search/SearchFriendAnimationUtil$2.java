/*
 * Hide-slide listener that, when the slide ends, hides the title view if there is one, clears the
 * title bar's animation, disables the activity's animation flag and launches SearchFriendActivity
 * with the captured position and friend list.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.view.animation.Animation;

import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.List;

final class SearchFriendAnimationUtil$2 implements Animation.AnimationListener {
    private View titleView;
    private View titleBar;
    private BaseActivity activity;
    private int position;
    private List items;

    SearchFriendAnimationUtil$2(View view, View view2, BaseActivity baseActivity, int pos, List list) {
        this.titleView = view;
        this.titleBar = view2;
        this.activity = baseActivity;
        this.position = pos;
        this.items = list;
    }

    public final void onAnimationEnd(Animation animation) {
        // titleView may be null here, while titleBar is dereferenced without a check.
        if (this.titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }
        this.titleBar.clearAnimation();
        this.activity.setAnimationEnabled(false);
        SearchFriendActivity.launchWithFriends(this.activity, this.position, this.items);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
