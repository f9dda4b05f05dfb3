/*
 * Frame tick for AngDrawable: loads the next frame into currentFrame and, while one exists,
 * reschedules itself after that frame's delay and redraws; a null frame stops the ticks.
 */
package com.meltavex.library.apng;

import android.os.SystemClock;

class AngDrawable$1 implements Runnable {
    private AngDrawable owner;

    AngDrawable$1(AngDrawable drawable) {
        this.owner = drawable;
    }

    @Override
    public void run() {
        this.owner.currentFrame = this.owner.readNextFrame();
        if (this.owner.currentFrame != null) {
            long delay = Math.round((1000.0f * this.owner.currentFrame.getDelayNum()) / this.owner.currentFrame.getDelayDen());
            this.owner.scheduleSelf(this.owner.frameTicker, SystemClock.uptimeMillis() + delay);
            this.owner.invalidateSelf();
        }
    }
}
