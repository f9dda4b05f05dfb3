package com.meltavex.mini.android.network.talk;

import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;

/**
 * Base class for handlers of incoming XMPP nodes, each bound to one node class. The dispatcher
 * filters nodes with getNodeClass and matches. handleNode then casts the node to the bound class
 * before calling handle. The three shared checkers detect error stanzas for response handlers.
 */
public abstract class Action {
    public static final Action$ICheckErrorCode iqErrorChecker = new Action$1();
    public static final Action$ICheckErrorCode messageErrorChecker = new Action$2();
    public static final Action$ICheckErrorCode presenceErrorChecker = new Action$3();
    private Class nodeClass;

    public abstract void handle(XMPPNode node);

    public abstract boolean matches(XMPPNode node);

    public Action(Class cls) {
        this.nodeClass = cls;
    }

    public final void handleNode(XMPPNode node) {
        // The cast throws ClassCastException if the node is not an instance of the bound class.
        handle((XMPPNode) this.nodeClass.cast(node));
    }

    public final Class getNodeClass() {
        return this.nodeClass;
    }

    public boolean needTransaction() {
        return false;
    }

    public boolean isResponse() {
        return false;
    }
}
