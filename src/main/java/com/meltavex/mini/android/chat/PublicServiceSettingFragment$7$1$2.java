/*
 * Binds the account views after the follow-status request errors, using whatever follow flag the
 * account already holds.
 */
package com.meltavex.mini.android.chat;

class PublicServiceSettingFragment$7$1$2 implements Runnable {
    private PublicServiceSettingFragment$7$1 outer;

    PublicServiceSettingFragment$7$1$2(
            PublicServiceSettingFragment$7$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.fragment.bindAccountView();
    }
}
