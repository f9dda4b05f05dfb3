/*
 * Click handler shared by the title bar's tab views that turns a tapped tab into either a page
 * change or a selection callback.
 */
package com.meltavex.mini.android.view.titlebarIndicator;

import android.view.View;

class TitlebarWithTabLayout$1 implements View.OnClickListener {
    private TitlebarWithTabLayout layout;

    TitlebarWithTabLayout$1(TitlebarWithTabLayout layout) {
        this.layout = layout;
    }

    public void onClick(View view) {
        // Each tab view must carry its Integer index as its tag.
        int intValue = ((Integer) view.getTag()).intValue();
        if (intValue < 0 || intValue >= this.layout.tabTitles.length) {
            try {
                throw new Exception("index is not legal");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // In visitor mode every tap goes straight to the outside selectable. Otherwise, a
        // different tab moves the indicator and so the pager, whose onPageSelected callback
        // reaches the layout. Tapping the tab that is already selected reports it to the
        // selectable instead.
        if (this.layout.isVisitorPage) {
            if (this.layout.onTabSelectable != null) {
                this.layout.onTabSelectable.onTabSelected(intValue);
            }
        } else if (this.layout.selectedTab != intValue) {
            this.layout.selectedTab = intValue;
            this.layout.lineIndicator.setCurrentItem(intValue);
        } else if (this.layout.onTabSelectable != null) {
            this.layout.onTabSelectable.onTabSelected(intValue);
        }
    }
}
