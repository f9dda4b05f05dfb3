/*
 * Bridges Animation.AnimationListener to SearchFriendAnimationUtil$ISearchAnimationEnd: when the
 * animation ends it calls onSearchEnd, and it ignores start and repeat.
 */
package com.meltavex.mini.android.friends.search;

import android.view.animation.Animation;

final class SearchFriendAnimationUtil$4 implements Animation.AnimationListener {
    private SearchFriendAnimationUtil$ISearchAnimationEnd listener;

    SearchFriendAnimationUtil$4(SearchFriendAnimationUtil$ISearchAnimationEnd iSearchAnimationEnd) {
        // The listener must be non-null, because onAnimationEnd calls it without a check.
        this.listener = iSearchAnimationEnd;
    }

    public final void onAnimationEnd(Animation animation) {
        this.listener.onSearchEnd();
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
