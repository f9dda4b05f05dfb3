package com.meltavex.mini.android.profile.shortVideo;

import android.support.v4.view.ViewPager;
import android.view.View;

class ProfileShortVideoContainFragment$1 implements ViewPager.OnPageChangeListener {
    private ProfileShortVideoContainFragment fragment;

    ProfileShortVideoContainFragment$1(ProfileShortVideoContainFragment f) {
        fragment = f;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Reselecting the current page is ignored. Moving to the like tab hides the publish hint, and
     * moving back to publish does not show it again.
     */
    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == fragment.currentPage) {
            return;
        }
        fragment.currentPage = arg0;
        if (fragment.currentPage == fragment.likePageIndex) {//滑动到喜欢tab
            fragment.publishHintView.setVisibility(View.GONE);
        }
    }
}
