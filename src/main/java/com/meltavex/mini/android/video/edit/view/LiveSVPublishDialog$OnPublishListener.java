/*
 * Callbacks from the publish dialog: back after dismiss, onPublishStart after an upload is queued.
 */
package com.meltavex.mini.android.video.edit.view;

public interface LiveSVPublishDialog$OnPublishListener {
    void back();

    void fail();

    void onPublishStart();
}
