/*
 * Posted with a one-second delay after a preview starts, it asks the owner to auto-focus using the
 * owner's stored callback, which may be null.
 */
package com.meltavex.mini.android.video.recorder;

class AutoFocusTask implements Runnable {
    private ShortVideoCameraManager owner;

    AutoFocusTask(ShortVideoCameraManager owner2) {
        this.owner = owner2;
    }

    @Override
    public void run() {
        this.owner.autoFocus(this.owner.autoFocusCallback);
    }
}
