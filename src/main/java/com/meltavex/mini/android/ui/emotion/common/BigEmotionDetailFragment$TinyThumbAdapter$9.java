/*
 * Touch listener that the adapter builds once in its constructor and keeps in onTouchListener; it
 * closes the shared preview popup when a touch ends.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.MotionEvent;
import android.view.View;
import android.graphics.Color;

class BigEmotionDetailFragment$TinyThumbAdapter$9 implements View.OnTouchListener {
    private BigEmotionDetailFragment$TinyThumbAdapter adapter;

    BigEmotionDetailFragment$TinyThumbAdapter$9(BigEmotionDetailFragment$TinyThumbAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On ACTION_UP (1) or ACTION_CANCEL (3) with the popup showing, it dismisses the popup,
        // releases the GIF, paints the view white and consumes the event by returning true. Other
        // events pass through.
        if ((event.getAction() == 1 || event.getAction() == 3)
            && this.adapter.popupWindow != null
            && this.adapter.popupWindow.isShowing()) {
            this.adapter.popupWindow.dismiss();
            this.adapter.gifView.release();
            view.setBackgroundColor(Color.WHITE);
            return true;
        }

        return false;
    }
}
