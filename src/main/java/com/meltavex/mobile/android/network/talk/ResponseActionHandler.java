/*
 * Action for server responses to one outgoing request. bindMessage, called by the
 * ResponsableNodeMessage constructor, stores the message and its node; before that getRequest
 * returns null. handle asks checkError whether the response is an error and calls onError or
 * onResponse, swallowing anything they throw.
 */
package com.meltavex.mobile.android.network.talk;

import com.meltavex.mobile.android.network.talk.eventhandler.IMessage;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;
import com.meltavex.mobile.android.network.talk.xmpp.node.Message;
import com.meltavex.mobile.android.network.talk.xmpp.node.Presence;

/**
 * 服务器响应处理类。
 * 
 * @param <Req>
 *            发送的数据对象。
 * @param <Resp>
 *            接收的服务器响应数据对象。
 */
public abstract class ResponseActionHandler<Req extends XMPPNode, Resp extends XMPPNode> extends Action<Resp> {

    private Req request;
    private IMessage<Req> message = null;

    public ResponseActionHandler(Class<Resp> nodeClass1) {
        super(nodeClass1);
    }
    
    /**
     * A null argument throws NullPointerException on the getNode call.
     */
    public final void bindMessage(IMessage<Req> message1) {
        this.message = message1;
        this.request = this.message.getNode();
    }
    
    @Override
    public final void handle(Resp node) {
        // Any throwable from checkError, onError or onResponse is printed and not rethrown, so it
        // never reaches the caller of handle.
        try {
            if (this.checkError(node)) {
                this.onError(node);
            }
            else {
                this.onResponse(node);
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public abstract void onResponse(Resp node);

    /**
     * By default error responses are ignored.
     */
    public void onError(Resp node) {
    }
    
    @Override
    public final boolean isResponseAction() {
        return true;
    }
    
    public final Req getRequest() {
        return this.request;
    }
    
    /**
     * Example: an Iq of type "error" goes to iqErrorChecker, which returns true, so handle calls
     * onError; a node of any other class, or a checker that throws, gives false.
     */
    public boolean checkError(final Resp node) {
        try {
            if (node instanceof Iq) {
                return Action.iqErrorChecker.hasError((Iq) node);
            } else if (node instanceof Message) {
                return Action.messageErrorChecker.hasError((Message) node);
            } else if (node instanceof Presence) {
                return Action.presenceErrorChecker.hasError((Presence) node);
            }
        } catch (Throwable e) {
        }

        return false;
    }
}
