package com.meltavex.mobile.android.network.talk.messagecenter;

/**
 * How a lost connection is started again.
 */
public interface IReconnectStrategy {
    /**
     * Called when the connection was lost; schedules the next attempt.
     */
    void beginReconnect();

    /**
     * Called once connected; the next loss starts from the first delay again.
     */
    void resetReconnectConfig();
}
