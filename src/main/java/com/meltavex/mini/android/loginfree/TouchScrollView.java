/*
 * A ScrollView that tells its parent, before handling each touch event, whether the parent may
 * intercept touches. The answer depends on the static WelcomeActivity.isPanelShown flag.
 */
package com.meltavex.mini.android.loginfree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TouchScrollView extends ScrollView {
    public TouchScrollView(Context context) {
        super(context);
    }

    public TouchScrollView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TouchScrollView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keep the parent from stealing touch events while the panel is shown.
        if (WelcomeActivity.isPanelShown) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // The request is sent again on every event, so a change to isPanelShown takes effect on
        // the next touch. The event is then handled as in a plain ScrollView.
        return super.dispatchTouchEvent(ev);
    }
}
