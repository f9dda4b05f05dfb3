/*
 * Shows the greet guide overlay when the setting asks for it. It darkens the overlay, hides the
 * greet title underneath and places the arrow below whichever header rows are visible.
 */
package com.meltavex.mini.android.news;

import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.DisplayUtil;
import android.view.View;
import android.view.View;

class NewsFragment$2$1 implements Runnable {
    final NewsFragment$2 parent;

    NewsFragment$2$1(NewsFragment$2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        int offset;
        int totalOffset;
        if (SettingManager.getInstance().isShowGreetGuide()) {
            this.parent.fragment.guideLayout.setBackgroundColor(this.parent.fragment.getResources().getColor(R.color.news_deep_shadow));
            this.parent.fragment.greetTitle.setVisibility(View.INVISIBLE);
            this.parent.fragment.guideLayout.setVisibility(View.VISIBLE);
            // The margins are written into the arrow's existing layout params object.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.parent.fragment.guideArrow.getLayoutParams();
            // Each visible header above the greet entry moves the arrow down by one row.
            if (this.parent.fragment.notifyContainer.getVisibility() == View.VISIBLE) {
                offset = 60;
            } else {
                offset = 0;
            }
            if (this.parent.fragment.rewardContainer.getVisibility() == View.VISIBLE) {
                offset += 60;
            }
            if (this.parent.fragment.birthdayContainer.getVisibility() == View.VISIBLE) {
                totalOffset = offset + 60;
            } else {
                totalOffset = offset;
            }
            // The top margin is 50 dp plus the row offset plus 4 dp. For example, with notify and
            // reward visible and birthday gone, totalOffset is 120, so the margin is dipToPx(50) +
            // dipToPx(124). The left margin is always 55 dp.
            params.setMargins(DisplayUtil.dipToPx(55.0f), DisplayUtil.dipToPx(50.0f) + DisplayUtil.dipToPx(totalOffset + 4), 0, 0);
            // A tap anywhere on the overlay dismisses it through NewsFragment$2$1$1.
            this.parent.fragment.guideLayout.setOnClickListener(new NewsFragment$2$1$1(this));
        }
    }
}
