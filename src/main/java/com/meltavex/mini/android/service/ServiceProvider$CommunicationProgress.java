/*
 * Wraps another response handler so a caller can cancel it. After cancel, replies are no longer
 * forwarded, but each reply still marks the wrapper finished. Every access to the two flags is
 * synchronized on the instance, so cancel and onResponse never interleave.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonValue;

public class ServiceProvider$CommunicationProgress implements INetResponse {
    private boolean canceled = false;
    private boolean finished = false;
    private INetResponse delegate;

    public ServiceProvider$CommunicationProgress(INetResponse delegate) {
        this.delegate = delegate;
    }

    /**
     * True only while no reply has arrived and cancel has not been called.
     */
    private synchronized boolean isRunning() {
        return !finished && !canceled;
    }

    private synchronized boolean isCanceled() {
        return canceled;
    }

    private synchronized boolean isFinished() {
        return finished;
    }

    @Override
    public final synchronized void onResponse(INetRequest request, JsonValue jsonValue) {
        if (!canceled) {
            // delegate must be non-null for any reply that arrives before cancel.
            delegate.onResponse(request, jsonValue);
        }
        finished = true;
    }

    public final synchronized void cancel() {
        canceled = true;
    }
}
