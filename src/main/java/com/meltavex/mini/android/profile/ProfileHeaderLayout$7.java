/*
 * Click handler on the photo grid section: it logs an operation event and opens a web page chosen
 * by pageType. For pageType 2 the page url carries the profile uid as ownerId and a second url is
 * passed along; pageType 1 opens a fixed page with no second url; any other value only logs.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.webview.LiveCarWebViewFragment;

class ProfileHeaderLayout$7 implements View.OnClickListener {
    private ProfileHeaderLayout layout;

    ProfileHeaderLayout$7(ProfileHeaderLayout profileHeaderLayout) {
        this.layout = profileHeaderLayout;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        OpLog.forKey("Dg").setAction("Ac").submit();
        if (this.layout.pageType == 2) {
            LiveCarWebViewFragment.open(this.layout.mContext, "http://livevip.example/car/userCarList?ownerId=" + this.layout.profileModel.uid, "我也想要", "http://livevip.example/car/home", false, this.layout.pageType);
        } else if (this.layout.pageType == 1) {
            LiveCarWebViewFragment.open(this.layout.mContext, "http://livevip.example/car/home", "我的碎片", null, false, this.layout.pageType);
        }
    }
}
