package com.meltavex.mini.android.photo.stamportaggather;

/**
 * Rebuilds the banner after new data arrives.
 */
class PhotoStampLibraryFragment$8 implements Runnable {
    private PhotoStampLibraryFragment fragment;

    PhotoStampLibraryFragment$8(PhotoStampLibraryFragment photoStampLibraryFragment) {
        this.fragment = photoStampLibraryFragment;
    }

    @Override
    public void run() {
        // The timer is stopped, the banner hidden and the dots cleared before the empty check, so
        // empty data leaves no banner and no auto-scroll.
        this.fragment.handler.removeCallbacks(this.fragment.bannerRunnable);
        this.fragment.setBannerVisible(false);
        this.fragment.bannerIndicatorGroup.removeAllViews();
        if (this.fragment.bannerData.size() == 0) {
            return;
        }
        this.fragment.bannerAdapter.setItems(this.fragment.bannerData);
        // start far from the first page so the banner can be swiped both ways
        this.fragment.mCurrentIndex = this.fragment.bannerData.size() * 100;
        this.fragment.bannerViewPager.setCurrentItem(this.fragment.mCurrentIndex);
        this.fragment.setBannerVisible(true);
        PhotoStampLibraryFragment.restartBannerScroll(this.fragment);
        this.fragment.handler.postDelayed(this.fragment.bannerRunnable, 3000L);
    }
}
