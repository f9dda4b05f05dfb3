/*
 * Callback that receives the queue rows and their ordered keys after each refresh.
 */
package com.meltavex.mini.android.queue;

import java.util.ArrayList;
import java.util.Map;

public interface QueueDataHelper$SendingStatusChangedCallback {
    public void onStatusChanged(Map<Long, QueueItem> queueItems, ArrayList<Long> itemKeys);
}
