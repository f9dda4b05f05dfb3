/*
 * Base class for one chat transport thread, plus the outgoing queue that every transport in the
 * process shares. Callers add IMessage objects to pendingMessages under messageLock. A single
 * static PollMessageTaskThread waits on that lock and flushes the queue to
 * ConnectionManager.sConnection once it is connected. A subclass supplies applyArgs, doRun,
 * sendMessages, closeTransport and formatRequest. run announces status 1 and calls doRun, which
 * ends in onConnected or onConnectionLost. onConnectionLost fails messages that cannot be retried,
 * closes the transport, asks the reconnect strategy to retry unless the user is logging out, and
 * clears sConnection.
 */
package com.meltavex.mobile.android.network.talk.messagecenter;

import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.ActionDispatcher;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.actions.TalkNamespace;
import com.meltavex.mobile.android.network.talk.eventhandler.IMessage;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.ConnectionEvent;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class Connection extends Thread {
    /**
     * Guards every compound read or change of pendingMessages and is the monitor the poller thread
     * waits on; enqueueMessage and onConnected notify it.
     */
    public final static Object messageLock = new Object();
    public static int reconnectCount = 0;
    public volatile int mStatus;
    public volatile int mType;
    private volatile boolean logoutFlag;
    /**
     * Must be set through setReconnectStrategy before any connection reaches onConnected or
     * onConnectionLost, since both call it without a null check.
     */
    private static IReconnectStrategy reconnectStrategy;
    private static int STATUS_DISCONNECT = 0;
    private static int STATUS_STARTED = 0x00000001;
    private static int STATUS_CONNECTING = 0x00000001;
    private static int STATUS_ONLINE = 0x00000010;
    private static int CONNECTED = 0x00000010;
    /**
     * Built once by the first constructor and reused by every later connection; HttpConnection
     * splices it into its session request.
     */
    public static String connectionAttrs;
    protected static final ConcurrentLinkedQueue<IMessage> pendingMessages = new ConcurrentLinkedQueue();
    private static AtomicInteger threadCounter = new AtomicInteger(0);
    private static boolean reconnecting = false;
    private static int retryCount = 0;
    /**
     * One poller for the whole process; onConnected starts it the first time and only interrupts
     * it afterwards.
     */
    private static PollMessageTaskThread pollMessageThread = new PollMessageTaskThread();
    public Connection(ConnectionArgs connectionArgs) {
        super("connecion-" + threadCounter.getAndIncrement());
        logoutFlag = false;
        mStatus = STATUS_DISCONNECT;
        // mStatus ends as 1 here and later becomes CONNECTED (0x10) in onConnected or 0 in
        // disconnect.
        mStatus |= STATUS_STARTED;
        // applyArgs runs inside this constructor, before the subclass's own field initializers, so
        // a subclass field that has an initializer is overwritten after applyArgs returns; fields
        // set there must have none.
        applyArgs(connectionArgs);
        // The talk version, app id, from id and version name are substituted now, so the stored
        // string carries them as literal text.
        if(TextUtils.isEmpty(connectionAttrs)) {
            connectionAttrs = String.format(" " + "to" +
                    "='" + TalkNamespace.TALK_HOST + "'"
                    + " v='%d'"
                    + " c_appid='%d'"
                    + " c_fromid='%d'"
                    + " c_version='%s'"
                    + " xml:lang='zh_CN' ",
                    TalkManager.INSTANCE.getTalkV(),
                    TalkManager.INSTANCE.getAppId(),
                    TalkManager.INSTANCE.getFromId(),
                    TalkManager.INSTANCE.getVersionName());
        }
        
    }
    protected abstract void applyArgs(ConnectionArgs connectionArgs);
    
    /**
     * Takes all pending messages out of the queue and hands them to the
     * connection to be sent.
     * 
     * @param connection
     */
    private static void flushPendingMessages(Connection connection) {
        // Snapshot and clear happen under the lock, so a message is taken by at most one flush
        // even when onConnected and the poller flush together; sending runs outside the lock so
        // enqueueMessage is not blocked by network I/O.
        ArrayList<IMessage> messages = new ArrayList();         
        synchronized (messageLock) {
            messages.addAll(pendingMessages);
            pendingMessages.clear();
        }      
        connection.sendMessages(messages);
    }
    protected abstract void doRun();
    
    protected final void onLoginError(LoginErrorException ex) {
        onConnectionLost(ex);
    }
    /**
     * Synchronized on this, like onConnected and disconnect, so a loss report cannot interleave
     * with a connect on the same connection.
     */
    protected final synchronized void onConnectionLost(Exception ex) {
        TalkNetLog.logException(ex);
        if (TalkManager.INSTANCE.getTalkLog() != null) {
            TalkManager.INSTANCE.getTalkLog().log("talkMessage", "断开连接");
        }
        ConnectionEvent.sendStatus(3);
        
        // Runs before disconnect so messages that cannot be retried are reported as status 3
        // instead of waiting for a reconnect.
        failUnsentMessages();
        this.disconnect(TalkManager.INSTANCE.isLogout());
        // disconnect has just copied TalkManager's logout state into logoutFlag; a reconnect is
        // only started when neither says logout.
        if(!this.logoutFlag && !TalkManager.INSTANCE.isLogout()) {
            TalkNetLog.logInfo("onConnecionLost beginReconnect");
            reconnectStrategy.beginReconnect();
        }
        TalkNetLog.logInfo("onConnectionLost set ConnectionManager.sConnection = null");
        synchronized(ConnectionManager.lockConnect) {
            // Only clears the shared reference if it still points at this connection, so a newer
            // connection created by a reconnect is left alone.
            if(ConnectionManager.sConnection == this) {
               ConnectionManager.sConnection = null;
            }
            TalkNetLog.logInfo("onConnectionLost set sConnection(null) SUCCESS!!!"); 
        }
        
    }
    protected final synchronized void onConnected() {
       this.mStatus = CONNECTED;
       this.logoutFlag = false;
       reconnectCount = 0;
       
       // Wakes the poller in case it is already waiting with messages queued.
       synchronized (messageLock) {
           messageLock.notifyAll();
       }
       ConnectionEvent.sendStatus(4);
       // Messages queued while offline are sent from this thread right away, before the reconnect
       // strategy is reset.
       Connection.flushPendingMessages(this);
       reconnectStrategy.resetReconnectConfig();
       TalkManager.sIsManualLogin = false;
       if(pollMessageThread != null) {
           // A Thread can be started only once, so the NEW check keeps later connects from
           // starting it again; the interrupt breaks its wait, or makes its next wait throw at
           // once, so it rechecks the queue.
           if (pollMessageThread.getState() == Thread.State.NEW) {
               pollMessageThread.start();
           }
           pollMessageThread.interrupt();
       }
    }
    protected abstract void closeTransport();
    protected abstract void sendMessages(List<IMessage> messages);

    protected abstract String formatRequest(int type, Object... objects);    
    /**
     * Records whether this is a logout, marks the connection down and lets the subclass tear down
     * its transport; onConnectionLost reads logoutFlag right after this.
     */
    public final synchronized void disconnect(boolean logout) {
        TalkNetLog.logInfo("Connecion disconnect, isLogout:%b", logout);
        this.logoutFlag = logout;
        this.mStatus = STATUS_DISCONNECT;   
        this.closeTransport();
    }
    /**
     * call when application switch into foreground
     */
    public void onForeground() {
    }
    
    
    public static void onSessionStart() {
    }
    /**
     * Marks pending messages that cannot be retried as failed and removes
     * them from the queue.
     */
    public static void failUnsentMessages() {
        // Runs under messageLock so no message is added while the iterator walks; retryable
        // messages stay queued for the next connection.
        synchronized (messageLock) {
            Iterator<IMessage> iterator = Connection.pendingMessages.iterator();
            while (iterator.hasNext()) {
                IMessage msg = iterator.next();
                if (!msg.isRetryable()) {
                    msg.sendWithStatus(3);
                    iterator.remove();
                }
            }
        }
    }
    
    public static void setReconnectStrategy(IReconnectStrategy strategy) {
        reconnectStrategy = strategy;
    }
    
    /**
     * Enqueue a message
     * 
     * @param message
     */
    public static void enqueueMessage(final IMessage message) {
        // The notify wakes the poller, which flushes only if a connection is up.
        synchronized (messageLock) {
            pendingMessages.add(message);
            messageLock.notifyAll();
        }
    }
    
    public static void removeMessage(IMessage message) {
        synchronized (messageLock) {
            pendingMessages.remove(message);
        }
    }
    
    /**
     * dispatch a nodes each by each.
     * @param nodes 一个数据节点链表。
     */    
    protected static void dispatchNodes(LinkedList<? extends XMPPNode> nodes) {
        if (nodes == null || nodes.isEmpty()) {
            return;
        }
        // Any Throwable from dispatch is discarded so one bad node cannot end the login or poll
        // loop that called this.
        try {                         
            ActionDispatcher.dispatchNodes(nodes);
        } catch (Throwable throwable) {
        }
    }
    
    @Override
    public void run() {
        ConnectionEvent.sendStatus(1);
        doRun();
    }

    private static class PollMessageTaskThread extends Thread {
        
        @Override
        public void run() {
            TalkNetLog.logInfo("PollMessageTaskThread start");
            // Runs for the life of the process; the wait sits in an if, so each wake, whether
            // notify, interrupt or spurious, leads to one flush check and then back to the top.
            while (true) {
                synchronized (Connection.messageLock) {
                    // Waits only while there is nothing to send or no network; with messages
                    // queued and a network it skips the wait and tries at once.
                    if (Connection.pendingMessages.isEmpty()||!Utils.isNetworkAvailable()) {

                        try {
                            Connection.messageLock.wait();
                        } catch (InterruptedException ex) {
                        }
                    }
                }
                if (!Connection.pendingMessages.isEmpty()) {
                    Connection current = ConnectionManager.sConnection;
                    if (ConnectionManager.isConnected() && current != null) {
                        Connection.flushPendingMessages(current);
                    } else if (!Utils.isNetworkAvailable()) {
                        Connection.failUnsentMessages();
                    }
                }
            }
        }
    }
}
