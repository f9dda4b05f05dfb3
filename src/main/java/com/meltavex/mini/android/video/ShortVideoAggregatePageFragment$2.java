/*
 * UI-thread task posted by checkAttachedAndRefresh; it dismisses the fragment's progress bar, but
 * only if one is showing.
 */
package com.meltavex.mini.android.video;

class ShortVideoAggregatePageFragment$2 implements Runnable {
    private ShortVideoAggregatePageFragment fragment;

    ShortVideoAggregatePageFragment$2(ShortVideoAggregatePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.isProgressBarShowing()) {
            this.fragment.dismissProgressBar();
        }
    }
}
