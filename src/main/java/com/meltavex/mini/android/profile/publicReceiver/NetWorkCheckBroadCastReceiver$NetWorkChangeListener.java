/*
 * Callbacks for the network becoming available, being lost, or switching to another connection.
 */
package com.meltavex.mini.android.profile.publicReceiver;

public interface NetWorkCheckBroadCastReceiver$NetWorkChangeListener {
    void onNetworkAvailable();

    void onNetworkLost();

    void onNetworkSwitched();
}
