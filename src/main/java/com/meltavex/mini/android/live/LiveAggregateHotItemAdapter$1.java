/*
 * Rounds a line view's LinearLayout width up to an even number on the first global layout pass,
 * then unregisters itself so it acts only once per registration.
 */
package com.meltavex.mini.android.live;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

class LiveAggregateHotItemAdapter$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // An odd width such as 301 becomes 302. Special negative values such as MATCH_PARENT (-1)
        // give -1 % 2 == -1 in Java, so they are never changed.
        if (layoutParams.width % 2 == 1) {
            layoutParams.width++;
            view.setLayoutParams(layoutParams);
        }

        // removeOnGlobalLayoutListener exists only from API 16; older releases offer only the
        // deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    private LiveAggregateHotItemAdapter adapter;
    private View view;
    LiveAggregateHotItemAdapter$1(LiveAggregateHotItemAdapter adapter,View view) {
        this.view = view;
    }
}
