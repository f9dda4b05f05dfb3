/*
 * Page-change listener for the fragment's banner pager: on each page selection it updates the
 * indicator children to match the real banner index, stores the raw pager position and restarts
 * the three-second auto-advance timer.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

class PhotoStampLibraryFragment$6 implements ViewPager.OnPageChangeListener {
    private PhotoStampLibraryFragment fragment;

    PhotoStampLibraryFragment$6(PhotoStampLibraryFragment photoStampLibraryFragment) {
        this.fragment = photoStampLibraryFragment;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // The pager position is virtual, so it is reduced modulo the real banner count; with 4
        // banners, position 402 maps to indicator child 2.
        int realCount = position % this.fragment.bannerAdapter.getRealCount();
        for (int i2 = 0; i2 < this.fragment.bannerIndicator.getChildCount(); i2++) {
            ((ImageView) this.fragment.bannerIndicator.getChildAt(i2)).setImageResource(i2 == realCount ? 2131231850 : 2131231849);
        }
        this.fragment.mCurrentIndex = position;
        // Removing before posting leaves one pending advance, so a manual swipe pushes the next
        // automatic move a full 3000 ms away instead of stacking timers.
        this.fragment.bannerHandler.removeCallbacks(this.fragment.bannerRunnable);
        this.fragment.bannerHandler.postDelayed(this.fragment.bannerRunnable, 3000L);
    }
}
