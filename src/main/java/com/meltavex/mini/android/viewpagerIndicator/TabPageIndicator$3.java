/*
 * Handles clicks on the third tab: if page 2 is already current it reports a reselect of index 2
 * to the home fragment, then selects page 2 either way.
 */
package com.meltavex.mini.android.viewpagerIndicator;

import android.view.View;

class TabPageIndicator$3 implements View.OnClickListener {
    private TabPageIndicator owner;

    TabPageIndicator$3(TabPageIndicator tabPageIndicator) {
        owner = tabPageIndicator;
    }

    @Override
    public void onClick(View v) {
        if (owner.linePageIndicator.getCurrentItem() == 2) {
            TabPageIndicator.notifyTabReselected(owner, 2);
        }
        owner.linePageIndicator.setCurrentItem(2);
    }
}
