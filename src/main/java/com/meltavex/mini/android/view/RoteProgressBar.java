/*
 * A TextView that draws circular progress in three layers: an optional full background circle,
 * then the secondary arc, then the primary arc. Each arc starts at the top and sweeps value/max of
 * 360 degrees. In indeterminate mode the arcs are filled wedges with zero stroke width; otherwise
 * they are stroked rings. onSizeChanged fits the arc rectangle inside the view, and the setters
 * clamp values into [0, max] before redrawing. A Handler, fed by timer-task messages, copies
 * currentAngle into progress while running is set and stops once it passes max.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

import java.util.Timer;
import java.util.TimerTask;

public class RoteProgressBar extends TextView {
	/**
	 * What code MyTimerTask posts and mHandler checks for; both sides must use this same value.
	 */
	private final static int MESSAGE_UPDATE_PROGRESS = 256;
	private Paint basePaint;
	private Paint progressPaint;
	private Paint secondaryPaint;
	private Paint backgroundPaint;

	/**
	 * Canvas angles start at 3 o'clock, so -90 makes every arc begin at 12 o'clock.
	 */
	private int startAngle;

	private int strokeWidth;
	private int progressColor;
	private int secondaryColor;
	private int backgroundColor;

	private int progress;
	private int max;
	private int defaultMax;
	/**
	 * Passed to drawArc as useCenter, so true gives pie wedges and false gives open arcs.
	 */
	private boolean indeterminateMode;
	private boolean showBackground;
	/**
	 * When non-zero, this replaces the view's own padding in onSizeChanged.
	 */
	private int padding;
	private int secondaryProgress;
	private RectF arcRect;

	public RoteProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Paint
		initPaints();

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RoteProgressBar);
		// Attributes are read by index into the styleable array, so these indices must match that
		// declaration's order.
		max = a.getInt(3, 100);
		defaultMax = max;
		indeterminateMode = a.getBoolean(1, true);
		if (!indeterminateMode) {
			// initPaints left these paints as FILL; only the ring mode needs STROKE.
			progressPaint.setStyle(Paint.Style.STROKE);
			secondaryPaint.setStyle(Paint.Style.STROKE);
			backgroundPaint.setStyle(Paint.Style.STROKE);
		}
		padding = Methods.dpToPx(a.getInt(2, 0));
		showBackground = a.getBoolean(7, true);
		strokeWidth = Methods.dpToPx(a.getInt(4, 10));
		// A wedge needs no stroke, and a zero width also stops onSizeChanged from insetting
		// arcRect by half a stroke.
		if (indeterminateMode) {
			strokeWidth = 0;
		}
		progressPaint.setStrokeWidth(strokeWidth);
		secondaryPaint.setStrokeWidth(strokeWidth);
		backgroundPaint.setStrokeWidth(strokeWidth);
		progressColor = a.getColor(5, 0xffffcc00);
		progressPaint.setColor(progressColor);
		// The default keeps the progress colour's RGB and replaces its alpha with 0x66; for
		// example, 0xffffcc00 becomes 0x66ffcc00.
		secondaryColor = a.getColor(6, 0x66000000 | (progressColor & 0xffffff));
		secondaryPaint.setColor(secondaryColor);
		backgroundColor = a.getColor(0, 0xff888888);
		backgroundPaint.setColor(backgroundColor);
		a.recycle();
	}

	/**
	 * A view built in code keeps the initPaints defaults: indeterminate, FILL paints, max 100, no
	 * background inset.
	 */
	public RoteProgressBar(Context context) {
		super(context);
		initPaints();
	}

	/**
	 * Sets every default; the attribute constructor runs this first and then overwrites the fields
	 * from XML.
	 */
	private void initPaints() {
		basePaint = new Paint();
		basePaint.setAntiAlias(true);
		basePaint.setStyle(Paint.Style.STROKE);
		basePaint.setStrokeWidth(0);
		strokeWidth = 0;

		progressColor = 0xffffcc00;
		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setColor(progressColor);

		secondaryPaint = new Paint();
		secondaryPaint.setAntiAlias(true);
		secondaryPaint.setStyle(Paint.Style.FILL);
		secondaryPaint.setStrokeWidth(strokeWidth);
		secondaryColor = 0x66000000 | (progressColor & 0xffffff);
		secondaryPaint.setColor(secondaryColor);

		backgroundColor = 0xff888888;
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setStrokeWidth(strokeWidth);
		backgroundPaint.setColor(backgroundColor);

		startAngle = -90;
		progress = 0;
		max = 100;
		defaultMax = 100;
		indeterminateMode = true;

		showBackground = true;
		padding = 0;
		secondaryProgress = 0;
		arcRect = new RectF(0, 0, 0, 0);
		currentAngle = 0;
		startValue = 0;
		running = false;
		new Timer("RotePro");
	}

	private synchronized int getMax() {
		return max;
	}

	private synchronized int getProgress() {
		return progress;
	}

	private synchronized int getSecondaryProgress() {
		return secondaryProgress;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (showBackground)
			canvas.drawArc(arcRect, 0, 360, indeterminateMode, backgroundPaint);

		float scale = 0.0f;
		// scale is a float before the division, so 25/100 gives 0.25, a 90 degree sweep from the
		// top to 3 o'clock, rather than truncating to 0.
		scale = secondaryProgress;
		scale /= max;
		canvas.drawArc(arcRect, startAngle, scale * 360, indeterminateMode,
				secondaryPaint);

		scale = progress;
		scale /= max;
		canvas.drawArc(arcRect, startAngle, scale * 360, indeterminateMode,
				progressPaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		int h1 = h;
		int w1 = w;

		new StringBuilder("W = ").append(w1).append(", H = ").append(h1);
		// A stroke is centred on its path, so each edge is inset by half the stroke width; for
		// example, w=200, stroke 10, padding 8 gives left 13 and right 187.
		if (padding != 0)
			arcRect.set(0 + strokeWidth / 2 + padding, 0 + strokeWidth / 2
					+ padding, w1 - strokeWidth / 2 - padding, h1 - strokeWidth
					/ 2 - padding);

		else {
			int l = getPaddingLeft();
			int r = getPaddingRight();
			int t = getPaddingTop();
			int b = getPaddingBottom();
			arcRect.set(0 + l + strokeWidth / 2, 0 + t + strokeWidth / 2, w1
					- r - strokeWidth / 2, h1 - b - strokeWidth / 2);
		}
	}

	public synchronized void setMax(int max) {
		// A non-positive max is ignored, which keeps onDraw from dividing by zero; lowering max
		// also pulls both progress values down to it.
		if (max <= 0) {
			return;
		}
		this.max = max;

		if (progress > max) {
			progress = max;
		}

		if (secondaryProgress > max)
			secondaryProgress = max;
		defaultMax = this.max;
		invalidate();
	}

	public void setMode(boolean indeterminateMode) {
		// Only the useCenter flag read by onDraw changes here; the paint styles and stroke width
		// set in the constructor stay as they were.
		if (this.indeterminateMode == indeterminateMode)
			return;

		this.indeterminateMode = indeterminateMode;

		invalidate();
	}

	public synchronized void setProgress(int progress) {
		this.progress = progress;

		// For example, with max 100, an input of 150 becomes 100 and an input of -5 becomes 0.
		if (this.progress < 0) {
			this.progress = 0;
		}

		if (this.progress > max) {
			this.progress = max;
		}
		invalidate();
	}

	public synchronized void setSecondaryProgress(int secondaryProgress) {
		this.secondaryProgress = secondaryProgress;

		if (this.secondaryProgress < 0)
			this.secondaryProgress = 0;

		if (this.secondaryProgress > max) {
			this.secondaryProgress = max;
		}
		invalidate();
	}

	/**
	 * Built without a Looper, the Handler binds to the looper of the thread that creates the view,
	 * so the updates run there.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == MESSAGE_UPDATE_PROGRESS) {
				if (!running) {
					return;
				}
				currentAngle = currentAngle + 0;
				setProgress((int) currentAngle);
				// Once progress passes max, the run ends: max returns to defaultMax and the task
				// is cancelled so that no further messages arrive.
				if (currentAngle > max) {
					running = false;
					max = defaultMax;
					if (timerTask != null) {
						timerTask.cancel();
						timerTask = null;
					}
				}
			}
		}
	};

	private Timer mTimer;

	/**
	 * Shared between mHandler and the task: running gates updates, and currentAngle holds the
	 * value pushed into progress.
	 */
	boolean running;
	MyTimerTask timerTask;
	float currentAngle, startValue;

	/**
	 * Static, with an explicit owner, so it holds no hidden outer reference; run executes on the
	 * Timer thread and only posts a message, leaving view changes to the handler's thread.
	 */
	private static class MyTimerTask extends TimerTask {
		private RoteProgressBar owner;

		private MyTimerTask(RoteProgressBar o) {
			owner = o;
		}

		@Override
		public void run() {
			owner.mHandler.obtainMessage(MESSAGE_UPDATE_PROGRESS).sendToTarget();
		}
	}
}
