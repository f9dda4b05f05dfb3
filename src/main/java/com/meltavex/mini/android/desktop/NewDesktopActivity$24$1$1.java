package com.meltavex.mini.android.desktop;

/**
 * Applies the re-authorization result on the UI thread.
 */
class NewDesktopActivity$24$1$1 implements Runnable {
    private NewDesktopActivity$24$1 response;
    private int result;

    NewDesktopActivity$24$1$1(NewDesktopActivity$24$1 response, int result) {
        this.response = response;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Result 0 takes the same path as onErrorResponse, and -2 calls showBoundToOtherAccountDialog with the
        // original credentials. Other values do nothing.
        if (this.result == 0) {
            NewDesktopActivity.showReAuthorizeDialog(this.response.receiver.activity);
        } else if (this.result == -2) {
            NewDesktopActivity.showBoundToOtherAccountDialog(this.response.receiver.activity, this.response.openId, this.response.loginType, this.response.thirdToken);
        }
    }
}
