/*
 * Click handler put on the button once the package is downloaded. Its empty onClick replaces the
 * download handler, so further clicks do nothing.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;

final class BigEmotionDetailFragment$6 implements View.OnClickListener {
    private BigEmotionDetailFragment fragment;

    BigEmotionDetailFragment$6(BigEmotionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
    }
}
