/*
 * Tap handler for the full-screen live guide: it dismisses the guide view it was built with and
 * turns off the show-live-guide setting that the tab and page callbacks check.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;

class NewsFeedMainFragment$6 implements View.OnClickListener {
    private NewsFeedMainFragment fragment;
    private FullScreenGuideView mFullScreenGuideView;

    NewsFeedMainFragment$6(NewsFeedMainFragment fragment, FullScreenGuideView mFullScreenGuideView){
        this.mFullScreenGuideView = mFullScreenGuideView;
    }

    @Override
    public void onClick(View v) {
        mFullScreenGuideView.dismiss();
        SettingManager.getInstance().setShowLiveGuide(false);
    }
}
