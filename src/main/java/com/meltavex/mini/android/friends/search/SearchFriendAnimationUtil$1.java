/*
 * Listener for the title bar's hide slide. When the slide ends, it hides the title view, clears
 * the bar's animation, turns off the activity's animation flag and launches SearchFriendActivity
 * with the position, item list, uid and name captured when it was built.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.view.animation.Animation;

import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.List;

final class SearchFriendAnimationUtil$1 implements Animation.AnimationListener {
    private View titleView;
    private View titleBar;
    private BaseActivity activity;
    private int position;
    private List items;
    private long uid;
    private String name;

    SearchFriendAnimationUtil$1(View view, View view2, BaseActivity baseActivity, int pos, List list, long id, String username) {
        this.titleView = view;
        this.titleBar = view2;
        this.activity = baseActivity;
        this.position = pos;
        this.items = list;
        this.uid = id;
        this.name = username;
    }

    public final void onAnimationEnd(Animation animation) {
        this.titleView.setVisibility(View.GONE);
        // Clearing the animation drops the fill-after offset that held the bar above its resting
        // place.
        this.titleBar.clearAnimation();
        this.activity.setAnimationEnabled(false);
        // Launching comes last, after the views and the animation flag are reset.
        SearchFriendActivity.launchWithUser(this.activity, this.position, this.items, this.uid, this.name);
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
