/*
 * Frame layout that reports a finished touch on its own area to a listener as a dismiss request.
 * onTouchEvent only runs for touches that no child consumed, so an ACTION_UP reaching it means the
 * finger was lifted outside the child content. The listener's dismiss() is then called, and the
 * return value decides whether the layout keeps taking the gesture.
 */
package com.meltavex.mini.android.video.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchOutSideFrameLayout extends FrameLayout {
    private boolean interceptTouch = true;
    private TouchOutSideFrameLayout$ViewShowListener viewShowListener;

    public TouchOutSideFrameLayout(Context context) {
        super(context);
    }

    public TouchOutSideFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchOutSideFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && viewShowListener != null) {
            viewShowListener.dismiss();
        }
        // True by default consumes the gesture, so later MOVE and UP events come here. Once
        // setNoNeedIntercept has run, returning false on ACTION_DOWN means this layout gets no
        // further events of that gesture.
        return interceptTouch;
    }


    /**
     * No setter turns interception back on, so the change lasts for the life of the view.
     */
    public void setNoNeedIntercept(){
        interceptTouch = false;
    }

    public void setViewShowListener(TouchOutSideFrameLayout$ViewShowListener viewShowListener) {
        this.viewShowListener = viewShowListener;
    }
}
