/*
 * Switches the two tab icons when the pager selects a page. Only selection matters; the scroll
 * callbacks are left empty.
 */
package com.meltavex.mini.android.profile;

import android.support.v4.view.ViewPager;

import com.meltavex.mini.android.R;

class UserFragment$10 implements ViewPager.OnPageChangeListener {
    private UserFragment fragment;

    UserFragment$10(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // Page 0 shows the full personal data icon on the left and the visitor icon on the right.
        // Any other position, for example 1, swaps the two drawables between the icons.
        if (position == 0) {
            this.fragment.tabIconLeft.setImageResource(R.drawable.module_personal_data_icon_full_new_on);
            this.fragment.tabIconRight.setImageResource(R.drawable.module_visitor_icon_new_off);
            return;
        }
        this.fragment.tabIconLeft.setImageResource(R.drawable.module_visitor_icon_new_off);
        this.fragment.tabIconRight.setImageResource(R.drawable.module_personal_data_icon_full_new_on);
    }
}
