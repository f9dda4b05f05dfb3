/*
 * UI-thread step after a photo has been saved. It passes capturedPhotoPath to uploadCoverFor with
 * false, whereas the handler's message 6 passes pendingCover with true.
 */
package com.meltavex.mini.android.live.preview;

import android.net.Uri;

class LivePreRoomActivity$9$1 implements Runnable {
    private LivePreRoomActivity$9 parent;

    LivePreRoomActivity$9$1(LivePreRoomActivity$9 parent) {
        this.parent = parent;
    }

    public void run() {
        Uri.parse("file://" + this.parent.activity.capturedPhotoPath);
        LivePreRoomActivity.uploadCoverFor(this.parent.activity, this.parent.activity.capturedPhotoPath, false);
    }
}
