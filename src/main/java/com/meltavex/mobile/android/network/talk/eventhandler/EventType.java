/*
 * Maps each event kind to one shared AbstractEvent instance that handles all its messages.
 */
package com.meltavex.mobile.android.network.talk.eventhandler;

import com.meltavex.mobile.android.network.talk.eventhandler.actions.ActionEvent;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.ConnectionEvent;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DirectEvent;

public enum EventType {

    /**
     * A message's what is the constant's ordinal, so reordering or inserting constants changes
     * which handler a queued what reaches.
     */
    DIRECT(new DirectEvent()),
    ACTION(new ActionEvent()),
    DB(new DBEvent()),
    CONNECTION(new ConnectionEvent());

    final AbstractEvent mEvent;

    EventType(AbstractEvent mEvent) {
        this.mEvent = mEvent;
    }

}
