/*
 * Callbacks fired through notifyFeedListener: code 6 onRequestAdded, 7 onSendSuccess, 8
 * onSendFailed, 9 onSendCanceled, 16 onRequestRemoved.
 */
package com.meltavex.mini.android.soundUGCPublisher;

public interface SoundQueueHelper$SoundFateFeedListener {
    public void onRequestAdded(Http_RequestData requestData);

    public void onSendSuccess(Http_RequestData requestData);

    public void onSendFailed(Http_RequestData requestData);

    public void onSendCanceled(Http_RequestData requestData);

    public void onRequestRemoved(Http_RequestData requestData);
}
