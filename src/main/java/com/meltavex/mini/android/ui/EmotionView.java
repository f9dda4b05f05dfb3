/*
 * Decodes GIF bytes and draws the current frame scaled by screen density. The frame advances when
 * its delay has passed. Frames advance only inside onDraw, timed by lastFrameTime. Measurement
 * uses the bitmap size times scale unless the parent gives an exact size.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.GIFDecode;

import java.io.ByteArrayInputStream;

public class EmotionView extends View {

	private long				lastFrameTime;
	private Bitmap				bitmap;
	private GIFDecode			gifDecode;
	private float				scale	= Variables.density;

	public EmotionView(Context context) {
		super(context);
	}

	/**
	 * The whole byte array is decoded up front and frame 0 becomes the first bitmap; the
	 * one-argument constructor leaves gifDecode and bitmap null.
	 */
	public EmotionView(Context context, byte[] mData) {
		super(context);
		gifDecode = new GIFDecode();
		ByteArrayInputStream is = new ByteArrayInputStream(mData);
		gifDecode.read(is);
		bitmap = gifDecode.getFrame(0);
		Methods.closeStreamQuietly(is);
	}

	/**
	 * Makes a new bitmap on every call; with density 2.0 a 30×30 frame becomes 60×60.
	 */
	private Bitmap createScaledBitmap() {
		Matrix matrix11 = new Matrix();
		matrix11.postScale(scale, scale); // 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
				matrix11, true);
		return resizeBmp;
	}

	/**
	 * The first call only starts the clock and returns false. Later calls return true once the
	 * elapsed time exceeds the current frame's delay, then restart the clock; delay 100 with 120
	 * ms elapsed gives true.
	 */
	private boolean shouldAdvanceFrame() {
		if (lastFrameTime == 0) {
			lastFrameTime = System.currentTimeMillis();
			return false;
		}

		boolean shouldAdvanceFrame = (gifDecode.getDelay(gifDecode.getCurrentFrameIndex()) < (System
				.currentTimeMillis() - lastFrameTime));

		if (shouldAdvanceFrame) {
			lastFrameTime = System.currentTimeMillis();
		}
		return shouldAdvanceFrame;
	}

	private void clear() {
		if (bitmap != null && !bitmap.isRecycled()) {
			System.out.println("rcycle--->bitmap-" + bitmap);
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The scaled bitmap is taken before the frame advances, so a new frame shows on the
		// following draw.
		Bitmap rbitmap = createScaledBitmap();
		boolean shouldAdvanceFrame = shouldAdvanceFrame();
		if (shouldAdvanceFrame) {
			bitmap = gifDecode.nextFrame();
		}
		// 40dp in pixels, rounded. The frame is centred in that band: band 80 and height 60 give a
		// y of 10, and a taller frame gets a negative offset.
		int padding = (int) (40 * getResources().getDisplayMetrics().density + 0.5f);

		canvas.drawBitmap(rbitmap, 0, (padding - rbitmap.getHeight()) / 2, new Paint());
	}

	/**
	 * EXACTLY uses the given size. Otherwise the size is the bitmap width times scale, truncated,
	 * and capped by the spec under AT_MOST.
	 */
	private int measureWidth(int measureSpec) {
		int result;
		int specMode = android.view.View.MeasureSpec.getMode(measureSpec);
		int specSize = android.view.View.MeasureSpec.getSize(measureSpec);
		if (specMode == android.view.View.MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = new Float(bitmap.getWidth() * scale).intValue();
			if (specMode == android.view.View.MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result;
		int specMode = android.view.View.MeasureSpec.getMode(measureSpec);
		int specSize = android.view.View.MeasureSpec.getSize(measureSpec);
		if (specMode == android.view.View.MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			result = new Float(bitmap.getHeight() * scale).intValue();
			if (specMode == android.view.View.MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, // 设置测量尺寸
				height);
	}

}
