/*
 * Runs once a follow request ends, whatever the outcome, and enables the subscribe button that
 * focusAccount disabled.
 */
package com.meltavex.mini.android.chat;

class PublicServiceSettingFragment$8$1$1 implements Runnable {
    private PublicServiceSettingFragment$8$1 outer;

    PublicServiceSettingFragment$8$1$1(
            PublicServiceSettingFragment$8$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.fragment.subscribeButton.setEnabled(true);
    }
}
