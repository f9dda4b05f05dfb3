/*
 * Completion step of the account load: it dismisses the progress bar only when one exists and is
 * showing, so a bar already hidden is left alone.
 */
package com.meltavex.mini.android.chat;

class PublicServiceSettingFragment$3$3 implements Runnable {
    private PublicServiceSettingFragment$3 outer;

    PublicServiceSettingFragment$3$3(PublicServiceSettingFragment$3 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        if ((outer.fragment.hasProgressBar()) && (outer.fragment.isProgressBarShowing()))
            outer.fragment.dismissProgressBar();
    }
}
