/*
 * Sends DIRECT messages and reports their status: status 2 sends through ConnectionManager, then
 * falls through to report 2, while 3 and 4 are only reported.
 */
package com.meltavex.mobile.android.network.talk.eventhandler.actions;

import android.os.Message;

import com.meltavex.mobile.android.network.talk.eventhandler.AbstractEvent;
import com.meltavex.mobile.android.network.talk.eventhandler.IMessage;
import com.meltavex.mobile.android.network.talk.messagecenter.ConnectionManager;

public class DirectEvent extends AbstractEvent {

    @Override
    public final void handle(Message message) {
        IMessage iMessage = (IMessage) message.obj;

        // Statuses other than 2, 3 and 4, such as 5, do nothing.
        switch (message.arg1) {
            case 2: // sending
                ConnectionManager.sendMessage(iMessage);
            case 4: // success
            case 3: // failed
                iMessage.onStatusChanged(message.arg1);
                break;
        }
    }

}
