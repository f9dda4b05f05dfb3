/*
 * Page listener that keeps the container's currentPage in step with the pager and hides the
 * publish hint once the like page is shown.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.support.v4.view.ViewPager;
import android.view.View;

class ProfileShortVideoContainFragment$1 implements ViewPager.OnPageChangeListener {
    private ProfileShortVideoContainFragment fragment;

    ProfileShortVideoContainFragment$1(ProfileShortVideoContainFragment f) {
        fragment = f;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Reselecting the current page returns early; tab colours are not touched here, only in
        // the container's onClick.
        if (position == fragment.currentPage) {
            return;
        }
        fragment.currentPage = position;
        if (fragment.currentPage == fragment.likePageIndex) {//滑动到喜欢tab
            fragment.publishHintView.setVisibility(View.GONE);
        }
    }
}
