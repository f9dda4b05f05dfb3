/*
 * Tab tap handler that logs the tapped category id, then moves the pager there, and the
 * page-change listener updates currentIndex afterwards.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;

import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.statisticsLog.OpLog;

class StampLibFragment$5 implements AdapterView.OnItemClickListener {
    private StampLibFragment fragment;

    StampLibFragment$5(StampLibFragment stampLibFragment) {
        this.fragment = stampLibFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        OpLog.forKey("Cm").withAction("Aa").withExtra(String.valueOf(this.fragment.categories.get(position).categoryId)).submit();
        // Jumps of more than two pages skip the animation, so going from tab 1 to tab 5 (distance
        // 4) is instant, while going from 1 to 3 slides.
        if (Math.abs(this.fragment.currentIndex - position) > 2) {
            this.fragment.viewPager.setCurrentItem(position, false);
        } else {
            this.fragment.viewPager.setCurrentItem(position);
        }
    }
}
