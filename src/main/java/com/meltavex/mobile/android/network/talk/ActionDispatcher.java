/*
 * Routes incoming nodes to every pending action that accepts them by posting one ACTION message
 * per match, carrying the action and the node, to the event handler thread.
 */
package com.meltavex.mobile.android.network.talk;

import android.os.Message;
import android.util.Pair;

import com.meltavex.mobile.android.network.talk.eventhandler.EventHandlerThread;
import com.meltavex.mobile.android.network.talk.eventhandler.EventType;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.ActionEvent;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

import java.util.List;

public final class ActionDispatcher {
	private static <U extends XMPPNode> boolean isActionMatch(Action<U> action, XMPPNode node) {
		// Any throwable from matches is swallowed, and the action then counts as not matching.
		try {
			if (action.getNodeClass().isInstance(node)) {
				// The raw cast is needed because matches takes U while node is typed as XMPPNode;
				// the isInstance check guards it.
				return ((Action) action).matches(node);
			}
		} catch (Throwable e) {
			// do nothing.
		}

		return false;
	}

	public static <NODE extends XMPPNode> void dispatchNodes(List<NODE> nodes) {
		for (NODE node : nodes) {
			// Each matching action gets its own message, so one node can reach several actions.
			for (Action action : ActionEvent.pendingActions) {
				if (isActionMatch(action, node)) {
					final Message message = EventHandlerThread.getMessage(EventType.ACTION);
					message.arg1 = 6;
					message.obj = new Pair<Action<XMPPNode>, XMPPNode>(action, node);
					message.sendToTarget();
				}
			}
		}
	}
}
