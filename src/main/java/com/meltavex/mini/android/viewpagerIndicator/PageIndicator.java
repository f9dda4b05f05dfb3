package com.meltavex.mini.android.viewpagerIndicator;

import android.support.v4.view.ViewPager;

/**
 * An indicator bound to a ViewPager: it follows the pager's page changes and passes them on to the
 * listener set here.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager viewPager);

    void setViewPager(ViewPager viewPager, int initialPosition);

    void setCurrentItem(int item);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    void notifyDataSetChanged();
}
