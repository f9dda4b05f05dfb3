/*
 * Dismisses the progress bar that requestStatus showed, once the status request has ended in any
 * way.
 */
package com.meltavex.mini.android.chat;

class PublicServiceSettingFragment$7$1$3 implements Runnable {
    private PublicServiceSettingFragment$7$1 outer;

    PublicServiceSettingFragment$7$1$3(
            PublicServiceSettingFragment$7$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.fragment.dismissProgressBar();
    }
}
