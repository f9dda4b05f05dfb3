/*
 * Maps each event kind to the single AbstractEvent instance that handles it.
 */
package com.meltavex.mini.android.network.talk.eventhandler;

import com.meltavex.mini.android.network.talk.eventhandler.actions.ActionEvent;
import com.meltavex.mini.android.network.talk.eventhandler.actions.ConnectionEvent;
import com.meltavex.mini.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mini.android.network.talk.eventhandler.actions.DirectEvent;

public enum EventType {
    // DIRECT 直接发送, 不跟踪回应和超时
    DIRECT(new DirectEvent()),
    ACTION(new ActionEvent()),
    DB(new DBEvent()),
    CONNECTION(new ConnectionEvent());

    /**
     * Shared by every message of this type; the ordinal is the Message.what value that
     * EventHandler uses as an index into values(), so the order of the constants is the routing
     * key.
     */
    final AbstractEvent mEvent;

    private EventType(AbstractEvent event) {
        mEvent = event;
    }
}
