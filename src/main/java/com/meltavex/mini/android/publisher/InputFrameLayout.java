/*
 * Frame layout that infers the soft keyboard state from changes in its own height and notifies
 * registered listeners. A shrink of more than 80dp sends code 100 (shown) to each listener. A
 * growth of more than 80dp sends code 101 (hidden). The class offers no way to remove a listener,
 * so registrations last as long as the view.
 */
package com.meltavex.mini.android.publisher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class InputFrameLayout extends FrameLayout {
    private int lastHeight;
    private ArrayList<InputFrameLayout$KeyboardChangeListener> mListeners = new ArrayList<InputFrameLayout$KeyboardChangeListener>();
    private static int KEYBOARD_SHOWN_CODE = 100;
    private static int KEYBOARD_HIDDEN_CODE = 101;

    public InputFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // mListeners这个是个ArrayList
        if (mListeners == null) {
            return;
        }

        // With no listeners there is nobody to tell, so the threshold is not even computed.
        if (mListeners.size() == 0) {
            return;
        }

        // Example: if the threshold came to 160px, shrinking from 1200 to 700 (a drop of 500)
        // reports shown. A drop of 100 is treated as an ordinary resize and reports nothing.
        final int DELTA_HEIGHT = Methods.dpToPx(80);

        if (DELTA_HEIGHT < (oldh - h)) {
            for (InputFrameLayout$KeyboardChangeListener listener : mListeners) {
                listener.onKeyboardChanged(KEYBOARD_SHOWN_CODE);
            }

        } else {
            // The first size pass (oldh 0) is no keyboard change and reports nothing.
            if (oldh != 0 && (h - oldh) > DELTA_HEIGHT) {
                for (InputFrameLayout$KeyboardChangeListener listener : mListeners) {
                    listener.onKeyboardChanged(KEYBOARD_HIDDEN_CODE);
                }
            }
        }
    }

    /**
     * Appends without checking for duplicates, so the same listener added twice is notified twice
     * per change.
     */
    public void setOnKeyboardChangeListener(InputFrameLayout$KeyboardChangeListener listener) {
        mListeners.add(listener);
    }

}
