/*
 * Click listener that logs event "9" and then opens the blog sub page.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;

class UserFragment$16 implements View.OnClickListener {
    private UserFragment fragment;

    UserFragment$16(UserFragment userFragment) {
        this.fragment = userFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StatisticsManager.logEvent("9");
        // Until isFirstLoad is true, only the loading toast appears.
        if (!this.fragment.isFirstLoad) {
            Methods.showToast(UserFragment.getString(R.string.profile_loading), false);
        } else {
            // The key "profile_blog" selects the page inside openProfileSubPage.
            this.fragment.openProfileSubPage("profile_blog");
        }
    }
}
