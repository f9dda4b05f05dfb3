/*
 * Long-click listener for slot 4 of a grid row. It previews picture row*4+3 (e.g. row 2 opens
 * picture 11) and returns false, so the long click is not consumed.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;

class BigEmotionDetailFragment$TinyThumbAdapter$4 implements View.OnLongClickListener {
    private BigEmotionDetailFragment$TinyThumbAdapter adapter;
    private int position;

    BigEmotionDetailFragment$TinyThumbAdapter$4(BigEmotionDetailFragment$TinyThumbAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.showPreview(view, this.position * 4 + 3);
        return false;
    }
}
