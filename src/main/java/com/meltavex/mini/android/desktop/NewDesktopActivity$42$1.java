/*
 * Runs on the UI thread after the gift-ticket response and raises the gift notification and the
 * red bubble.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.profile.oct.MyTabRedBubbleHelper;

class NewDesktopActivity$42$1 implements Runnable {
    private NewDesktopActivity$42 outerCallback;
    private long bubbleId;

    NewDesktopActivity$42$1(NewDesktopActivity$42 outerCallback, long bubbleId) {
        this.outerCallback = outerCallback;
        this.bubbleId = bubbleId;
    }

    @Override
    public void run() {
        // Fires only for exactly one new gift with a non-zero ticket id that differs from the
        // RedBubbleUtil value. For example, 105 against 100 updates, while 105 against 105 does
        // nothing.
        if (outerCallback.desktopActivity.unusedCounter == 1 && outerCallback.desktopActivity.pendingTimeout != 0
                && bubbleId != outerCallback.desktopActivity.pendingTimeout) {
            MyTabRedBubbleHelper.updateGiftNotification(outerCallback.desktopActivity.pendingTimeout, outerCallback.desktopActivity);
            outerCallback.desktopActivity.msgPresenter.refreshRedBubble();
        }
    }
}
