/*
 * An outgoing node that expects a reply. The constructor binds the response handler to this
 * message, so the handler can later return the request it answers, and records the creation time
 * in milliseconds. Retry and status callbacks are left empty.
 */
package com.meltavex.mobile.android.network.talk;

import com.meltavex.mobile.android.network.talk.eventhandler.EventType;
import com.meltavex.mobile.android.network.talk.eventhandler.IMessage;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

/**
 * 用来发送数据的消息，同时需要响应结果的。
 * 
 * @param <Req>
 *            发送数据对象。
 * @param <Resp>
 *            响应数据对象。
 */
public class ResponsableNodeMessage<Req extends XMPPNode, Resp extends XMPPNode> extends IMessage<Req> {
    private ResponseActionHandler<Req, Resp> responseHandler;
    private long createTime;

    public ResponsableNodeMessage(Req outData, ResponseActionHandler<Req, Resp> responseHandler1) {
        // needTrans defaults to false.
        this(outData, responseHandler1, false);
    }

    public ResponsableNodeMessage(Req outData, ResponseActionHandler<Req, Resp> responseHandler1, boolean needTrans) {
        super(outData, EventType.ACTION, needTrans);
        // bindMessage reads the request back through getNode on this message; a null handler
        // throws NullPointerException here.
        responseHandler1.bindMessage(this);
        responseHandler = responseHandler1;
        // Wall-clock milliseconds, returned by getCreateTime.
        createTime = System.currentTimeMillis();
    }

    @Override
    public void onRetry(int retryCount) {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    public final ResponseActionHandler<Req, Resp> getResponseHandler() {
        return responseHandler;
    }

    public final long getCreateTime() {
        return createTime;
    }
}
