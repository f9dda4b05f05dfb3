/*
 * Animates a linear zoom centred on the target focus, reposting itself until the duration has
 * passed.
 */
package com.meltavex.mini.android.photo;

class ZoomAnimator implements Runnable {
    private float duration;
    private long startTime;
    private float startScale;
    private float scaleStep;
    private float targetFocusX;
    private float targetFocusY;
    private MultiTouchView view;

    @Override
    public void run() {
        long currentTimeMillis = System.currentTimeMillis();
        // The clamp makes the last frame land on startScale + scaleStep * duration, for example 1
        // + 0.002 * 500 = 2.
        float elapsed = Math.min(this.duration, (float) (currentTimeMillis - this.startTime));
        this.view.scaleCentered(this.startScale + (this.scaleStep * elapsed), this.targetFocusX, this.targetFocusY, null);
        if (elapsed < this.duration) {
            this.view.mHandler.post(this);
        }
    }
}
