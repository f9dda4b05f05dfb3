/*
 * Animates a zoom on a MultiTouchView by reposting itself on the view's handler. Each frame closes
 * part of the gap between the current and target scale, then the last frame snaps exactly to the
 * target. Scales are absolute values for the view's supplementary matrix, applied through scaleTo
 * around a fixed pivot.
 */
package com.meltavex.mini.android.photo;

class MultiTouchView$ZoomRunnable implements Runnable {
    private float distanceX;
    private float distanceY;
    private int frameCount;
    private boolean started;
    private float startX;
    private float startY;
    private MultiTouchView view;
    private float offsetX;
    private float offsetY;
    private float stepX;
    private float stepY;
    private float x;
    private float y;

    /**
     * startX and startY are the current horizontal and vertical scales, and targetScale is used
     * for both; x and y are the pivot. For start 1 and target 2, both distances are 1.
     */
    MultiTouchView$ZoomRunnable(MultiTouchView multiTouchView, float startX, float startY, float targetScale, float x, float y) {
        this.view = multiTouchView;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.frameCount = 0;
        this.started = false;
        this.x = x;
        this.y = y;
        this.startX = startX;
        this.startY = startY;
        this.distanceX = targetScale - this.startX;
        this.distanceY = targetScale - this.startY;
    }

    @Override
    public void run() {
        // Each frame moves a fifth of the remaining distance towards the target scale
        float deltaX = this.distanceX * 0.2f;
        float deltaY = this.distanceY * 0.2f;
        // Going from 1 to 2, the scale runs 1.2, 1.36, 1.488 and so on, and this branch is left
        // once the remaining distance is under 0.05.
        if (Math.abs(deltaX) >= 0.01f || Math.abs(deltaY) > 0.01f) {
            this.offsetX += deltaX;
            this.distanceX -= deltaX;
            this.offsetY += deltaY;
            this.distanceY -= deltaY;
            this.frameCount++;
            // scaleTo takes the absolute scale and converts it to a relative factor itself, so
            // frames do not compound.
            this.view.scaleTo(this.startX + this.offsetX, this.startY + this.offsetY, this.x, this.y, null);
            this.view.mHandler.post(this);
            return;
        } else if (Math.abs(deltaX) > 0.01f || Math.abs(deltaY) > 0.01f) {
            if (!this.started) {
                this.stepX = deltaX * 0.5f;
                this.stepY = deltaY * 0.5f;
                this.started = true;
            }
            this.offsetX += this.stepX;
            this.distanceX -= this.stepX;
            this.offsetY += this.stepY;
            this.distanceY -= this.stepY;
            if (this.offsetX != 0.0f && this.offsetY != 0.0f) {
                this.view.scaleTo(this.startX + this.offsetX, this.startY + this.offsetY, this.x, this.y, null);
                this.view.mHandler.post(this);
                return;
            }
            return;
        } else {
            // Start plus offset plus the remaining distance is exactly the target; there is no
            // repost, so the animation ends here.
            this.view.scaleTo(this.startX + this.offsetX + this.distanceX, this.startY + this.offsetY + this.distanceY, this.x, this.y, null);
            return;
        }
    }
}
