/*
 * Handle for a running fetch, returned to the caller and shared with DataAdapter$1.
 */
package com.meltavex.mini.android.contentprovider;

import com.meltavex.mini.android.service.ServiceProvider$CommunicationProgress;

public class DataAdapter$Process {
    ServiceProvider$CommunicationProgress progress;
    boolean cancelled = false;

    /**
     * Aborts the network request if one has started, then sets cancelled, which DataAdapter$1
     * checks before requesting or reporting.
     */
    public final void cancel() {
        if (progress != null) {
            progress.cancel();
        }
        cancelled = true;
    }
}
