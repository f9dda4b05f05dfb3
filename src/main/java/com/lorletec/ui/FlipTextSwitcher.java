/*
 * Cycles a list of strings in one single-line TextView slot, flipping to the next entry every 5
 * seconds. It moves forward to the last entry and then backward to the first, back and forth. A
 * Handler posts messages to itself: message 0 steps forward, message 1 steps backward, and each
 * displayed step schedules the next one. setTexts must supply a non-empty list before start, which
 * reads the first entry. reset cancels any pending step and drops the handler and animations.
 */
package com.lorletec.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.List;

public final class FlipTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {
	FlipAnimation prevInAnimation;
	FlipAnimation prevOutAnimation;
	FlipAnimation nextInAnimation;
	FlipAnimation nextOutAnimation;
	int index;
	List<String> texts;
	private float textSize = 14;
	private int textColor = (Color.parseColor("#585858"));

	Handler rotateHandler = null;

	public FlipTextSwitcher(Context context) {
		this(context, null);
	}

	private FlipTextSwitcher(Context context, AttributeSet attrs) {
		super(context, null);
		// The context must be stored before setFactory, because setFactory calls makeView right
		// away and makeView builds its TextViews from this field.
		this.context = context;
		setFactory(this);
	}

	private FlipAnimation createAnimation(float start, float end, boolean visible, boolean bforward) {
		// The visible argument is passed on as FlipAnimation's exiting flag. Here the
		// in-animations get true and the out-animations get false.
		FlipAnimation flipAnimation = new FlipAnimation(this, start, end, visible, bforward);
		flipAnimation.setDuration(800);
		flipAnimation.setFillAfter(false);
		flipAnimation.setInterpolator(new AccelerateInterpolator());

		return flipAnimation;
	}

	/**
	 * Shows the current text with the backward animations and schedules the next step backward.
	 */
	private void showPreviousText() {
		if (index >= 0) {
			setText(texts.get(index));
			if (getInAnimation() != prevInAnimation)
				setInAnimation(prevInAnimation);
			if (getOutAnimation() != prevOutAnimation)
				setOutAnimation(prevOutAnimation);
			if (rotateHandler != null)
				rotateHandler.sendEmptyMessageDelayed(1, 5000);
		}
	}

	/**
	 * Shows the current text with the forward animations and schedules the next step forward.
	 */
	private void showNextText() {
		if (index <= texts.size() - 1) {
			setText(texts.get(index));
			if (getInAnimation() != nextInAnimation)
				setInAnimation(nextInAnimation);
			if (getOutAnimation() != nextOutAnimation)
				setOutAnimation(nextOutAnimation);
			if (rotateHandler != null)
				rotateHandler.sendEmptyMessageDelayed(0, 5000);
		}
	}

	public final void reset() {
		prevInAnimation = null;
		nextInAnimation = null;
		prevOutAnimation = null;
		nextOutAnimation = null;
		index = 0;
		if (rotateHandler != null) {
			// Both message kinds are removed, so no step scheduled earlier can fire after the
			// handler is dropped.
			rotateHandler.removeMessages(0);
			rotateHandler.removeMessages(1);
			rotateHandler = null;
		}
	}

	public final void setTexts(List<String> t) {
		texts = t;
	}

	@SuppressLint("HandlerLeak")
	public final void start() {

		// Message 0 steps forward, message 1 steps backward; the direction turns at either end of the list.
		rotateHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						// For three texts, the index runs 0, 1, 2, then 1, 0, 1 and so on.
						// Reaching the last index switches to backward steps, which show that
						// entry with the backward animations.
						index = index + 1;
						if (index == texts.size() - 1) {
							showPreviousText();
						} else if (index > texts.size() - 1) {
							// Overshooting only happens with a one-entry list, where index 1
							// passes the end. In that case the cycle restarts on the same entry.
							reset();
							// reset has set rotateHandler to null, so start installs a new
							// handler. The return keeps this old handler from doing anything more.
							start();
							return;
						} else {
							showNextText();
						}
						break;
					case 1:
						index = index - 1;
						if (index == 0) {
							showNextText();
						} else if (index < 0) {
							reset();
							start();
							return;
						} else {
							showPreviousText();
						}
						break;
				}
			}
		};

		// Forward steps bring the new text in from -90 degrees and send the old one out to 90.
		// Backward steps use the mirror-image angles and the opposite slide direction.
		nextInAnimation = createAnimation(-90, 0, true, true);
		nextOutAnimation = createAnimation(0, 90, false, true);
		prevInAnimation = createAnimation(90, 0, true, false);
		prevOutAnimation = createAnimation(0, -90, false, false);

		index = 0;
		setText(texts.get(index));
		setInAnimation(nextInAnimation);
		setOutAnimation(nextOutAnimation);

		rotateHandler.sendEmptyMessageDelayed(0, 5000);
	}

	@Override
	public final View makeView() {
		TextView view = new TextView(this.context);
		view.setTextSize(textSize);
		view.setTextColor(textColor);
		view.setSingleLine(true);
		view.setGravity(Gravity.CENTER_VERTICAL);
		// Long texts are cut with an ellipsis at the end of the line.
		view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));//省略号显示在右边
		return view;
	}

	private Context context;
}
