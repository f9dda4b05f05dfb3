/*
 * Runnable posted with a delay that starts the title bar's show slide. It first makes the title
 * view visible, when one is given, so the view shows as the bar slides back in.
 */
package com.meltavex.mini.android.friends.search;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class SearchFriendAnimationUtil$5 implements Runnable {
    private TranslateAnimation animation;
    private View titleView;
    private View titleBar;

    SearchFriendAnimationUtil$5(View view, View view2, TranslateAnimation translateAnimation) {
        this.titleView = view;
        this.titleBar = view2;
        this.animation = translateAnimation;
    }

    public final void run() {
        if (this.titleView != null) {
            this.titleView.setVisibility(View.VISIBLE);
        }
        // The slide starts only after the visibility change.
        this.titleBar.startAnimation(this.animation);
    }
}
