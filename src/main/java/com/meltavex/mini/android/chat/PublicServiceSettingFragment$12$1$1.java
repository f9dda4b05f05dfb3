/*
 * Runs once an unfollow request ends, however it ended, and enables the unsubscribe button that
 * unfocusAccount disabled.
 */
package com.meltavex.mini.android.chat;

class PublicServiceSettingFragment$12$1$1 implements Runnable {
    private PublicServiceSettingFragment$12$1 outer;

    PublicServiceSettingFragment$12$1$1(PublicServiceSettingFragment$12$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.fragment.unsubscribeButton.setEnabled(true);
    }
}
