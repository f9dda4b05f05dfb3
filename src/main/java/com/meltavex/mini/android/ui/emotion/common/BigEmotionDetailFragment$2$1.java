/*
 * Runnable that carries one progress report onto the UI thread, copies it into the fragment's
 * package and redraws, so view updates never run on the reporting thread.
 */
package com.meltavex.mini.android.ui.emotion.common;

import com.meltavex.mini.android.utils.Methods;

final class BigEmotionDetailFragment$2$1 implements Runnable {
    private BigEmotionDetailFragment$2 listener;
    private int progress;
    private int status;

    BigEmotionDetailFragment$2$1(BigEmotionDetailFragment$2 listener, int progress, int status) {
        this.listener = listener;
        this.progress = progress;
        this.status = status;
    }

    @Override
    public void run() {
        Methods.logInfo("emotionqbb", "onProgressChange");
        Methods.logInfo("emotionqbb", "progress: " + this.progress
            + ", status: " + this.status);
        Methods.logInfo("emotionqbb", "-------------------------------");
        // Progress and status are stored before updateView, because updateView reads both from the
        // package to choose and fill the header state.
        this.listener.fragment.mEmotionPkg.mProgress = this.progress;
        this.listener.fragment.mEmotionPkg.mStatus = this.status;
        this.listener.fragment.updateView();
    }
}
