/*
 * Tracks, on the event thread, request messages that expect a reply. A send (status 2) records the
 * message and its action, transmits it and posts a timeout (status 5) that carries the same
 * object. A failure (3) or timeout either retries or gives up and drops the entry. A received
 * reply (6) cancels timeouts, reports status 6 to each pending message of that action and hands
 * the reply node to the action, in a database transaction if the action asks for one. Success (4)
 * only forwards the status.
 */
package com.meltavex.mini.android.network.talk.eventhandler.actions;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.meltavex.mini.android.network.talk.Action;
import com.meltavex.mini.android.network.talk.ResponsableNodeMessage;
import com.meltavex.mini.android.network.talk.actions.action.message.ChatResponsableMessage;
import com.meltavex.mini.android.network.talk.db.orm.ActiveAndroid;
import com.meltavex.mini.android.network.talk.eventhandler.AbstractEvent;
import com.meltavex.mini.android.network.talk.eventhandler.EventHandlerThread;
import com.meltavex.mini.android.network.talk.eventhandler.EventType;
import com.meltavex.mini.android.network.talk.messagecenter.Connection;
import com.meltavex.mini.android.network.talk.messagecenter.ConnectionManager;
import com.meltavex.mini.android.network.talk.messagecenter.Utils;
import com.meltavex.mini.android.network.talk.utils.T;
import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ActionEvent extends AbstractEvent {
    /**
     * Actions awaiting replies; a received reply removes its action only once isFinished is true,
     * and clearFinishedActions sweeps out the rest.
     */
    public static final LinkedList<Action<? extends XMPPNode>> pendingActions = new LinkedList<Action<? extends XMPPNode>>();
    /**
     * Requests sent but not yet answered or given up on; each one's action is also in
     * pendingActions.
     */
    private static final ArrayList<ResponsableNodeMessage> pendingMessages = new ArrayList<ResponsableNodeMessage>();

    /**
     * Posts a status-5 ACTION message whose obj is the request itself, so removeMessages with that
     * object cancels it.
     */
    private static void scheduleTimeout(Object obj) {
        Message msg = EventHandlerThread.getMessage(EventType.ACTION);
        msg.arg1 = 5;
        msg.obj = obj;
        EventHandlerThread.INSTANCE.mHandler.sendMessageDelayed(msg, getTimeoutMillis());
    }

    /**
     * Local ids of the pending chat messages, read from each node's rich body; other request kinds
     * are skipped.
     */
    public static List<String> getChatLocalIds() {
        ArrayList<String> list = new ArrayList<String>(pendingMessages.size());

        for (ResponsableNodeMessage msg : pendingMessages) {
            if (msg instanceof ChatResponsableMessage) {
                com.meltavex.mini.android.network.talk.xmpp.node.Message message =
                        (com.meltavex.mini.android.network.talk.xmpp.node.Message) ((ChatResponsableMessage) msg).getNode();
                list.add(message.richBody.localId);
            }
        }
        return list;
    }

    @Override
    public final void processMessage(Message msg) {

        Handler handler = EventHandlerThread.INSTANCE.mHandler;
        switch (msg.arg1) {

            case 2: {
                final ResponsableNodeMessage responsableNodeMessage = (ResponsableNodeMessage) msg.obj;
                // contains relies on equals, so resending a request that is already pending, as a
                // retry does, adds no second entry.
                if (!pendingMessages.contains(responsableNodeMessage)) {
                    pendingMessages.add(responsableNodeMessage);
                    pendingActions.add(responsableNodeMessage.getAction());
                }
                T.logVerbose("ACTION:SENDING add actions(%d)", responsableNodeMessage
                        .getAction().hashCode());

                // The sending status is reported before the network send.
                responsableNodeMessage.setStatus(msg.arg1);
                ConnectionManager.sendMessage(responsableNodeMessage);

                // Each send arms a new timeout; a retry comes back through here after its earlier
                // timeout was removed.
                scheduleTimeout(responsableNodeMessage);
                break;
            }
            case 3:
            case 5: {
                ResponsableNodeMessage node = (ResponsableNodeMessage) msg.obj;
                // Cancels any queued ACTION message whose obj is this request, such as its armed
                // timeout.
                handler.removeMessages(EventType.ACTION.ordinal(), node);
                // retry only within four minutes of being queued
                if (System.currentTimeMillis() - node.getAddQueueTime() < TimeUnit.MINUTES.toMillis(4)
                        && node.needRetry()) {
                    if (msg.arg1 == 5) {
                        T.logVerbose("ACTION:TIMEOUT retry actions(%d)", node.getAction()
                                .hashCode());
                    } else {
                        T.logVerbose("ACTION:FAILED  retry actions(%d)", node.getAction()
                                .hashCode());
                    }

                    // A timeout resends at once; a failure waits one timeout period first.
                    // Example: with the short timeout, a failure 3 minutes 50 seconds after
                    // queueing is resent 30 seconds later, while a failure at 4 minutes or later
                    // gives up.
                    node.retry();
                    if (msg.arg1 == 5) {
                        node.send();
                    } else {
                        node.sendDelayed((int) getTimeoutMillis());
                    }
                } else {
                    // Giving up: the connection is told, the status (3 or 5) is reported, and both
                    // lists drop the entry.
                    Connection.onSendFailed(node);
                    node.setStatus(msg.arg1);
                    if (msg.arg1 == 5) {
                        T.logVerbose("ACTION:TIMEOUT remove actions(%d)", node
                                .getAction().hashCode());
                    } else {
                        T.logVerbose("ACTION:FAILED  remove actions(%d)", node
                                .getAction().hashCode());
                    }
                    pendingActions.remove(node.getAction());
                    pendingMessages.remove(node);
                }
                break;
            }
            case 4: {
                ResponsableNodeMessage n = (ResponsableNodeMessage) msg.obj;
                // Success only forwards status 4 to the request.
                n.setStatus(msg.arg1);
                break;
            }
            case 6: {
                // obj is a Pair of the action and the received XMPP node.
                final Pair pair = (Pair) msg.obj;

                final Action action = (Action) pair.first;
                // Drops queued ACTION messages whose obj is the action itself; timeouts carry the
                // request object and are removed in the loop below.
                handler.removeMessages(EventType.ACTION.ordinal(), action);

                if (action.isFinished()) {
                    T.logVerbose("ACTION:RECV_NODE remove actions(%d)", action.hashCode());
                    pendingActions.remove(action);
                }

                final Iterator<ResponsableNodeMessage> iterator = pendingMessages.iterator();
                while (iterator.hasNext()) {
                    final ResponsableNodeMessage responsableNodeMessage = iterator.next();
                    // Matched by identity: each pending request of this action gets status 6,
                    // loses its timeout and leaves the list.
                    if (responsableNodeMessage.getAction() == action) {
                        responsableNodeMessage.setStatus(msg.arg1);
                        handler.removeMessages(EventType.ACTION.ordinal(), responsableNodeMessage);
                        iterator.remove();
                    }
                }

                // In a transaction, an exception from onRecvNode still ends it in finally without
                // marking it successful, then goes on to EventHandler, which logs it.
                if (action.needTransaction()) {
                    ActiveAndroid.beginTransaction();
                    try {
                        action.onRecvNode((XMPPNode) pair.second);
                        ActiveAndroid.setTransactionSuccessful();
                    } finally {
                        ActiveAndroid.endTransaction();
                    }
                } else {
                    action.onRecvNode((XMPPNode) pair.second);
                }
                break;
            }
        }

    }

    /**
     * Removes each action whose isFinished is true and leaves the unfinished ones pending.
     */
    public static void clearFinishedActions() {
        final Iterator<Action<? extends XMPPNode>> iterator = pendingActions.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isFinished()) {
                iterator.remove();
            }
        }
    }

    /**
     * Thirty seconds when the short timeout is on, sixty otherwise; used both for the timeout and
     * for the resend delay after a failure.
     */
    private static long getTimeoutMillis() {
        return Utils.useShortTimeout() ? TimeUnit.SECONDS.toMillis(30) : TimeUnit.SECONDS.toMillis(60);
    }

}
