/*
 * Delayed task that simulates a click on a gift in the pager, retrying through autoSelectItem
 * while the target cell has not been laid out yet.
 */
package com.meltavex.mini.android.gift.adapter;

import android.view.View;
import android.widget.GridView;

// 延迟自动点击类
class SecreGiftPagerAdapter$2 implements Runnable {
    private SecreGiftPagerAdapter pagerAdapter;
    private int                  position;

    SecreGiftPagerAdapter$2(final SecreGiftPagerAdapter pagerAdapter, final int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public void run() {
        // Eight items per page, so position 11 maps to page 1, item 3.
        int indexPage = position / 8;
        int indexItem = position % 8;

        GridView view = pagerAdapter.gridViews.get(indexPage);
        // getChildAt takes an index among the visible children, so the first visible position is
        // subtracted.
        View v = view.getChildAt(indexItem - view.getFirstVisiblePosition());
        if (v != null && pagerAdapter.cycle <= 6) {
            new StringBuilder("cycle = ").append(pagerAdapter.cycle);
            view.performItemClick(v, indexItem, 0);
        } else if (pagerAdapter.cycle <= 6) {
            pagerAdapter.cycle++;
            pagerAdapter.autoSelectItem(position);
        }
    }
}
