/*
 * Handles clicks on the second tab: if page 1 is already current it reports a reselect of index 1
 * to the home fragment, then selects page 1 either way.
 */
package com.meltavex.mini.android.viewpagerIndicator;

import android.view.View;

class TabPageIndicator$2 implements View.OnClickListener {
    private TabPageIndicator owner;

    TabPageIndicator$2(TabPageIndicator tabPageIndicator) {
        owner = tabPageIndicator;
    }

    @Override
    public void onClick(View v) {
        if (owner.linePageIndicator.getCurrentItem() == 1) {
            TabPageIndicator.notifyTabReselected(owner, 1);
        }
        owner.linePageIndicator.setCurrentItem(1);
    }
}
