package com.meltavex.mini.android.desktop;

import android.view.View;

class NewDesktopActivity$35 implements View.OnClickListener {
    private NewDesktopActivity activity;
    private String openId;
    private int loginType;
    private String thirdToken;

    NewDesktopActivity$35(NewDesktopActivity newDesktopActivity, String str, int i, String str2) {
        this.activity = newDesktopActivity;
        this.openId = str;
        this.loginType = i;
        this.thirdToken = str2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // access$7800 runs with the value from access$11000 before the stored credentials go to
        // access$8500; keep this order.
        NewDesktopActivity.access$7800(this.activity, NewDesktopActivity.access$11000(this.activity));
        NewDesktopActivity.access$8500(this.activity, this.openId, this.loginType, this.thirdToken);
    }
}
