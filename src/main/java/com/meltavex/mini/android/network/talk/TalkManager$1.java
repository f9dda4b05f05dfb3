/*
 * Database request that initializes the ORM with the application and then runs the manager's
 * message upgrade. It does nothing afterward on the UI side.
 */
package com.meltavex.mini.android.network.talk;

import android.app.Application;

import com.meltavex.mini.android.network.talk.db.orm.ActiveAndroid;
import com.meltavex.mini.android.network.talk.eventhandler.SampleDBUIRequest;

class TalkManager$1 extends SampleDBUIRequest {
    private Application application;
    private TalkManager talkManager;

    TalkManager$1(TalkManager talkManager, Application application) {
        this.talkManager = talkManager;
        this.application = application;
    }

    @Override
    public void dbOperation() {
        ActiveAndroid.initialize(this.application, false);
        this.talkManager.upgradeMessages();
    }

    @Override
    public void onDbOperationFinishInUI() {
    }
}
