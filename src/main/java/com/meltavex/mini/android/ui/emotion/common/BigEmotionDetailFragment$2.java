/*
 * Progress listener that onAnimationStart attaches to the package. It hands each (progress,
 * status) pair to a runnable posted with runOnUiThread, whatever thread reports it.
 */
package com.meltavex.mini.android.ui.emotion.common;

class BigEmotionDetailFragment$2 implements BigEmotionPkg$OnProgressChangeListener {
    final BigEmotionDetailFragment fragment;

    BigEmotionDetailFragment$2(BigEmotionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(int progress, int status) {
        this.fragment.runOnUiThread(new BigEmotionDetailFragment$2$1
            (this, progress, status));
    }
}
