/*
 * Refreshes the message presenter's red bubble on the UI thread after a visitor notification
 * update, and skips this while msgPresenter is null.
 */
package com.meltavex.mini.android.desktop;

class NewDesktopActivity$43$1 implements Runnable {
    private NewDesktopActivity$43 outerCallback;

    NewDesktopActivity$43$1(NewDesktopActivity$43 outerCallback) {
        this.outerCallback = outerCallback;
    }

    @Override
    public void run() {
        if (outerCallback.desktopActivity.msgPresenter != null) {
            outerCallback.desktopActivity.msgPresenter.refreshRedBubble();
        }
    }
}
