/*
 * Keeps the two ranking tabs in step with the pager. Whenever a page is selected, the matching tab
 * gets its checked rounded background and the "#333333" text color. The other tab loses its
 * background and takes the "#80ffffff" color.
 */
package com.meltavex.mini.android.livetv.ranking;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

import com.meltavex.mini.android.R;

class AnswerRankingFragment$2 implements ViewPager.OnPageChangeListener {
    private AnswerRankingFragment fragment;

    AnswerRankingFragment$2(final AnswerRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only page 0 styles the first tab as checked; any other index, page 1 included, styles
        // the second tab.
        if (position == 0) {
            fragment.firstTab.setBackgroundResource(R.drawable.fillet_tab_left_checked_bg);
            // Resource id 0 removes the background drawable.
            fragment.secondTab.setBackgroundResource(0);
            fragment.firstTab.setTextColor(Color.parseColor("#333333"));
            fragment.secondTab.setTextColor(Color.parseColor("#80ffffff"));
        } else {
            fragment.firstTab.setBackgroundResource(0);
            fragment.secondTab.setBackgroundResource(R.drawable.fillet_tab_right_checked_bg);
            fragment.firstTab.setTextColor(Color.parseColor("#80ffffff"));
            fragment.secondTab.setTextColor(Color.parseColor("#333333"));
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
