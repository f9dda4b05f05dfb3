/*
 * Supplies the pages of the mini stamp pager, one page per entry in the owning
 * PhotoStampEditFunction's categories list. The page count and the fragment cache are both the
 * owner's miniStampFragments array, which setupCategoryTabs allocates at the size of categories
 * before it builds this adapter. getItem fills a slot the first time its position is asked for and
 * returns the same fragment on every later call.
 */
package com.meltavex.mini.android.publisher.photo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.meltavex.mini.android.log.LogUtil;
import com.meltavex.mini.android.publisher.photo.stamp.mini.MiniStampCategoryFragment;
import com.meltavex.mini.android.publisher.photo.stamp.mini.MiniStampHotFragment;
import com.meltavex.mini.android.publisher.photo.stamp.mini.MiniStampOftenFragment;
import com.meltavex.mini.android.publisher.photo.stamp.mini.MiniStampThemeFragment;

class PhotoStampEditFunction$MiniStampPagerAdapter extends FragmentPagerAdapter {
    private PhotoStampEditFunction owner;

    public PhotoStampEditFunction$MiniStampPagerAdapter(PhotoStampEditFunction photoStampEditFunction) {
        super(photoStampEditFunction.activity.getSupportFragmentManager());
        this.owner = photoStampEditFunction;
    }

    @Override
    public int getCount() {
        // The count comes from the array rather than from categories, so each call to
        // setupCategoryTabs, which reallocates the array, also fixes the number of pages.
        return this.owner.miniStampFragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        LogUtil.d(null, this);
        // The fragment class depends on the category's categoryId. A value of -1 gives
        // MiniStampOftenFragment, -2 gives MiniStampHotFragment, 0 gives MiniStampThemeFragment,
        // and any other value gives MiniStampCategoryFragment. The position must be below both the
        // array length and categories.size().
        if (this.owner.miniStampFragments[position] == null) {
            StampCategoryInfo stampCategoryInfo = this.owner.categories.get(position);
            if (stampCategoryInfo.categoryId == -1) {
                this.owner.miniStampFragments[position] = MiniStampOftenFragment.newInstance(stampCategoryInfo);
            } else if (stampCategoryInfo.categoryId == -2) {
                this.owner.miniStampFragments[position] = MiniStampHotFragment.newInstance(stampCategoryInfo);
            } else if (stampCategoryInfo.categoryId == 0) {
                this.owner.miniStampFragments[position] = MiniStampThemeFragment.newInstance(stampCategoryInfo);
            } else {
                this.owner.miniStampFragments[position] = MiniStampCategoryFragment.newInstance(stampCategoryInfo);
            }
        }
        return this.owner.miniStampFragments[position];
    }
}
