/*
 * Scroll listener for the gather layout that stores the last scroll direction in the fragment's
 * hasMoreHot flag: scrolling up sets it to true, scrolling down sets it to false.
 */
package com.meltavex.mini.android.photo.stamportaggather;

class PhotoStampOrTagGatherFragment$1 implements PhotoStampGatherFrameLayout.OnScrollTouchListener {
    private PhotoStampOrTagGatherFragment fragment;

    PhotoStampOrTagGatherFragment$1(PhotoStampOrTagGatherFragment photoStampOrTagGatherFragment) {
        this.fragment = photoStampOrTagGatherFragment;
    }

    @Override
    public final void onScrollUp() {
        this.fragment.hasMoreHot = true;
    }

    @Override
    public final void onScrollDown() {
        this.fragment.hasMoreHot = false;
    }
}
