/*
 * Click handler that dismisses the activity's re-authorize dialog and then logs in again with the
 * third-party credentials captured when the listener was built.
 */
package com.meltavex.mini.android.desktop;

import android.view.View;

class NewDesktopActivity$35 implements View.OnClickListener {
    private NewDesktopActivity activity;
    /**
     * Captured once at construction and passed unchanged to loginWithThirdParty on every click.
     */
    private String openId;
    private int loginType;
    private String thirdToken;

    NewDesktopActivity$35(NewDesktopActivity newDesktopActivity, String openId, int loginType, String thirdToken) {
        this.activity = newDesktopActivity;
        this.openId = openId;
        this.loginType = loginType;
        this.thirdToken = thirdToken;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // dismissReAuthorizeDialog runs with the value from reAuthorizeDialogOf before the stored credentials go to
        // loginWithThirdParty; keep this order.
        NewDesktopActivity.dismissReAuthorizeDialog(this.activity, NewDesktopActivity.reAuthorizeDialogOf(this.activity));
        NewDesktopActivity.loginWithThirdParty(this.activity, this.openId, this.loginType, this.thirdToken);
    }
}
