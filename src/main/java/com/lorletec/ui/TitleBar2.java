/*
 * The title bar of an AppActivity. It has a 52 dp wide close icon at the left edge that finishes
 * the activity, and a one-line title centered horizontally. The title's width leaves room for the
 * icon's width on each side. onLayout saves the bar's size so that onDraw can stroke a 1 dp
 * divider along the bottom edge.
 */
package com.lorletec.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorletec.AppActivity;
import com.lorletec.adcore.net.HttpUtils;

/**
 * Title bar of a hosting AppActivity. Shows the page title and a close button that finishes the activity.
 */
@SuppressLint("ViewConstructor")
public final class TitleBar2 extends RelativeLayout {
	private TextView titleView;
	private HttpUtils utils;
	private Paint dividerPaint = new Paint();
	private Context context;
	private int width = 0;
	private int height = 0;
	AppActivity activity;

	public TitleBar2(Context context) {
		super(context);
		this.context = context;
		this.utils = new HttpUtils();
		setBackgroundColor(Color.WHITE);

		// The constructor casts its context, so it must be given an AppActivity.
		this.activity = (AppActivity) context;

		final int closeButtonWidth = this.utils.dpToPx(this.context, 52);
		CloseIconView icon = new CloseIconView(this.context, Color.GRAY);
		icon.setId(132343242);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				closeButtonWidth,
				LayoutParams.MATCH_PARENT);
		// No position rule is added, so RelativeLayout puts the icon at the top-left corner,
		// filling the bar's height.
		addView(icon, params);
		icon.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View view) {
				activity.finish();
			}
		});

		titleView = new TextView(this.context);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		titleView.setLines(1);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setGravity(Gravity.CENTER_VERTICAL);
		titleView.setTextColor(Color.BLACK);
		titleView.setText("");
		Rect window = this.utils.getScreenRect(this.context);
		// This uses the screen width, not the bar's width. On a 1080 px screen at density 3, 1080
		// - 2 × 156 leaves 768 px for the title.
		int titleWidth = window.width() - closeButtonWidth * 2;
		params = new RelativeLayout.LayoutParams(titleWidth, LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		addView(titleView, params);
	}

	/**
	 * Sets the title on the toolbar to the specified string.
	 */
	public final void setTitle(String title) {
		if (titleView != null) {
			titleView.setText(title);
			titleView.invalidate();
		}
	}

	/**
	 * Draws the divider line at the bottom of this view.
	 */
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		dividerPaint.setColor(-5592406);
		dividerPaint.setStyle(Paint.Style.STROKE);
		dividerPaint.setStrokeWidth(this.utils.dpToPx(this.context, 1));
		// width and height stay 0 until the first layout, so an earlier draw puts a zero-length
		// line at the top.
		canvas.drawLine(0.0F, this.height, this.width, this.height, dividerPaint);
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// This stores the bar's own size in its coordinates, which is used only for the divider.
		this.width = r - l;
		this.height = b - t;
	}
}
