/*
 * Runnable that the error path of NewDesktopActivity$24$1 posts to the UI thread to show the
 * activity's re-authorize dialog.
 */
package com.meltavex.mini.android.desktop;

class NewDesktopActivity$24$1$2 implements Runnable {
    private NewDesktopActivity$24$1 response;

    NewDesktopActivity$24$1$2(NewDesktopActivity$24$1 response) {
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        NewDesktopActivity.showReAuthorizeDialog(this.response.receiver.activity);
    }
}
