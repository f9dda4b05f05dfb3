/*
 * Tab click listener for the title-bar tabs: tapping tab 2 submits the same OpLog event as
 * selecting page 2 in the pager listener, while tab 1 and every other index do nothing.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.newsfeed.view.NewsfeedTitlebarTabLayout$OnTabClickListener;
import com.meltavex.mini.android.statisticsLog.OpLog;

class NewsFeedMainFragment$8 implements NewsfeedTitlebarTabLayout$OnTabClickListener {
    private NewsFeedMainFragment fragment;

    NewsFeedMainFragment$8(NewsFeedMainFragment fragment){
    }

    @Override
    public void onTabSelected(int index) {
        switch (index) {
            case 1:
                break;
            case 2:
                OpLog.forKey("Ao").withSubKey("Aa").submit();
                break;
        }
    }
}
