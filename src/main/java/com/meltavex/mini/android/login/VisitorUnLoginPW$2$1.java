/*
 * Runs when the LoginBSetRenrenAccountTask started by VisitorUnLoginPW$2 calls Ko. If
 * SettingManager.bbK().bdW() is true, it issues ServiceProvider.u with a VisitorUnLoginPW$4 built
 * with withSync true. Otherwise it enters the main page with the owner's entry type, id and tag.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;

class VisitorUnLoginPW$2$1 implements LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask {
    private VisitorUnLoginPW$2 owner;

    VisitorUnLoginPW$2$1(VisitorUnLoginPW$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void Ko() {
        if (SettingManager.bbK().bdW()) {
            // this.owner.owner reaches the VisitorUnLoginPW through the receiver that created this
            // callback.
            ServiceProvider.u(false, new VisitorUnLoginPW$4(this.owner.owner, true));
        } else {
            this.owner.owner.enterMainPage(false, null, null,this.owner.owner.entryType, this.owner.owner.entryId, this.owner.owner.entryTag);
        }
    }
}
