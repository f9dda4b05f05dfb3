/*
 * Rebuilds the banner from the fragment's banner list: it stops auto-advance, hides the content
 * and clears the indicator, then, if any banners exist, loads them into the adapter, jumps to a
 * middle page, shows the content, rebuilds the indicator and restarts the 3000 ms timer.
 */
package com.meltavex.mini.android.photo.stamportaggather;

class PhotoStampLibraryFragment$8 implements Runnable {
    private PhotoStampLibraryFragment fragment;

    PhotoStampLibraryFragment$8(PhotoStampLibraryFragment photoStampLibraryFragment) {
        this.fragment = photoStampLibraryFragment;
    }

    @Override
    public void run() {
        this.fragment.bannerHandler.removeCallbacks(this.fragment.bannerRunnable);
        this.fragment.setContentVisible(false);
        this.fragment.bannerIndicator.removeAllViews();
        // With no banners the content stays hidden and no timer is posted.
        if (this.fragment.bannerDataList.size() == 0) {
            return;
        }
        this.fragment.bannerAdapter.setItems(this.fragment.bannerDataList);
        // start far from the first page so the banner can be swiped both ways
        this.fragment.mCurrentIndex = this.fragment.bannerDataList.size() * 100;
        // With 4 banners the pager starts at 400, which the page listener reduces to indicator 0
        // because 400 % 4 = 0.
        this.fragment.bannerPager.setCurrentItem(this.fragment.mCurrentIndex);
        this.fragment.setContentVisible(true);
        this.fragment.rebuildIndicator();
        this.fragment.bannerHandler.postDelayed(this.fragment.bannerRunnable, 3000L);
    }
}
