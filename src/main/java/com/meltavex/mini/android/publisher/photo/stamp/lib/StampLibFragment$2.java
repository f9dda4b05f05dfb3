/*
 * Pager adapter that creates one page fragment per category on first request and keeps it in the
 * fragment's categoryFragments array for later calls. The page count follows the live size of the
 * categories list, while the array is sized when the adapter is built.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;

class StampLibFragment$2 extends FragmentPagerAdapter {
    private StampLibFragment fragment;

    StampLibFragment$2(StampLibFragment stampLibFragment, FragmentManager fm) {
        super(fm);
        this.fragment = stampLibFragment;
    }

    @Override
    public int getCount() {
        return this.fragment.categories.size();
    }

    @Override
    public Fragment getItem(int arg0) {
        if (this.fragment.categoryFragments[arg0] == null) {
            StampCategoryInfo categoryInfo = this.fragment.categories.get(arg0);
            // Category id -1 (the default entry added in onCreate) gets StampOftenFragment, -2
            // gets StampHotFragment, 0 gets StampThemeFragment, and any other id gets a
            // StampCategoryFragment for that id.
            if (categoryInfo.categoryId == -1) {
                this.fragment.categoryFragments[arg0] = StampOftenFragment.newInstance();
            } else if (categoryInfo.categoryId == -2) {
                this.fragment.categoryFragments[arg0] = StampHotFragment.newInstance();
            } else if (categoryInfo.categoryId == 0) {
                this.fragment.categoryFragments[arg0] = StampThemeFragment.newInstance();
            } else {
                this.fragment.categoryFragments[arg0] = StampCategoryFragment.newInstance(categoryInfo.categoryId);
            }
        }
        return this.fragment.categoryFragments[arg0];
    }
}
