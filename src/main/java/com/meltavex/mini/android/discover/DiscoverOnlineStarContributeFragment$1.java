/*
 * Click handler shared by the three contribute tabs. It reads the tab index from the view's tag.
 * If that index differs from mCurrentIndex, it grays the old tab, moves the pager, records the new
 * index and colors the new tab blue. A click on the current tab does nothing.
 */
package com.meltavex.mini.android.discover;

import android.graphics.Color;
import android.view.View;

class DiscoverOnlineStarContributeFragment$1 implements View.OnClickListener {
        private DiscoverOnlineStarContributeFragment fragment;

        DiscoverOnlineStarContributeFragment$1(DiscoverOnlineStarContributeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            if (position != fragment.mCurrentIndex) {
                fragment.tabViews[fragment.mCurrentIndex].setTextColor(Color.rgb(0xA0, 0xA0, 0xA0));
                fragment.viewPager.setCurrentItem(position);
                fragment.mCurrentIndex = position;
                fragment.tabViews[fragment.mCurrentIndex].setTextColor(Color.rgb(0x35, 0xA2, 0xE7));
            }
        }
    }
