/*
 * Tab-selection callback. It logs an OpLog event for tabs 1 and 2, then records the chosen page as
 * currentFragment, which refreshData forwards to.
 */
package com.meltavex.mini.android.live.fragment;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;

class LiveContainerFragment$5 implements ITabPageOnSelectable {
    private LiveContainerFragment fragment;

    LiveContainerFragment$5(LiveContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(int i) {
        // Indices outside pages, including negative ones, are dropped so that pages.get cannot
        // throw; tab 0 and tabs above 2 are recorded without logging.
        if (i < this.fragment.pages.size() && i >= 0) {
            if (i == 1) {
                OpLog.forKey("Au").setCategory("Ab").submit();
            } else if (i == 2) {
                OpLog.forKey("Au").setCategory("Aa").submit();
            }
            this.fragment.currentFragment = this.fragment.pages.get(i);
        }
    }
}
