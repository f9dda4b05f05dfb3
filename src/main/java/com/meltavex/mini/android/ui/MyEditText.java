/*
 * Auto-complete text field with optional left and right compound icons taken from styleable
 * attributes, where the right icon acts as a button. A press in the rightmost 40 pixels calls the
 * listener, swaps in the pressed icon and consumes the event; release or cancel restores the
 * normal right icon. disableClearIcon removes the right icon and turns off that hit area, and
 * nothing in this class turns it back on.
 */
package com.meltavex.mini.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Listener;

public class MyEditText extends AutoCompleteTextView {

    private BitmapDrawable rightDrawable;
    private Bitmap rightBitmap;

    private BitmapDrawable pressedDrawable;
    private Bitmap pressedBitmap;

    private BitmapDrawable leftDrawable;
    private Bitmap leftBitmap;

    private int rightResId;
    private int pressedResId;
    private int leftResId;

    private Listener listener;

    /**
     * Gates the right-edge hit area; only disableClearIcon changes it.
     */
    private boolean clearEnabled = true;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attribute indexes 0, 1 and 2 are read as the right, pressed and left icon resources,
        // with 0 meaning none.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.MyEditText);
        rightResId = typedArray.getResourceId(0, 0);
        pressedResId = typedArray.getResourceId(1, 0);
        leftResId = typedArray.getResourceId(2, 0);
        // setCompoundDrawables draws with the bounds already set, so each icon gets its bitmap's
        // pixel size as bounds.
        if (rightResId > 0)
            rightDrawable = (BitmapDrawable) getResources().getDrawable(
                    rightResId);
        if (rightDrawable != null) {
            rightBitmap = rightDrawable.getBitmap();
            rightDrawable.setBounds(0, 0, rightBitmap.getWidth(),
                    rightBitmap.getHeight());
        }

        if (leftResId != 0) {
            leftDrawable = (BitmapDrawable) getResources().getDrawable(
                    leftResId);
            leftBitmap = leftDrawable.getBitmap();
            leftDrawable.setBounds(0, 0, leftBitmap.getWidth(),
                    leftBitmap.getHeight());
        }

        // Loaded with no check, so the pressed attribute must name a bitmap drawable.
        pressedDrawable = (BitmapDrawable) getResources().getDrawable(
                pressedResId);
        pressedBitmap = pressedDrawable.getBitmap();
        pressedDrawable.setBounds(0, 0, pressedBitmap.getWidth(),
                pressedBitmap.getHeight());

        setCompoundDrawables(leftDrawable, null, rightDrawable, null);

        typedArray.recycle();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Clearing the field as well means later up and cancel events restore no right icon.
     */
    public final void disableClearIcon() {
        setCompoundDrawables(leftDrawable, null, null, null);
        this.rightDrawable = null;

        clearEnabled = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();

        // touches within the last 40 pixels on the right hit the right icon
        float right = this.getWidth() - 40;
        // Example: width 300 puts the edge at 260, so a press at x 270 hits the icon and one at x
        // 250 goes to the text field.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:

            // With the icon disabled, every press goes to the superclass.
            if (x > right && x < this.getWidth() && clearEnabled) {
                if (listener != null) {
                    listener.onClick();
                }
                // Returning true claims the gesture, so the matching up event arrives here.
                setCompoundDrawables(leftDrawable, null, pressedDrawable, null);
                return true;
            } else {
                return super.onTouchEvent(event);
            }

        case MotionEvent.ACTION_UP:
            // The normal icon is restored on every up, even for touches outside the icon.
            setCompoundDrawables(leftDrawable, null, rightDrawable, null);
            if (x > right && x < this.getWidth() && clearEnabled) {
                return true;
            } else {
                return super.onTouchEvent(event);
            }

        // Cancel and any other action, such as a move, fall through to return true without
        // reaching the superclass.
        case MotionEvent.ACTION_CANCEL:
            setCompoundDrawables(leftDrawable, null, rightDrawable, null);
            break;
        }
        return true;
    }
}
