/*
 * Touch listener for slot 2 of a grid row that passes every event to hidePreview. It returns
 * false, so the view still handles the touch and can detect its long press.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.MotionEvent;
import android.view.View;

class BigEmotionDetailFragment$TinyThumbAdapter$6 implements View.OnTouchListener {
    private BigEmotionDetailFragment$TinyThumbAdapter adapter;

    BigEmotionDetailFragment$TinyThumbAdapter$6(BigEmotionDetailFragment$TinyThumbAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.adapter.hidePreview(view, event);
        return false;
    }
}
