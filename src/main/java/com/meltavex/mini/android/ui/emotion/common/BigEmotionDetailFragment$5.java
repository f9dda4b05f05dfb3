/*
 * Click handler of the cancel button. For any status except downloaded (0), it cancels and forgets
 * the tracked task, resets progress to zero and returns the screen to not downloaded (2).
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;

class BigEmotionDetailFragment$5 implements View.OnClickListener {
    private BigEmotionDetailFragment fragment;

    BigEmotionDetailFragment$5(BigEmotionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.mEmotionPkg.mStatus != 0) {
            if (this.fragment.mDownloadTask != null) {
                // Integer.valueOf boxes the id so Map.remove looks up the same kind of key the
                // task map stores.
                this.fragment.mDownloadTasks.remove(Integer.valueOf(this.fragment.mEmotionId));
                this.fragment.mDownloadTask.cancel();
                this.fragment.mDownloadTask = null;
            }

            this.fragment.mEmotionPkg.mProgress = 0;
            try {
                this.fragment.mProgressBar.setProgress(0.0f);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.fragment.mEmotionPkg.mStatus = 2;
            this.fragment.updateView();
        }
    }
}
