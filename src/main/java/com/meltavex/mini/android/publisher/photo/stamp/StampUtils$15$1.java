/*
 * Posted to the application handler so the listener hears about the stamp on that handler's
 * thread. A null listener is skipped.
 */
package com.meltavex.mini.android.publisher.photo.stamp;

class StampUtils$15$1
implements Runnable {
    private StampUtils$15 outer;

    StampUtils$15$1(StampUtils$15 downloadListener) {
        this.outer = downloadListener;
    }

    @Override
    public void run() {
        if (this.outer.listener != null) {
            this.outer.listener.onStampRemoved(this.outer.stamp);
        }
    }
}
