/*
 * Database job that removes the stored message history and the session for one fixed name, then
 * clears the assistant-message flag in SettingManager. All the work happens in dbOperation;
 * onDbOperationFinishInUI does nothing.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.Cache;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class NewDesktopActivity$28 extends SampleDBUIRequest {
    private NewDesktopActivity activity;

    NewDesktopActivity$28(NewDesktopActivity newDesktopActivity) {
    }

    @Override // com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest
    public void dbOperation() {
        // History rows match on the fname column and session rows on the name column, each bound
        // through a ? placeholder.
        Cache.getDatabase().delete(Cache.getTableInfo(MessageHistory.class).getTableName(), "fname=?", new String[]{"人人助手"});
        Cache.getDatabase().delete(Cache.getTableInfo(Session.class).getTableName(), "name=?", new String[]{"人人助手"});
        // The flag is cleared only after both deletes have run.
        SettingManager.getInstance().setHasAssistantMessages(false);
    }

    @Override // com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest
    public void onDbOperationFinishInUI() {
    }
}
