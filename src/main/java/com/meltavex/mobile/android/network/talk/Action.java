/*
 * Base for handlers of one kind of XMPP node. Each action carries the runtime class of its node
 * type, so handleNode can cast an untyped node before calling the subclass's handle, and matches
 * decides whether a given node applies. The shared checkers report an Iq, Message or Presence as
 * an error when its type is "error". needTransaction and isResponseAction default to false for
 * subclasses to override.
 */
package com.meltavex.mobile.android.network.talk;

import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;
import com.meltavex.mobile.android.network.talk.xmpp.node.Presence;

public abstract class Action<T extends XMPPNode> {

    /**
     * 从服务器返回的错误码检测接口定义。
     */
    public interface ICheckErrorCode<T extends XMPPNode> {
        /**
         * 检测是否响应了错误码。
         * 
         * @param node
         *            收到的响应数据对象。
         * @return boolean
         */
        public boolean hasError(T node);
    }

    /**
     * Generics are erased, so this class token is what lets handleNode and the dispatcher test and
     * cast nodes at runtime.
     */
    private Class<T> nodeClass;

    public abstract void handle(T node);

    /**
     * Stateless and shared by all actions; equals is called on the literal, so a null type gives
     * false rather than throwing.
     */
    public static final ICheckErrorCode<Iq> iqErrorChecker = new ICheckErrorCode<Iq>() {
        private boolean checkIq(Iq iq) {
            if ("error".equals(iq.type)) {
                // A response of type error is reported as an error.
                return true;
            }

            return false;
        }

        @Override
        public boolean hasError(Iq node) {
            return this.checkIq(node);
        }
    };

    /**
     * Same test as the Iq checker, applied to the message type.
     */
    public static final ICheckErrorCode<Message> messageErrorChecker = new ICheckErrorCode<Message>() {
        private boolean checkMessage(Message message) {
            if ("error".equals(message.type)) {
                // A response of type error is reported as an error.
                return true;
            }

            return false;
        }

        @Override
        public boolean hasError(Message node) {
            return this.checkMessage(node);
        }
    };

    /**
     * Same test as the Iq checker, applied to the presence type.
     */
    public static final ICheckErrorCode<Presence> presenceErrorChecker = new ICheckErrorCode<Presence>() {
        private boolean checkPresence(Presence presence) {
            if ("error".equals(presence.type)) {
                // A response of type error is reported as an error.
                return true;
            }

            return false;
        }

        @Override
        public boolean hasError(Presence node) {
            return this.checkPresence(node);
        }
    };

    public Action(Class<T> nodeClass1) {
        nodeClass = nodeClass1;
    }

    public final void handleNode(XMPPNode node1) {
        // Class.cast throws ClassCastException when node1 is non-null and not an instance of
        // nodeClass; ActionDispatcher checks isInstance before calling matches, and a null node
        // passes through to handle.
        this.handle(this.nodeClass.cast(node1));
    }

    public final Class<T> getNodeClass() {
        return this.nodeClass;
    }

    public boolean needTransaction() {
        return false;
    }

    /**
     * ResponseActionHandler overrides this to return true.
     */
    public boolean isResponseAction() {
        return false;
    }

    /**
     * Whether this action should handle the given node.
     */
    public abstract boolean matches(T node);
}
