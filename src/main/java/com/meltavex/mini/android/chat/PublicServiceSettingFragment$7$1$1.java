/*
 * Binds the account views after a follow-status reply with result 1 has set
 * publicAccount.isFollow.
 */
package com.meltavex.mini.android.chat;

class PublicServiceSettingFragment$7$1$1 implements Runnable {
    private PublicServiceSettingFragment$7$1 outer;

    PublicServiceSettingFragment$7$1$1(
            PublicServiceSettingFragment$7$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.outer.fragment.bindAccountView();
    }
}
