/*
 * Final posted step after the per-page visits: it returns the pager to selectedTabIdx without
 * animation, and only then attaches the page listener, so none of the earlier programmatic jumps
 * is reported.
 */
package com.meltavex.mini.android.newsfeed.interaction;

class FeedSocialInteractionFragment$3 implements Runnable {
    private FeedSocialInteractionFragment fragment;

    FeedSocialInteractionFragment$3(FeedSocialInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.mViewPager.setCurrentItem(this.fragment.selectedTabIdx, false);
        this.fragment.mViewPager.addOnPageChangeListener(this.fragment.pageChangeListener);
    }
}
