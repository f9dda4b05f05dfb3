/*
 * A full-screen, transparent surface layered over an activity's content, on which explosions are
 * played. Constructing the view adds it to the activity's content frame. Attaching it to a window
 * starts a render thread, and the surface callbacks turn that thread's drawing on and off.
 * explode() builds an animator from a bitmap and bounds with the shared particle factory, queues
 * it for the render thread, and starts it.
 */
package com.meltavex.mini.android.live.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.util.concurrent.LinkedBlockingQueue;

public class ExplosionFieldSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Package-visible so the render thread can read it on every loop.
     */
    LinkedBlockingQueue<ExplosionAnimator> animators;

    static final String TAG = "ExplosionFieldSurfaceView";

    private SurfaceHolder holder;

    private ParticleFactory particleFactory;

    private ExplosionFieldSurfaceView$PlayThread playThread;

    private ExplosionFieldSurfaceView(Context context,
	    AttributeSet attributeSet, int defStyle,
		    ParticleFactory explosionFieldFactory) {
	super(context, attributeSet, defStyle);
	this.animators = new LinkedBlockingQueue();
	setupSurface(explosionFieldFactory);
    }

    private ExplosionFieldSurfaceView(Context context,
	    AttributeSet attributeSet,
	    ParticleFactory explosionFieldFactory) {
	super(context, attributeSet);
	this.animators = new LinkedBlockingQueue();
	setupSurface(explosionFieldFactory);
    }

    public ExplosionFieldSurfaceView(Context context, ParticleFactory explosionFieldFactory) {
	super(context);
	this.animators = new LinkedBlockingQueue();
	setupSurface(explosionFieldFactory);
    }

    private void setupSurface(ParticleFactory factory) {
	setZOrderOnTop(true);// 置于Window之上
	getHolder().setFormat(PixelFormat.TRANSLUCENT);// 透明

	this.particleFactory = factory;
	// The context must be an Activity, or this cast fails; the view inserts itself here, so
	// callers do not add it themselves.
	ViewGroup contentView = (ViewGroup) ((Activity) getContext())
		.findViewById(android.R.id.content);
	// -1 is MATCH_PARENT for both sides, so the surface covers the whole content area.
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
		-1, -1);
	contentView.addView(this, layoutParams);

	this.holder = getHolder();
	// Routes surfaceCreated and surfaceDestroyed here, and those toggle the render thread's
	// drawing.
	this.holder.addCallback(this);
    }

    private void addToActivity(Activity activity) {
	ViewGroup contentView = (ViewGroup) activity
		.findViewById(android.R.id.content);
	ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
		-1, -1);
	contentView.addView(this, layoutParams);
    }

    public final void explode(Bitmap bitmap, Rect bound) {
	final ExplosionAnimator animator = new ExplosionAnimator(
		bitmap, bound, this.particleFactory);

	// Queued before start(); the render thread may see it at once, but its draw() paints nothing
	// until it has started.
	this.animators.add(animator);
	animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
	super.onAttachedToWindow();
	// A new thread is made on each attach because a finished Thread cannot be restarted;
	// onDetachedFromWindow interrupts it.
	this.playThread = new ExplosionFieldSurfaceView$PlayThread(this);
	this.playThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
	super.onDetachedFromWindow();
	this.playThread.interrupt();
	this.playThread = null;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
	    int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
	// Relies on onAttachedToWindow having already created the thread.
	this.playThread.setRunning(true);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
	this.playThread.setRunning(false);
    }
}
