/*
 * Render loop for the explosion surface. The thread runs until interrupted. It clears the surface
 * while the view's animator queue is empty, and otherwise paints every queued animator onto a
 * freshly cleared canvas. The running flag is switched by the surface callbacks, and each frame
 * checks it so the holder's canvas is locked only while the surface is marked running.
 */
package com.meltavex.mini.android.live.activity;

import android.graphics.Canvas;
import android.graphics.PorterDuff;

class ExplosionFieldSurfaceView$PlayThread extends Thread {
    private ExplosionFieldSurfaceView surfaceView;
    /**
     * Volatile because it is written from the surface callbacks on another thread and read by this
     * loop.
     */
    private volatile boolean running;

    public ExplosionFieldSurfaceView$PlayThread(
	    ExplosionFieldSurfaceView view)
    {
      this.surfaceView = view;
      // -4 is the platform's display-thread priority, above the default of 0.
      android.os.Process.setThreadPriority(-4);
    }

    private void clearCanvas() {
	if (!this.running || isInterrupted())
	    return;
	try {
	    Canvas canvas = this.surfaceView.getHolder().lockCanvas();

	    // Colour 0 in CLEAR mode wipes the last frame to full transparency, so the translucent
	    // surface shows what lies beneath it.
	    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
	    this.surfaceView.getHolder()
		    .unlockCanvasAndPost(canvas);
	    return;
	} catch (Exception e) {
	    String str = ExplosionFieldSurfaceView.TAG;
	    return;
	}
    }

    private void drawFrame() {
	if (!this.running || isInterrupted()) {
	    return;
	}

	try {
	    Canvas canvas = this.surfaceView.getHolder()
		    .lockCanvas();

	    canvas.drawColor(0, PorterDuff.Mode.CLEAR);

	    // Iteration over a LinkedBlockingQueue is weakly consistent, so explode() can add
	    // animators from another thread while a frame is drawn.
	    for (ExplosionAnimator animator : this.surfaceView.animators) {
		if (animator != null) {
		    animator.draw(canvas);
		}
	    }

	    this.surfaceView.getHolder().unlockCanvasAndPost(canvas);
	} catch (Exception e) {
	    String str = ExplosionFieldSurfaceView.TAG;
	}
    }

    public final void setRunning(boolean running) {
	this.running = running;
    }

    // Redraws the surface continuously until the thread is interrupted.
    @Override
    public void run() {
	while (!isInterrupted()) {
	    if (this.surfaceView.animators.isEmpty()) {
		clearCanvas();
	    } else {
		drawFrame();
	    }
	}
    }

}
