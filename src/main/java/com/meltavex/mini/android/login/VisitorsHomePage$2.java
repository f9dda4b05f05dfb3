/*
 * Shows or hides the wechatLoginButton and qqLoginButton of the home page depending on whether
 * each app's package is installed. It attaches the page's mOnClickListener to a button it shows
 * and detaches it from a button it hides.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class VisitorsHomePage$2 implements Runnable {
    private VisitorsHomePage homePage;

    VisitorsHomePage$2(VisitorsHomePage page) {
        homePage = page;
    }

    @Override
    public void run() {
        // On API levels below 14 both buttons are hidden, their listeners stay attached, and
        // weiboLoginButton is left alone.
        if (Methods.isSdkAtLeast(14)) {
            if (Methods.isPackageExists("com.tencent.mm")) {
                this.homePage.wechatLoginButton.setVisibility(View.VISIBLE);
                this.homePage.wechatLoginButton.setOnClickListener(this.homePage.mOnClickListener);
            } else {
                this.homePage.wechatLoginButton.setVisibility(View.GONE);
                this.homePage.wechatLoginButton.setOnClickListener(null);
            }
            if (Methods.isPackageExists("com.tencent.mobileqq")) {
                this.homePage.qqLoginButton.setVisibility(View.VISIBLE);
                this.homePage.qqLoginButton.setOnClickListener(this.homePage.mOnClickListener);
                // The returns end the run here so that the below-14 hiding further down is
                // skipped.
                return;
            }
            this.homePage.qqLoginButton.setVisibility(View.GONE);
            this.homePage.qqLoginButton.setOnClickListener(null);
            return;
        }
        this.homePage.wechatLoginButton.setVisibility(View.GONE);
        this.homePage.qqLoginButton.setVisibility(View.GONE);
    }

}
