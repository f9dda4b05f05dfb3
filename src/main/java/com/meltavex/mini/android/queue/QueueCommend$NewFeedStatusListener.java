/*
 * Callbacks through which QueueCommend tells a UI that a request model was queued, started
 * sending, succeeded, failed or was removed.
 */
package com.meltavex.mini.android.queue;

/**
 * 通知数据变化屏UI
 */
public interface QueueCommend$NewFeedStatusListener {

    void onQueued(BaseRequestModel<?> model);

    void onSending(BaseRequestModel<?> model);

    void onSucceeded(BaseRequestModel<?> model);

    void onFailed(BaseRequestModel<?> model);

    void onRemoved(BaseRequestModel<?> model);

}
