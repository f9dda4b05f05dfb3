/*
 * Delayed runnable that makes three views visible and then starts the given slide on the title
 * bar.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class SearchFriendAnimationUtil$6 implements Runnable {
    private TranslateAnimation animation;
    private View firstView;
    private View secondView;
    private View thirdView;
    private View titleBar;

    SearchFriendAnimationUtil$6(View view, View view2, View view3, View view4, TranslateAnimation translateAnimation) {
        this.firstView = view;
        this.secondView = view2;
        this.thirdView = view3;
        this.titleBar = view4;
        this.animation = translateAnimation;
    }

    public final void run() {
        // None of the three views is null-checked, so all of them must be supplied; the slide
        // starts only after all three are visible.
        this.firstView.setVisibility(View.VISIBLE);
        this.secondView.setVisibility(View.VISIBLE);
        this.thirdView.setVisibility(View.VISIBLE);
        this.titleBar.startAnimation(this.animation);
    }
}
