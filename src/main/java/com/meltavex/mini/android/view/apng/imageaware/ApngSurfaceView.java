/*
 * SurfaceView that plays queued GiftAnimItems as APNG animations on a separate play thread.
 * addItem and play enqueue items; the thread starts when the view is attached and is interrupted
 * when it is detached, while surface creation and destruction switch its drawing on and off.
 * stopPlaying ends the item currently playing, and an optional listener hears item start, item end
 * and empty-queue events.
 */
package com.meltavex.mini.android.view.apng.imageaware;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.meltavex.mini.android.live.giftanim.GiftAnimItem;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 基于surfaceview封装的apng播放类
 */
public class ApngSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	private static final float MILLIS_PER_SECOND = 1000.0f;

	private static String TAG = "ApngSurfaceView";

	private ApngSurfaceView$PlayThread playThread;
	private static boolean sAnimating;
	// 播放队列
	final LinkedBlockingQueue<GiftAnimItem> itemQueue = new LinkedBlockingQueue<GiftAnimItem>();
	
	/**
	 * Cleared by stopPlaying on the caller's thread and set by the play thread at each item start,
	 * hence volatile.
	 */
	volatile boolean playing;
	// 遮挡层颜色
	public static int maskColor = Color.parseColor("#7F000000");
	
	volatile ApngSurfaceView$AnimationListener animationListener;
	
	ApngSurfaceView rideBg;
	
	Context context;
	
	/**
	 * Removes and returns the head of the queue without blocking, or null if it is empty; an item
	 * removed here is never played.
	 */
	public final GiftAnimItem takeItem() {
		return itemQueue.poll();
	}

	public ApngSurfaceView(Context context) {
		super(context);
		init(context);
	}

	public ApngSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ApngSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Drawn on top with a translucent pixel format, so cleared areas of the surface show the
		// views beneath.
		this.setZOrderOnTop(true);
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
		getHolder().addCallback(this);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		this.context=context;
	}

	public final void stopPlaying() {
		playing = false;
	}
	
	public final void addItem(GiftAnimItem item) {
		itemQueue.add(item);
	}

	public final void play(GiftAnimItem item) {
		addItem(item);
	}

	public final void stopAnim() {
		stopPlaying();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new thread is made on each attach; the queue belongs to the view, so items added while
		// detached play once it is attached again.
		playThread = new ApngSurfaceView$PlayThread(this);
		playThread.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The interrupt wakes the thread from take or sleep so it exits; the reference is dropped
		// and the thread is not reused.
		playThread.interrupt();
		playThread = null;
	}

	public void setAnimationListener(ApngSurfaceView$AnimationListener listener) {
		this.animationListener = listener;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Relies on onAttachedToWindow having already created playThread.
		playThread.setRunning(true);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		playThread.setRunning(false);
	}

	public void setRideBg(ApngSurfaceView rideBg) {
		this.rideBg = rideBg;
	}
}
