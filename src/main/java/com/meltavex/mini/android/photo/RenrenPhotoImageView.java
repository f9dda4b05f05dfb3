/*
 * Displays a photo through a matrix transform that fits it to the screen when a drawable is set,
 * and lets callers pan and zoom it. The shown transform is baseMatrix followed by suppMatrix; only
 * suppMatrix is changed here, so its scale is the displayed scale. setImageDrawable reads the
 * intrinsic size, and computeBaseScale picks a fitting scale and a zoom limit of four times that.
 * Each zoom or scroll ends in center, which measures against the static screenWidth and
 * screenHeight. Animations post a runnable on mHandler that re-posts itself until its time runs
 * out.
 */
package com.meltavex.mini.android.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Variables;

public class RenrenPhotoImageView extends AutoAttachRecyclingImageView {
	@SuppressWarnings("unused")
	private static final String TAG = "ImageViewTouchBase";

	private float baseScale;
	private Matrix baseMatrix = new Matrix();
	private Matrix suppMatrix = new Matrix();
	private final Matrix displayMatrix = new Matrix();
	private final float[] mMatrixValues = new float[9];

	private static float scaleFactor = 1.25f;
	private float mMaxZoom;

	/**
	 * Static, so every instance shares it; it starts at the portrait screen size and changes only
	 * through setWHParams.
	 */
	private static float screenWidth = Variables.screenWidthForPortrait;
	static float screenHeight = Variables.screenHeightForPortrait;
	/**
	 * Image size in pixels; while either is zero, center does nothing and isInsideBounds returns
	 * true.
	 */
	int imageWidth = 0;
	int imageHeight = 0;

	private int unusedWidth;
	private int unusedHeight;

	private float minZoomDelta;

	public RenrenPhotoImageView(Context context) {
		super(context);
		setScaleType(ScaleType.MATRIX);
	}

	public RenrenPhotoImageView(Context context, int width, int height) {
		super(context);
		imageHeight = height;
		imageWidth = width;
		setScaleType(ScaleType.MATRIX);
	}

	public RenrenPhotoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	private void translateBy(float deltaX, float deltaY) {
		suppMatrix.postTranslate(deltaX, deltaY);
		setImageMatrix(getDisplayMatrix());
	}

	private float getMatrixScale(Matrix matrix, int i) {
		matrix.getValues(mMatrixValues);
		return mMatrixValues[0];
	}

	float lastScrollX = 0;

	/**
	 * Slides the image by dy over animtime ms. Each pass scrolls by the distance due at the
	 * elapsed time minus the distance already moved, which is kept in lastScrollX. Example: dy 300
	 * over 300 ms is 1 px/ms, so a pass at 150 ms after one at 120 ms moves 30 px. Ends with
	 * onTranslateEnd(false) when time runs out, the listener turns inactive, or the image is back
	 * inside bounds.
	 */
	private void animateTranslate(final float dx, final float dy,
			final float animtime, final TranslateStateListener translateStateListener) {
		lastScrollX = 0.0f;
		final long startTime = System.currentTimeMillis();
		final float speed = dy / animtime;
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				long now = System.currentTimeMillis();
				float currentMs = Math.min(animtime, now - startTime);
				float temp_dy = speed * currentMs - lastScrollX;
				new StringBuilder("temp_dy =").append(temp_dy);
				scrollBy(dx, temp_dy);
				lastScrollX = speed * currentMs;
				if (currentMs < animtime
						&& translateStateListener.getTranslateActive()
						&& !isInsideBounds()) {
					mHandler.post(this);
				} else {
					translateStateListener.onTranslateEnd(false);
				}
			}
		});
	}

	protected Handler mHandler = new Handler();

	final Matrix getDisplayMatrix() {
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(suppMatrix);
		return displayMatrix;
	}

	// true once the image's top edge is not above the screen or its bottom edge is on screen
	private boolean isInsideBounds() {
		Matrix m = getDisplayMatrix();
		if (imageWidth > 0 && imageHeight > 0) {
			RectF rect = new RectF(0, 0, imageWidth, imageHeight);
			m.mapRect(rect);
			if (rect.top < 0f) {
				return rect.bottom <= screenHeight;
			}
		}
		return true;
	}

	private float maxScaleRatio = 3.0F;

	private float midScaleThreshold = 3f;
	private float midScale = 2.0f;

	/**
	 * Example on a 1080x1920 screen: a 540x960 image (ratio 0.5625, within 1/3..3) gets both
	 * ratios at 2, so baseScale is 2 and mMaxZoom is 8. A 200x200 image gets min(5.4, 9.6) = 5.4,
	 * which is above midScaleThreshold, so it is held at 2. A 400x3000 strip fills the width at
	 * 2.7; a 300x3000 strip has a width ratio of 3.6, not below the threshold, and stays at 1.
	 * Both sizes must be positive.
	 */
	private void computeBaseScale() {
		float minScaleRatio = 1F / maxScaleRatio;
		float imageRatio = imageWidth / (float) imageHeight;
		float widthRatio = screenWidth / (float) imageWidth;
		float heightRatio = screenHeight / (float) imageHeight;
		baseScale = 1.0f;
		if ((imageRatio > minScaleRatio) && (imageRatio < maxScaleRatio)) {
			if ((widthRatio > 1.0f) && (heightRatio > 1.0f)) {
				baseScale = Math.min(widthRatio, heightRatio);
				if (baseScale > midScaleThreshold) {
					baseScale = midScale;
				}
			} else {
				baseScale = Math.min(widthRatio, heightRatio);
			}
		} else if (imageRatio <= minScaleRatio) {
			if (widthRatio < 1.0f) {
				baseScale = widthRatio;
			} else {
				if (heightRatio > 1.0f) {
					baseScale = Math.min(widthRatio, heightRatio);
					if (baseScale > midScaleThreshold) {
						baseScale = midScale;
					}
				} else if (widthRatio < midScaleThreshold) {
					baseScale = widthRatio;
				}
			}
		} else {
			if (widthRatio < 1.0f) {
				baseScale = widthRatio;
			} else {
				if (heightRatio > 1.0f) {
					baseScale = Math.min(widthRatio, heightRatio);
					if (baseScale > midScaleThreshold) {
						baseScale = midScale;
					}
				} else if (widthRatio < midScaleThreshold) {
					baseScale = widthRatio;
				}
			}
		}

		mMaxZoom = baseScale * 4.0f;
		minZoomDelta = 0.0f;
	}

	private float getBaseScale() {
		return this.baseScale;
	}

	private int getImageWidth() {
		return this.imageWidth;
	}

	private int getImageHeight() {
		return this.imageHeight;
	}

	private void zoomToCenter(float zoomFactor) {
		zoomToPoint(zoomFactor, getWidth() / 2.0f, getHeight() / 2.0f);
	}

	private float getMatrixScaleValue(Matrix matrix) {
		matrix.getValues(mMatrixValues);
		return mMatrixValues[Matrix.MSCALE_X];
	}

	/**
	 * Each pass sets the absolute scale for the elapsed time rather than adding a step, so late
	 * frames do not accumulate error.
	 */
	private void animateZoomTo(final float targetZoom, final float centerX,
			final float centerY, final float animTime) {
		final float speed = (targetZoom - getScale()) / animTime;
		final float oldScale = getScale();
		final long startTime = System.currentTimeMillis();

		mHandler.post(new Runnable() {

			@Override
			public void run() {
				long now = System.currentTimeMillis();
				float currentMs = Math.min(animTime, now - startTime);
				float target = oldScale + (speed * currentMs);
				zoomInternal(target, centerX, centerY, true, false);
				if (currentMs < animTime) {
					mHandler.post(this);
				}
			}
		});
	}

	private void animateScaleTo(final float targetZoom, final float centerX,
			final float centerY, final float animTime) {
		final float speed = (targetZoom - getScale()) / animTime;
		final float oldScale = getScale();
		final long startTime = System.currentTimeMillis();

		mHandler.post(new Runnable() {

			@Override
			public void run() {
				long now = System.currentTimeMillis();
				float currentMs = Math.min(animTime, now - startTime);
				float target = oldScale + (speed * currentMs);
				zoomTo(target, centerX, centerY);
				if (currentMs < animTime) {
					mHandler.post(this);
				}
			}
		});
	}

	private void zoomToPoint(float scale, float centerX, float centerY) {
		zoomInternal(scale, centerX, centerY, true, true);
	}

	private float getScale() {
		suppMatrix.getValues(mMatrixValues);
		return mMatrixValues[Matrix.MSCALE_X];
	}

	private void init() {
		setScaleType(ScaleType.MATRIX);
	}

	/**
	 * Centers each axis that fits the screen, otherwise pins its edges. Example: screen height
	 * 1920 and shown height 960 with top 100 give deltaY = 480 - 100 = 380. For a taller image,
	 * vertical=true pulls the top to 0 from either side, while false only closes a gap at the top
	 * or bottom. X moves only when horizontal is true.
	 */
	private void center(boolean horizontal, boolean vertical) {
		if (imageWidth <= 0)
			return;
		if (imageHeight <= 0)
			return;

		Matrix m = getDisplayMatrix();

		float deltaX = 0, deltaY = 0;

		RectF rect = new RectF(0, 0, imageWidth, imageHeight);

		m.mapRect(rect);
		float height = rect.height();
		float width = rect.width();

		if (vertical) {
			if (height <= screenHeight) {
				deltaY = (screenHeight - height) / 2 - rect.top;
			} else if (rect.top > 0f || rect.top < 0f) {
				deltaY = -rect.top;
			} else if (rect.bottom < screenHeight) {
				deltaY = screenHeight - rect.bottom;
			}
		} else {
			if (height <= screenHeight) {
				deltaY = (screenHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < screenHeight) {
				deltaY = screenHeight - rect.bottom;
			}
		}

		if (horizontal) {
			if (width <= screenWidth) {
				deltaX = (screenWidth - width) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < screenWidth) {
				deltaX = screenWidth - rect.right;
			}
		}

		suppMatrix.postTranslate(deltaX, deltaY);
		setImageMatrix(getDisplayMatrix());
		setImageMatrix(getDisplayMatrix());

	}

	/**
	 * Affects every instance, since both fields are static.
	 */
	public static void setWHParams(float width, float height) {
		screenWidth = width;
		screenHeight = height;
	}

	/**
	 * center(true, false) runs afterwards, so a horizontal move is undone whenever the image is
	 * narrower than the screen.
	 */
	public final void scrollBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		center(true, false);
	}

	/**
	 * The target scale is absolute: suppMatrix is scaled by the clamped target divided by the
	 * current scale, so a current scale of 2 and a target of 3 apply 1.5. useAnim is passed to
	 * center as its vertical flag.
	 */
	protected final void zoomInternal(float scale, float centerX, float centerY,
			boolean stretchImageToSuper, boolean useAnim) {
		float oldScale = getScale();

		if (scale > mMaxZoom) {
			scale = mMaxZoom;
		} else if (scale < 0.0f) {
			scale = 0.0f;
		}

		float deltaScale = scale / oldScale;

		suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(getDisplayMatrix());
		center(true, useAnim);
	}

	public final void zoomTo(float scale, float centerX, float centerY) {
		float oldScale = getScale();

		if (scale > mMaxZoom) {
			scale = mMaxZoom;
		} else if (scale < 0.0f) {
			scale = 0.0f;
		}

		float deltaScale = scale / oldScale;

		suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(getDisplayMatrix());
		center(true, false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The first back press down is consumed and tracked, so onKeyUp receives a tracked event.
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				event.startTracking();
				return true;
			}
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A zoomed-in image is returned to baseScale about the view center, and the key is
			// consumed; otherwise back goes to super.
			if (event.isTracking() && !event.isCanceled()) {
				if (getScale() > baseScale) {
					zoomToPoint(baseScale, getWidth() / 2.0f,
							getHeight() / 2.0f);
					return true;
				}
			}
			break;
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Null returns before the sizes are reset, so the previous size remains. A drawable
		// without an intrinsic size reports -1 and skips fitting; otherwise the image is scaled to
		// baseScale about the screen center.
		if (drawable == null) {
			return;
		}
		imageWidth = 0;
		imageHeight = 0;
		if (drawable != null) {
			imageWidth = drawable.getIntrinsicWidth();
			imageHeight = drawable.getIntrinsicHeight();
		}

		if (imageWidth > 0 && imageHeight > 0) {
			computeBaseScale();
			zoomToPoint(baseScale, screenWidth / 2.0f, screenHeight / 2.0f);
		}
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	@Override
	public void setImageResource(int resId) {
		setImageDrawable(getResources().getDrawable(resId));
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

}
