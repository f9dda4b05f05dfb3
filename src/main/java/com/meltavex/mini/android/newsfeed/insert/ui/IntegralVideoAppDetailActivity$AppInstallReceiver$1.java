/*
 * Runnable that relabels the activity's open button with the open text once the install receiver
 * finds the target app installed.
 */
package com.meltavex.mini.android.newsfeed.insert.ui;

class IntegralVideoAppDetailActivity$AppInstallReceiver$1 implements Runnable {
    private IntegralVideoAppDetailActivity$AppInstallReceiver receiver;

    IntegralVideoAppDetailActivity$AppInstallReceiver$1(IntegralVideoAppDetailActivity$AppInstallReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        this.receiver.activity.openButton.setText("打开");
    }
}
