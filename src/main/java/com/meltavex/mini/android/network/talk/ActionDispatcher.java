package com.meltavex.mini.android.network.talk;

import android.os.Message;
import android.util.Pair;

import com.meltavex.mini.android.network.talk.eventhandler.EventHandlerThread;
import com.meltavex.mini.android.network.talk.eventhandler.EventType;
import com.meltavex.mini.android.network.talk.eventhandler.actions.ActionEvent;
import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;

import java.util.LinkedList;
import java.util.List;

/**
 * Sends each node in a batch of parsed XMPP nodes to every registered action that accepts it. For
 * each matching pair it posts one ACTION message, carrying the action and the node, to the event
 * handler thread.
 */
public final class ActionDispatcher {
    /**
     * An exception from getNodeClass or matches counts as no match, so one throwing action cannot
     * stop the dispatch loop.
     */
    private static boolean matchesNode(Action action, XMPPNode node) {
        try {
            if (action.getNodeClass().isInstance(node) && action.matches(node)) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    public static void dispatchNodes(List list) {
        for (XMPPNode node : (List<XMPPNode>) list) {
            // A node that matches several actions produces one message per action, in list order.
            // An empty node list posts nothing.
            for (Action action : (LinkedList<Action>) ActionEvent.actions) {
                if (matchesNode(action, node)) {
                    Message message = EventHandlerThread.obtainMessage(EventType.ACTION);
                    message.arg1 = 6;
                    message.obj = new Pair<>(action, node);
                    message.sendToTarget();
                }
            }
        }
    }
}
