package com.meltavex.mini.android.network.talk;

import com.meltavex.mini.android.network.talk.eventhandler.IMessage;
import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mini.android.network.talk.xmpp.node.Iq;
import com.meltavex.mini.android.network.talk.xmpp.node.Message;
import com.meltavex.mini.android.network.talk.xmpp.node.Presence;

/**
 * Action that handles the reply to one sent node. A ResponsableNodeMessage binds itself here,
 * which sets node to the request that was sent. Incoming replies then pass through handle, which
 * splits them by matchesResponse and prints any exception instead of throwing it. isResponse is
 * fixed at true.
 */
public abstract class ResponseActionHandler extends Action {
    public XMPPNode node;
    private IMessage omessage = null;

    public abstract void onUnmatched(XMPPNode node);

    public ResponseActionHandler(Class cls) {
        super(cls);
    }

    public final void bind(IMessage iMessage) {
        // With assertions disabled, a second bind replaces the message and node without any error.
        assert this.omessage == null;
        this.omessage = iMessage;
        this.node = this.omessage.getNode();
    }

    @Override
    public final void handle(XMPPNode node) {
        try {
            // error responses go to onMatched, all others to onUnmatched
            if (matchesResponse(node)) {
                onMatched(node);
            } else {
                onUnmatched(node);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Empty by default; a subclass overrides it to react to error responses.
     */
    public void onMatched(XMPPNode node) {
    }

    // true when the node is an error stanza
    public boolean matchesResponse(XMPPNode node) {
        // If a checker throws, for example on a missing query or x child, the result is false and
        // the node goes to onUnmatched.
        try {
            if (node instanceof Iq) {
                return iqErrorChecker.check((Iq) node);
            }
            if (node instanceof Message) {
                return messageErrorChecker.check((Message) node);
            }
            if (node instanceof Presence) {
                return presenceErrorChecker.check((Presence) node);
            }
        } catch (Throwable th) {
        }
        return false;
    }

    @Override
    public final boolean isResponse() {
        return true;
    }
}
