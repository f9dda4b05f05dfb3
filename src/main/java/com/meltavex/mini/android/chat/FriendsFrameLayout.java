/*
 * Infers soft keyboard visibility from this view's height changes and reports it through
 * FriendsFrameLayout$OnSizeChangeCallBack. In landscape every size change is reported as hidden.
 * In portrait, changes smaller than 50dp are ignored, a shrink reports shown and a growth reports
 * hidden.
 */
package com.meltavex.mini.android.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.widget.FrameLayout;

import com.meltavex.mini.android.service.VarComponent;

public class FriendsFrameLayout extends FrameLayout {
    public FriendsFrameLayout(Context context) {
        super(context);
    }

    public FriendsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes straight through; the detection lives only in onSizeChanged.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }


    @Override
    protected void onMeasure(int w, int h) {
        super.onMeasure(w, h);
    }

    private FriendsFrameLayout$OnSizeChangeCallBack sizeChangeCallBack = null;

    public void setSizeChangeCallBack(FriendsFrameLayout$OnSizeChangeCallBack listener) {
        sizeChangeCallBack = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (sizeChangeCallBack == null) {
            return;
        }

        // Width greater than height on the activity's default display means landscape.
        Display display = VarComponent.getActivity().getWindowManager().getDefaultDisplay();
        if (display.getWidth() > display.getHeight()) {
            sizeChangeCallBack.onKeyboardHidden();
        } else {
            // Converts 50dp to pixels, e.g. 100 px at density 2.
            int bars = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                    VarComponent.getResources().getDisplayMetrics());
            // At that threshold, a drop from 1280 to 1220 (60 px) is ignored, while a drop to 800
            // (480 px) counts.
            if (Math.abs(h - oldh) < bars) {
                return;
            }
            // A shrink means something took space from the bottom, so it is reported as the
            // keyboard showing.
            if (h < oldh) {
                sizeChangeCallBack.onKeyboardShown();
            } else {
                sizeChangeCallBack.onKeyboardHidden();
            }
        }
    }
}
