/*
 * Base for outgoing XMPP messages: it holds the node, its cached XML content, the event type and a
 * retry count, and turns send, sendAfter and sendWithStatus into event-thread messages whose arg1
 * is the status and obj is this object. The EventType's handler later calls back onStatusChanged
 * and, through incrementRetryCount, onRetry. setStatus differs: it calls onStatusChanged at once
 * on the caller's thread, without going through the queue.
 */
package com.meltavex.mobile.android.network.talk.eventhandler;

import android.os.Message;

import com.meltavex.mobile.android.network.talk.utils.TLog;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

/**
 * <p/>
 * 发送消息，需要结合{@link NodeMessage}, 重写{@link #onStatusChanged(int)}, {@link #onRetry(int)}
 *
 * @see NodeMessage
 * @see AbstractEvent
 */
public abstract class IMessage<NODE extends XMPPNode> {

    private NODE node;
    private final boolean retryable;
    private final EventType eventType;
    private int mRetryCount = 0;
    private String mContent;

    public IMessage(NODE node, EventType eventType) {
        this(node, eventType, false);
    }

    public IMessage(NODE node, EventType eventType, boolean retryable) {
        this.retryable = retryable;
        this.eventType = eventType;
        setNode(node);
    }

    private void scheduleMessage(int status, int delay) {
        Message msg = EventHandlerThread.getMessage(eventType);
        msg.obj = this;
        msg.arg1 = status;
        // delay is in milliseconds; 0 queues the message right away.
        EventHandlerThread.INSTANCE.mHandler.sendMessageDelayed(msg, delay);
    }

    public final void send() {
        TLog.save("send:|" + node.toXml());
        // 状态2：发送
        scheduleMessage(2, 0);
    }

    /**
     * 改变状态
     *
     * @see EventType#ACTION
     * @see EventType#DIRECT
     */
    public final void setStatus(int status) {
        onStatusChanged(status);
    }

    /**
     * 延时发送
     */
    public final void sendAfter(int delay) {
        scheduleMessage(2, delay);
    }

    /**
     * 以指定状态立即处理事件
     */
    public void sendWithStatus(int status) {
        scheduleMessage(status, 0);
    }

    /**
     * 设置消息的node
     */
    public final void setNode(NODE node) {
        this.node = node;
        // Children are rebuilt from the node's fields before the XML is produced, so mContent
        // matches the fields at this moment and not any later change to the node.
        this.node.refreshChildrenFromFields();
        this.mContent = this.node.toXml();
    }

    public final NODE getNode() {
        return node;
    }

    /**
     * 在{@link EventType#DIRECT}中，调用发送消息后可以修改状态，比如成功、失败
     * 在{@link EventType#ACTION}中，发送消息后将等待服务器响应后状态将再次改变
     */
    public abstract void onStatusChanged(int status);

    /**
     * 出错（失败或超时）且可以重试时回调，参数为当前的重试次数
     */
    public abstract void onRetry(int retryCount);

    /**
     * 重试次数加一，并调用{@link #onRetry(int)}
     */
    public final void incrementRetryCount() {
        // Pre-increment: the first retry passes 1, the second 2.
        onRetry(++mRetryCount);
    }

    /**
     * 决定当前发送的消息是否可以重试
     */
    public final boolean isRetryable() {
        return retryable;
    }

    public final String getContent() {
        return mContent;
    }
}
