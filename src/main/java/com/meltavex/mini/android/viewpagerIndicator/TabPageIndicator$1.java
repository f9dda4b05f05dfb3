/*
 * Handles clicks on the first tab: if page 0 is already current it reports a reselect of index 0
 * to the home fragment, then selects page 0 either way.
 */
package com.meltavex.mini.android.viewpagerIndicator;

import android.view.View;

class TabPageIndicator$1 implements View.OnClickListener {
    private TabPageIndicator owner;

    TabPageIndicator$1(TabPageIndicator tabPageIndicator) {
        owner = tabPageIndicator;
    }

    @Override
    public void onClick(View v) {
        if (owner.linePageIndicator.getCurrentItem() == 0) {
            TabPageIndicator.notifyTabReselected(owner, 0);
        }
        owner.linePageIndicator.setCurrentItem(0);
    }
}
