/*
 * Two-page pager adapter for UserFragment. Position 0 is headerView and every other position is
 * infoView, and those page views also serve as the item keys.
 */
package com.meltavex.mini.android.profile;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class UserFragment$9 extends PagerAdapter {
    private UserFragment fragment;

    UserFragment$9(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.support.v4.view.PagerAdapter
    public void destroyItem(View view, int i, Object obj) {
        // Positions must map exactly as in instantiateItem, so the view removed is the one that
        // was added.
        ViewGroup viewGroup = i == 0 ? this.fragment.headerView : this.fragment.infoView;
        ((ViewPager) view).removeView(viewGroup);
    }

    @Override // android.support.v4.view.PagerAdapter
    public int getCount() {
        return 2;
    }

    @Override // android.support.v4.view.PagerAdapter
    public Object instantiateItem(View view, int i) {
        // The view is added to the ViewPager and returned as the key itself, which is why
        // isViewFromObject can compare by identity.
        ViewGroup viewGroup = i == 0 ? this.fragment.headerView : this.fragment.infoView;
        ((ViewPager) view).addView(viewGroup);
        return viewGroup;
    }

    @Override // android.support.v4.view.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
