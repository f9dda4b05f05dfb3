/*
 * Page-change listener for the fragment's ViewPager. Selecting page 1 shows the full-screen live
 * guide while the setting still asks for it, and selecting page 2 submits an OpLog event. The
 * scroll callbacks do nothing.
 */
package com.meltavex.mini.android.newsfeed;

import android.support.v4.view.ViewPager;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;

class NewsFeedMainFragment$4 implements ViewPager.OnPageChangeListener {
    private NewsFeedMainFragment fragment;

    NewsFeedMainFragment$4(NewsFeedMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // The flag is checked on every selection, so page 1 keeps bringing up the guide until the
        // guide's tap handler clears the setting.
        if (SettingManager.getInstance().shouldShowLiveGuide()) {
            if (position == 1) {
                fragment.showFullScreenGuide();
            }
        }
        if (position == 2) {
            OpLog.forKey("Ao").withSubKey("Aa").submit();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
