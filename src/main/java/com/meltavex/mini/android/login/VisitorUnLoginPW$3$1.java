/*
 * Completion callback for the task started by VisitorUnLoginPW$3, with the same branches as
 * VisitorUnLoginPW$2$1. It either requests via ServiceProvider.u with a VisitorUnLoginPW$4 built
 * with withSync true, or enters the main page directly.
 */
package com.meltavex.mini.android.login;

import com.meltavex.mini.android.loginB.LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;

class VisitorUnLoginPW$3$1 implements LoginBSetRenrenAccountTask$ILoginBSetRenrenAccountTask {
    private VisitorUnLoginPW$3 owner;

    VisitorUnLoginPW$3$1(VisitorUnLoginPW$3 owner) {
        this.owner = owner;
    }

    @Override
    public final void Ko() {
        if (SettingManager.bbK().bdW()) {
            ServiceProvider.u(false, new VisitorUnLoginPW$4(this.owner.owner, true));
        } else {
            this.owner.owner.enterMainPage(false, null, null,this.owner.owner.entryType, this.owner.owner.entryId,this.owner.owner.entryTag);
        }
    }
}
