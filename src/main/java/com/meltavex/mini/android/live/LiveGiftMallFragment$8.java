package com.meltavex.mini.android.live;

import android.support.v4.view.ViewPager;

class LiveGiftMallFragment$8 implements ViewPager.OnPageChangeListener {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$8(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * Keeps the indicator and the combo manager on the selected page. Here comboCountValue holds the
     * page index, not a tally, and both views may be null.
     */
    @Override
    public void onPageSelected(int i) {
        if (this.fragment.pageIndicator != null) {
            this.fragment.pageIndicator.check(i);
        }
        this.fragment.comboCountValue = i;
        if (this.fragment.comboManager != null) {
            this.fragment.comboManager.updateVisibility(this.fragment.comboCountValue);
        }
    }
}
