/*
 * Background task that reads every stored message history and reparses the INFO and OTHER entries
 * from their saved XML. Entries whose rich body parses successfully are collected. They are then
 * handed to a DBEvent request, which saves them in one transaction.
 */
package com.meltavex.mini.android.network.talk;

import android.os.AsyncTask;

import com.meltavex.mini.android.network.talk.db.MessageType;
import com.meltavex.mini.android.network.talk.db.module.MessageHistory;
import com.meltavex.mini.android.network.talk.db.orm.query.Select;
import com.meltavex.mini.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.node.Message;

import java.util.ArrayList;
import java.util.List;

class TalkManager$2 extends AsyncTask {
    TalkManager$2(TalkManager talkManager) {
    }

    @Override
    protected Object doInBackground(Object[] params) {
        List<MessageHistory> histories = new Select().from(MessageHistory.class).execute();
        List upgraded = new ArrayList();
        TalkManager.getString(R.string.unknown_message);
        for (MessageHistory messageHistory : histories) {
            if (messageHistory.type == MessageType.INFO || messageHistory.type == MessageType.OTHER) {
                try {
                    // An exception on one entry, including a failed cast or a missing rich body,
                    // skips only that entry.
                    Message message = (Message) messageHistory.getSavedXmlNode();
                    List list = message.richBody.mChilds;
                    // Only rich bodies with at most one child are tried, and an empty child list
                    // throws on get(0) and is caught. A true result from parseRichBody marks the
                    // entry for saving.
                    if (list.size() <= 1 && MessageHistory.parseRichBody(messageHistory, (XMPPNode) list.get(0), message)) {
                        upgraded.add(messageHistory);
                    }
                } catch (Exception e) {
                }
            }
        }
        // The request is sent even when no entry was upgraded.
        DBEvent.sendRequest(new TalkManager$2$1(this, upgraded));
        return null;
    }
}
