/*
 * Runs on the UI thread after a category reply has been added to the fragment's list, and rebuilds
 * the category pager and tab strip from that list.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.support.v4.app.Fragment;

class StampLibFragment$1$1 implements Runnable {
    private StampLibFragment$1 response;

    StampLibFragment$1$1(StampLibFragment$1 stampLibFragment$1) {
        this.response = stampLibFragment$1;
    }

    @Override
    public void run() {
        this.response.fragment.categoryCount = this.response.fragment.categories.size();
        // A fresh fragment cache sized to the current list, with a new pager adapter, so pages are
        // created again for the new categories.
        this.response.fragment.categoryFragments = new Fragment[this.response.fragment.categoryCount];
        this.response.fragment.pagerAdapter = new StampLibFragment$2(this.response.fragment, this.response.fragment.getFragmentManager());
        this.response.fragment.viewPager.setAdapter(this.response.fragment.pagerAdapter);
        this.response.fragment.tabListView.setAdapter(this.response.fragment.tabAdapter);
        this.response.fragment.tabListView.requestLayout();
        this.response.fragment.viewPager.setCurrentItem(this.response.fragment.currentIndex, false);
    }
}
