/*
 * Runnable that NewDesktopActivity$37 posts to show the authorized toast on the desktop activity
 * from the UI thread.
 */
package com.meltavex.mini.android.desktop;

class NewDesktopActivity$37$1 implements Runnable {
    private NewDesktopActivity$37 response;

    NewDesktopActivity$37$1(NewDesktopActivity$37 response) {
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        NewDesktopActivity.showAuthorizedToast(this.response.activity);
    }
}
