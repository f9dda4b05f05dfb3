/*
 * A deferred queue check: when it runs, it removes the oldest pending view and explodes it, but
 * only if the queue is non-empty and the field is not animating.
 */
package com.meltavex.mini.android.live.animation;

class ExplosionQueueRunnable implements Runnable {
    private ExplosionField field;

    ExplosionQueueRunnable(ExplosionField field) {
        this.field = field;
    }

    @Override
    public void run() {
        new StringBuilder("准备执行").append(this.field.animating);
        if (field.pendingViews != null && field.pendingViews.size() > 0 && !field.animating) {
            field.explodeQueued(field.pendingViews.remove());
        }
    }
}
