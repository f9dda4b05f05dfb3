package com.meltavex.mobile.android.network.talk.messagecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.eventhandler.IMessage;
import com.meltavex.mobile.android.network.talk.utils.TalkNetLog;

/**
 * Owns the one connection to the chat server (an HttpConnection to Config's talk/send urls, whose
 * host derives from the base_url setting): starts and stops it, reconnects it with a growing
 * delay after it was lost, and queues outgoing messages for it.
 */
public final class ConnectionManager {
    public static final Object lockConnect = new Object();
    /**
     * The running connection, null while there is none.
     */
    public static volatile Connection sConnection;
    /**
     * Whether the screen is on; the connection polls less often while it is off.
     */
    public static volatile boolean screenOn = true;

    private static final int CONNECTED = 0x00000010;
    private static final long FIRST_RECONNECT_DELAY = 2000L;
    private static final long MAX_RECONNECT_DELAY = 5 * 60 * 1000L;

    private static long reconnectDelay = FIRST_RECONNECT_DELAY;
    private static Handler handler;
    private static boolean receiverRegistered = false;

    private static final Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            if (!TalkManager.INSTANCE.isLogout()) {
                start();
            }
        }
    };

    private static final IReconnectStrategy reconnectStrategy = new IReconnectStrategy() {
        @Override
        public void beginReconnect() {
            Connection.reconnectCount++;
            long delay;
            synchronized (ConnectionManager.class) {
                delay = reconnectDelay;
                reconnectDelay = Math.min(reconnectDelay * 2, MAX_RECONNECT_DELAY);
            }
            TalkNetLog.logInfo("reconnect in %d ms (attempt %d)", delay, Connection.reconnectCount);
            getHandler().removeCallbacks(reconnectTask);
            getHandler().postDelayed(reconnectTask, delay);
        }

        @Override
        public void resetReconnectConfig() {
            synchronized (ConnectionManager.class) {
                reconnectDelay = FIRST_RECONNECT_DELAY;
            }
            getHandler().removeCallbacks(reconnectTask);
        }
    };

    private static final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            screenOn = !Intent.ACTION_SCREEN_OFF.equals(intent.getAction());
        }
    };

    private ConnectionManager() {
    }

    private static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Starts a connection unless one is running.
     */
    public static void start() {
        synchronized (lockConnect) {
            Connection.setReconnectStrategy(reconnectStrategy);
            registerScreenReceiver();
            if (sConnection != null) {
                return;
            }
            TalkNetLog.logInfo("ConnectionManager start");
            sConnection = new HttpConnection(new ConnectionArgs());
            sConnection.start();
        }
    }

    /**
     * Closes the running connection; no reconnect follows.
     */
    public static void stop() {
        getHandler().removeCallbacks(reconnectTask);
        Connection connection;
        synchronized (lockConnect) {
            connection = sConnection;
            sConnection = null;
        }
        if (connection != null) {
            TalkNetLog.logInfo("ConnectionManager stop");
            connection.disconnect(true);
        }
    }

    public static boolean isConnected() {
        Connection connection = sConnection;
        return connection != null && (connection.mStatus & CONNECTED) != 0;
    }

    /**
     * Queues the message; the connection sends it once online.
     */
    public static void sendMessage(IMessage message) {
        Connection.enqueueMessage(message);
    }

    /**
     * The app came to the foreground: poll at once, or connect if there is no connection.
     */
    public static void onAppFore() {
        Connection connection = sConnection;
        if (connection != null) {
            connection.onForeground();
        } else if (!TalkManager.INSTANCE.isLogout()) {
            start();
        }
    }

    private static void registerScreenReceiver() {
        if (receiverRegistered || TalkManager.INSTANCE.getContext() == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        TalkManager.INSTANCE.getContext().registerReceiver(screenReceiver, filter);
        receiverRegistered = true;
    }
}
