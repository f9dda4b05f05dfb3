/*
 * Hides the progress bar after the account load fails; the failure toast is shown before this task
 * is queued.
 */
package com.meltavex.mini.android.chat;

class PublicServiceSettingFragment$3$2 implements Runnable {
    private PublicServiceSettingFragment$3 outer;

    PublicServiceSettingFragment$3$2(PublicServiceSettingFragment$3 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.dismissProgressBar();
    }
}
