/*
 * Posted runnable that moves the fragment's pager to one fixed page without a scroll animation;
 * one is queued per tab, so each page is shown once.
 */
package com.meltavex.mini.android.newsfeed.interaction;

class FeedSocialInteractionFragment$2 implements Runnable {
    private FeedSocialInteractionFragment fragment;
    private int position;

    FeedSocialInteractionFragment$2(FeedSocialInteractionFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        this.fragment.mViewPager.setCurrentItem(this.position, false);
    }
}
