/*
 * Handles taps on the horizontal tab strip by moving the ViewPager to the tapped index; the
 * pager's page-change listener then updates selectedIndex and restyles the strip.
 */
package com.meltavex.mini.android.live.fragment;

import android.view.View;

import com.meltavex.mini.android.friends.at.view.AdapterView;

class LiveContainerFragment$1 implements AdapterView.OnItemClickListener {
    private LiveContainerFragment fragment;

    LiveContainerFragment$1(LiveContainerFragment fragment) {
        this.fragment = fragment;
    }

    // Jumps without animation when the target tab is far from the current one
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // Example: from tab 0, tapping tab 3 (distance 3) jumps straight there, while tapping tab
        // 2 (distance 2) animates.
        if (Math.abs(this.fragment.selectedIndex - i) > 2) {
            this.fragment.mViewPager.setCurrentItem(i, false);
        } else {
            this.fragment.mViewPager.setCurrentItem(i);
        }
    }
}
