/*
 * Used for service type 3 accounts, which skip the status request: it binds the loaded account to
 * the views, then dismisses the progress bar.
 */
package com.meltavex.mini.android.chat;

class PublicServiceSettingFragment$3$1 implements Runnable {
    private PublicServiceSettingFragment$3 outer;

    PublicServiceSettingFragment$3$1(PublicServiceSettingFragment$3 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.bindAccountView();
        outer.fragment.dismissProgressBar();
    }
}
