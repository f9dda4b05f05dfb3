/*
 * Runnable that asks the desktop activity's message presenter to refresh its tab bubble, and does
 * nothing while that presenter is null.
 */
package com.meltavex.mini.android.desktop;

class NewDesktopActivity$38$1 implements Runnable {
    private NewDesktopActivity$38 visitorResponse;

    NewDesktopActivity$38$1(NewDesktopActivity$38 visitorResponse) {
        this.visitorResponse = visitorResponse;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.visitorResponse.activity.msgPresenter != null) {
            this.visitorResponse.activity.msgPresenter.refreshTabBubble();
        }
    }
}
