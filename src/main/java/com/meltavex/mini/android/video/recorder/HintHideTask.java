/*
 * Posted to the application handler on each face-rect update, it refreshes the detector's face
 * rectangle and hides the hint view once at least one face is counted.
 */
package com.meltavex.mini.android.video.recorder;

import android.view.View;

class HintHideTask implements Runnable {
    private ShortVideoCameraManager owner;

    HintHideTask(ShortVideoCameraManager owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        if (this.owner.faceRgUtil != null) {
            this.owner.faceRgUtil.refreshFaceRect();
            // With no hint view or a zero face count it does nothing more, and nothing here shows
            // the hint again.
            if (this.owner.hintView != null && this.owner.faceRgUtil.getFaceCount() > 0) {
                this.owner.hintView.setVisibility(View.GONE);
            }
        }
    }
}
