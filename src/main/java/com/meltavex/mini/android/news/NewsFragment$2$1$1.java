/*
 * Closes the greet guide overlay on tap. The setting is turned off so NewsFragment$2$1 will not
 * show the guide again, the greet title reappears and the overlay hides.
 */
package com.meltavex.mini.android.news;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;

class NewsFragment$2$1$1 implements View.OnClickListener {
    private NewsFragment$2$1 parent;

    NewsFragment$2$1$1(NewsFragment$2$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        SettingManager.getInstance().setShowGreetGuide(false);
        this.parent.parent.fragment.greetTitle.setVisibility(View.VISIBLE);
        this.parent.parent.fragment.guideLayout.setVisibility(View.GONE);
    }
}
