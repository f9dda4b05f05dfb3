/*
 * Callback that receives the bytes the monitored uid sent during one sampling period.
 */
package com.meltavex.mini.android.utils;

public interface TrafficMonitor$OnTrafficListener {
    void onTrafficUpdate(long txBytes);
}
