/*
 * Keeps the tabs in step with swipes. When the pager settles on a page it clicks the matching tab,
 * so swipes and taps share the same color and index update in the tab click handler. The scroll
 * callbacks are left empty.
 */
package com.meltavex.mini.android.discover;

import android.support.v4.view.ViewPager;

class DiscoverOnlineStarContributeFragment$3 implements ViewPager.OnPageChangeListener {
        private DiscoverOnlineStarContributeFragment fragment;

        DiscoverOnlineStarContributeFragment$3(DiscoverOnlineStarContributeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageSelected(int index) {
            if (fragment.tabViews[index] != null) {
                fragment.tabViews[index].performClick();
            }
        }

        @Override
        public void onPageScrolled(int index, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }
