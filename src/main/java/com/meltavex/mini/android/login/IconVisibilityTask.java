/*
 * Runnable that shows each of the host popup's two third-party login icons only when the app
 * package it checks is installed, and hides the icon otherwise.
 */
package com.meltavex.mini.android.login;

import android.view.View;

import com.meltavex.mini.android.utils.Methods;

class IconVisibilityTask implements Runnable {
    private VisitorUnLoginPW host;

    IconVisibilityTask(VisitorUnLoginPW host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Below SDK level 14 both icons are hidden without any package check.
        if (Methods.isSdkAtLeast(14)) {
            if (Methods.isPackageExists("com.tencent.mm")) {
                host.wechatIcon.setVisibility(View.VISIBLE);
            } else {
                // Also drops the click listener that initViews attached.
                host.wechatIcon.setVisibility(View.GONE);
                host.wechatIcon.setOnClickListener(null);
            }
            if (Methods.isPackageExists("com.tencent.mobileqq")) {
                host.qqIcon.setVisibility(View.VISIBLE);
            } else {
                host.qqIcon.setVisibility(View.GONE);
                host.qqIcon.setOnClickListener(null);
            }
        } else {
            host.wechatIcon.setVisibility(View.GONE);
            host.qqIcon.setVisibility(View.GONE);
        }
    }
}
