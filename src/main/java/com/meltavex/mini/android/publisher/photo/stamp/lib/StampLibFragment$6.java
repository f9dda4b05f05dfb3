/*
 * Keeps the tab strip in step with the pager: on a newly selected page it records the index,
 * scrolls the strip toward that tab and redraws the tabs so the highlight moves.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.support.v4.view.ViewPager;

import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

class StampLibFragment$6 implements ViewPager.OnPageChangeListener {
    private StampLibFragment fragment;

    StampLibFragment$6(StampLibFragment stampLibFragment) {
        this.fragment = stampLibFragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        if (index != this.fragment.currentIndex) {
            this.fragment.currentIndex = index;
            // Places the tab's left edge so that its text ends at the screen centre for a tab with
            // 17dp left padding, and mPaint uses the tabs' 15sp size. With width 1080, 17dp as
            // 51px and a 90px name, the offset is 540 - 51 - 90 = 399.
            int offset = (int) ((Variables.screenWidthForPortrait / 2) - DisplayUtil.dipToPx(17)
                    - this.fragment.mPaint.measureText(this.fragment.categories.get(index).categoryName));
            this.fragment.tabListView.smoothScrollToPositionFromLeft(index, offset, 300);
            this.fragment.tabAdapter.notifyDataSetChanged();
        }
    }
}
