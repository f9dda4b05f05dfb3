/*
 * Handles ACTION events for messages that wait for a server response, on the event thread. Status
 * 2 records the message and its response Action in the two pending lists, sends it and schedules a
 * timeout; status 6 hands a received node to its Action and settles the messages it answers;
 * statuses 3 and 5 either resend the message or give up and drop it from both lists; status 4 only
 * reports success.
 */
package com.meltavex.mobile.android.network.talk.eventhandler.actions;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.meltavex.mobile.android.network.talk.Action;
import com.meltavex.mobile.android.network.talk.ResponsableNodeMessage;
import com.meltavex.mobile.android.network.talk.actions.action.message.ChatResponsableMessage;
import com.meltavex.mobile.android.network.talk.db.orm.ActiveAndroid;
import com.meltavex.mobile.android.network.talk.eventhandler.AbstractEvent;
import com.meltavex.mobile.android.network.talk.eventhandler.EventHandlerThread;
import com.meltavex.mobile.android.network.talk.eventhandler.EventType;
import com.meltavex.mobile.android.network.talk.messagecenter.Connection;
import com.meltavex.mobile.android.network.talk.messagecenter.ConnectionManager;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActionEvent extends AbstractEvent {

    /**
     * Actions awaiting a response, added once per message at status 2 and removed when a response
     * arrives or the message is given up.
     */
    public final static LinkedList<Action<? extends XMPPNode>> pendingActions = new LinkedList<Action<? extends XMPPNode>>();
    /**
     * Messages sent and not yet settled; a retry keeps the same object here.
     */
    private final static ArrayList<ResponsableNodeMessage> pendingMessages = new ArrayList<ResponsableNodeMessage>();

    @SuppressWarnings("unchecked")
    public static void removeFinishedActions() {
        // Drops every pending Action that reports isResponseAction, whatever message it belongs
        // to.
        Iterator<Action<? extends XMPPNode>> it = pendingActions.iterator();
        while (it.hasNext()) {
            if (it.next().isResponseAction()) {
                it.remove();
            }
        }
    }

    private static void scheduleTimeout(Object message) {
        // The timeout's obj is the message itself, so removeMessages with that message cancels it.
        Message msg = EventHandlerThread.getMessage(EventType.ACTION);
        // 5: timeout
        msg.arg1 = 5;
        msg.obj = message;
        EventHandlerThread.INSTANCE.mHandler.sendMessageDelayed(msg, getTimeoutMillis());
    }


    /**
     * Local ids of chat messages still waiting for a response; other message kinds are skipped.
     */
    public static List<String> getPendingChatIds() {
        ArrayList<String> chatIds = new ArrayList<String>(pendingMessages.size());
        for (ResponsableNodeMessage message : pendingMessages) {
            if (message instanceof ChatResponsableMessage) {
                com.meltavex.mobile.android.network.talk.xmpp.node.Message nodeMessage =
                        ((ChatResponsableMessage) message).getNode();
                chatIds.add(nodeMessage.richBody.localId);
            }
        }
        return chatIds;
    }

    private static long getTimeoutMillis() {
        // Also the retry delay after a failure: 30 000 ms on a fast network, 60 000 ms otherwise.
        return Utils.isFastNetwork() ? TimeUnit.SECONDS.toMillis(30) : TimeUnit.SECONDS.toMillis(60);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void handle(Message event) {
        Handler mHandler = EventHandlerThread.INSTANCE.mHandler;

        switch (event.arg1) {
            case 6: // node received
                Pair<Action<? extends XMPPNode>, XMPPNode> action_node =
                        (Pair<Action<? extends XMPPNode>, XMPPNode>) event.obj;
                Action action = action_node.first;

                // Drops any queued ACTION event whose obj is this Action.
                mHandler.removeMessages(EventType.ACTION.ordinal(), action);
                if (action.isResponseAction()) {
                    TalkNetLog.logInfo("ACTION:RECV_NODE remove actions(%d)", action.hashCode());
                    pendingActions.remove(action);
                }

                // Each pending message whose response handler is this Action gets status 6, loses
                // its queued timeout and leaves the list; several can match.
                for (Iterator<ResponsableNodeMessage> iterator = pendingMessages.iterator();
                     iterator.hasNext(); ) {
                    ResponsableNodeMessage message = iterator.next();
                    if (message.getResponseHandler() == action) {
                        message.onStatusChanged(event.arg1);
                        mHandler.removeMessages(EventType.ACTION.ordinal(), message);
                        iterator.remove();
                    }
                }

                // If handleNode throws, setTransactionSuccessful is skipped while endTransaction
                // still runs, and the throwable reaches EventHandler.
                if (action.needTransaction()) {
                    ActiveAndroid.beginTransaction();
                    try {
                        action.handleNode(action_node.second);
                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }
                } else {
                    action.handleNode(action_node.second);
                }
                break;
            // Only reports the status; the pending lists and any queued timeout are left as they
            // are.
            case 4: // success
                ((ResponsableNodeMessage) event.obj).onStatusChanged(event.arg1);
                break;
            case 3: // failed
            case 5: // timeout
                ResponsableNodeMessage responseMessage = (ResponsableNodeMessage) event.obj;
                // Cancels any queued ACTION event for this message, including its timeout, before
                // deciding whether to retry.
                mHandler.removeMessages(EventType.ACTION.ordinal(), responseMessage);

                // Age is measured from creation, not from the last send: with the 240 000 ms
                // limit, a message created 100 s ago is retried and one created 250 s ago is given
                // up.
                long sendTime = System.currentTimeMillis() - responseMessage.getCreateTime();
                if (sendTime < TimeUnit.MINUTES.toMillis(4)
                        && responseMessage.isRetryable()) {

                    if (event.arg1 == 5) {
                        TalkNetLog.logInfo("ACTION:TIMEOUT retry actions(%d)", responseMessage.getResponseHandler().hashCode());
                    } else {
                        TalkNetLog.logInfo("ACTION:FAILED  retry actions(%d)", responseMessage.getResponseHandler().hashCode());
                    }

                    responseMessage.incrementRetryCount();
                    // A timeout resends at once through send, which queues status 2 again; a
                    // failure waits getTimeoutMillis first.
                    if (event.arg1 == 5) {
                        responseMessage.send();
                    } else {
                        responseMessage.sendAfter((int) getTimeoutMillis());
                    }
                } else {
                    // Giving up: Connection.removeMessage is called, the final status 3 or 5 is
                    // reported, and the message and its Action leave both lists.
                    Connection.removeMessage(responseMessage);
                    responseMessage.onStatusChanged(event.arg1);

                    if (event.arg1 == 5) {
                        TalkNetLog.logInfo("ACTION:TIMEOUT remove actions(%d)", responseMessage.getResponseHandler().hashCode());
                    } else {
                        TalkNetLog.logInfo("ACTION:FAILED  remove actions(%d)", responseMessage.getResponseHandler().hashCode());
                    }

                    pendingActions.remove(responseMessage.getResponseHandler());
                    pendingMessages.remove(responseMessage);
                }

                break;
            case 2: // sending
                ResponsableNodeMessage nodeMessage = (ResponsableNodeMessage) event.obj;
                // On a retry the message is already listed, so neither list gains a duplicate.
                if (!pendingMessages.contains(nodeMessage)) {
                    pendingMessages.add(nodeMessage);
                    pendingActions.add(nodeMessage.getResponseHandler());
                }

                TalkNetLog.logInfo("ACTION:SENDING add actions(%d)", nodeMessage.getResponseHandler().hashCode());

                // Status 2 is reported before the send, and each send, retries included, schedules
                // a fresh timeout.
                nodeMessage.onStatusChanged(event.arg1);
                ConnectionManager.sendMessage(nodeMessage);
                scheduleTimeout(nodeMessage);
                break;
        }
    }
}
