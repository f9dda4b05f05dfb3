/*
 * Adds a clear button to an EditText as its right compound drawable, shown while the text is
 * non-empty. The view registers itself as its own touch listener and keeps any caller's listener
 * separately. Each touch is therefore checked against the button first and then passed to the
 * caller's listener. A touch that ends on the button empties the text, which hides the button
 * again through onTextChanged, and then notifies the clear listener.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.meltavex.mini.android.R;

public class EditTextWithClearButton extends EditText implements
	View.OnTouchListener {
    private OnClickListener clearClickListener;
    private OnTouchListener userTouchListener;
    private Drawable clearButtonDrawable;
    private int clearButtonOffset;

    public EditTextWithClearButton(Context context) {
        this(context, null);
    }

    public EditTextWithClearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public EditTextWithClearButton(Context context, AttributeSet attrs,
	    int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private final void showClearButton() {
	Drawable[] drawables = this.getCompoundDrawables();
	this.setCompoundDrawables(drawables[0], drawables[1],
		this.clearButtonDrawable, drawables[3]);
    }

    private final void hideClearButton() {
	Drawable[] drawables = this.getCompoundDrawables();
	this.setCompoundDrawables(drawables[0], drawables[1], null,
		drawables[3]);
    }

    /**
     * Index 2 of the compound drawables is the right slot, where the button is placed.
     */
    private final boolean isClearButtonShown() {
	return this.getCompoundDrawables()[2] != null;
    }

    private void layoutClearButton() {
	// layout
	int clearButtonMidX = this.clearButtonOffset;
	// This uses the same placement arithmetic as setClearButtonDrawable; the worked example is
	// there.
	int clearButtonSpaceWidth = (this.getHeight() - this.clearButtonDrawable
		.getIntrinsicHeight()) / 2;
	this.clearButtonDrawable.setBounds(clearButtonMidX
		+ clearButtonSpaceWidth, 0, this.clearButtonDrawable
		.getIntrinsicWidth()
		+ clearButtonMidX + clearButtonSpaceWidth,
		this.clearButtonDrawable.getIntrinsicHeight());

	// set padding
	this.setCompoundDrawablePadding(this.clearButtonDrawable
		.getIntrinsicWidth() / 2 - (clearButtonMidX + clearButtonSpaceWidth));

    }

    private final boolean isTouchOnClearButton(float actionX) {
	Rect bounds = this.clearButtonDrawable.getBounds();
	// Only the x coordinate is tested. With width 300, no right padding and bounds from -12 to 12,
	// the threshold is 300 - 24 - 12 = 264.
	return actionX > (this.getWidth() - this.getPaddingRight()
		- bounds.width() + bounds.left);
    }

    private final void initAttributes(Context context, AttributeSet attrs) {
	TypedArray a = context.obtainStyledAttributes(attrs,
		R.styleable.EditTextWithClearButton);
	try {
	    // The offset is read before the drawable is set because setClearButtonDrawable uses it;
	    // index 1 holds the offset, and index 0 the drawable, which defaults to a platform icon.
	    this.clearButtonOffset = (int) a.getDimension(1, 0);
	    setClearButtonDrawable(a.getResourceId(0,
		    android.R.drawable.presence_offline));
	    // super is called because this class's own setOnTouchListener only stores the caller's
	    // listener.
	    super.setOnTouchListener(this);
	} finally {
	    a.recycle();
	}
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
	    int lengthBefore, int lengthAfter) {
        
	super.onTextChanged(text, start, lengthBefore, lengthAfter);
	// default is null
	Drawable clearButton = null;
	if (!TextUtils.isEmpty(text)) {
	    clearButton = this.clearButtonDrawable;
	}
	Drawable[] drawables = this.getCompoundDrawables();
	this.setCompoundDrawables(drawables[0], drawables[1], clearButton,
		drawables[3]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
	// getAction is compared unmasked, and the text is cleared before the clear listener runs, so
	// that listener sees an empty field.
	if (MotionEvent.ACTION_UP == event.getAction() && isClearButtonShown()
		&& isTouchOnClearButton(event.getX())) {
	    this.setText("");
	    if (this.clearClickListener != null) {
		this.clearClickListener.onClick(EditTextWithClearButton.this);
	    }
	}
	// Returning false when no caller listener exists lets EditText's own onTouchEvent still run.
	if (this.userTouchListener != null) {
	    return this.userTouchListener.onTouch(v, event);
	} else {
	    return false;
	}
    }

    /**
     * Sets the custom user defined ClearButton drawable.
     * 
     * @param drawableResId
     *            the image res id of the icon.
     */
    public void setClearButtonDrawable(int drawableResId) {
	this.clearButtonDrawable = getResources().getDrawable(drawableResId);
	int clearButtonMidX = this.clearButtonOffset;
	// When called from the constructor, getHeight() is still 0. With an icon 24 wide and tall and
	// offset 0, the shift is (0-24)/2 = -12, the bounds run from -12 to 12, and the padding
	// becomes 12 - (-12) = 24.
	int clearButtonSpaceWidth = (this.getHeight() - this.clearButtonDrawable
		.getIntrinsicHeight()) / 2;
	clearButtonDrawable.setBounds(clearButtonMidX + clearButtonSpaceWidth,
		0, this.clearButtonDrawable.getIntrinsicWidth() + clearButtonMidX
			+ clearButtonSpaceWidth, this.clearButtonDrawable
			.getIntrinsicHeight());
	this.setCompoundDrawablePadding(this.clearButtonDrawable
		.getIntrinsicWidth() / 2 - (clearButtonMidX + clearButtonSpaceWidth));
    }

    /**
     * Sets the callback for the custom ClearButton click event.
     * 
     * @param listener
     *            the callback function to call when the clear button is
     *            clicked.
     */
    public void setOnClearButtonClickListener(OnClickListener listener) {
	this.clearClickListener = listener;
    }

    /**
     * Sets the custom touch listener.
     * 
     * @param listener
     *            the callback function when the user touched the view.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
	this.userTouchListener = listener;
    }
}
