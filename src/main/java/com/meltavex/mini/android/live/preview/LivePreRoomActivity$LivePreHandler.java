package com.meltavex.mini.android.live.preview;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.Reference;

/**
 * Handler that runs the activity's camera and cover steps by message code. It holds the activity
 * only through a Reference, so messages that arrive once the reference has been cleared are
 * dropped. Code 3 saves a photo, 4 opens the preview, 5 stops the camera, and 6 uploads the
 * pending cover.
 */
class LivePreRoomActivity$LivePreHandler extends Handler {
    private Reference<LivePreRoomActivity> activityRef = null;

    public LivePreRoomActivity$LivePreHandler(Reference<LivePreRoomActivity> activityRef) {
        this.activityRef = activityRef;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The reference can return null, so the null check is required before using the activity.
        LivePreRoomActivity activity = this.activityRef.get();
        if (activity != null) {
            // Values not listed are ignored (the screen sends 3 to 6).
            switch (message.what) {
                case 3:
                    (new Thread(new LivePreRoomActivity$9(activity))).start();
                    break;
                case 4:
                    activity.openCameraPreview();
                    break;
                case 5:
                    activity.stopCamera();
                    break;
                case 6:
                    LivePreRoomActivity.uploadCoverFor(activity, activity.pendingCover, true);
                    break;
            }
        }

    }
}
