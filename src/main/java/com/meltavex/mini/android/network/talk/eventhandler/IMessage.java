/*
 * Wraps an outgoing XMPP node for the event thread: the node's XML is cached when the node is set,
 * and sending posts this object to its EventType's handler with a status code in arg1. Subclasses
 * get status changes and retry counts through the two callbacks, which the event handlers call on
 * the event thread.
 */
package com.meltavex.mini.android.network.talk.eventhandler;

import android.os.Message;

import com.meltavex.mini.android.network.talk.utils.TLog;
import com.meltavex.mini.android.network.talk.xmpp.XMPPNode;

public abstract class IMessage<NODE extends XMPPNode> {

    private final EventType kType;
    private NODE mNode = null;
    private String mContent;
    private final boolean mNeedRetry;
    /**
     * Starts at 0; retry pre-increments it, so the first onRetry gets 1 and the second gets 2.
     */
    private int mRetryCount = 0;

    public IMessage(NODE node, EventType type) {
        this(node, type, false);
    }

    public IMessage(NODE node, EventType type, boolean needRetry) {
        mNeedRetry = needRetry;
        this.kType = type;
        setNode(node);
    }

    public final void setStatus(int status) {
        onStatusChanged(status);
    }

    /**
     *  状态变化: 发送中, 完成, 失败, 超时, 已收到
     */
    public abstract void onStatusChanged(int status);

    public abstract void onRetry(int retryCount);

    public final NODE getNode() {
        return mNode;
    }

    public final String getContent() {
        return mContent;
    }

    public final boolean needRetry() {
        return mNeedRetry;
    }

    public final void retry() {
        onRetry(++mRetryCount);
    }

    /**
     * node must not be null; finishSetValues runs before the XML is taken, and mContent is
     * refreshed only here, so later changes to the node don't show in getContent.
     */
    public final void setNode(NODE node) {
        this.mNode = node;
        node.finishSetValues();
        String content = node.toXMLString();
        this.mContent = content;
    }

    public final void send() {
        // Only send logs the XML; 2 is the sending status that ActionEvent and DirectEvent act on.
        TLog.save("send:|" + mNode.toXMLString());
        sendWithStatus(2, 0);
    }

    public final void sendDelayed(int delay) {
        sendWithStatus(2, delay);
    }

    public final void sendWithStatus(int status) {
        sendWithStatus(status, 0);
    }

    public final void sendWithStatus(int status, int delay) {
        // what comes from kType, so the type chosen at construction decides which event processes
        // this message; delay is in milliseconds.
        Message msg = EventHandlerThread.getMessage(kType);

        msg.obj = this;
        msg.arg1 = status;
        EventHandlerThread.INSTANCE.mHandler.sendMessageDelayed(msg, delay);
    }
}
