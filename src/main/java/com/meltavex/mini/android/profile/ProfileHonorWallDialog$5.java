/*
 * Background task, run on its own thread, that downloads the model's gifUrl into a temp file
 * unless that URL is already cached.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;

class ProfileHonorWallDialog$5 implements Runnable {
    private ProfileHonorWallDialog dialog;
    final ProfileHonorModel model;

    ProfileHonorWallDialog$5(final ProfileHonorWallDialog dialog, final ProfileHonorModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        if (this.model == null) {
            return;
        }
        // A null model or an empty gifUrl leaves nothing to fetch, and a cached URL returns early
        // so nothing is downloaded twice.
        if (!TextUtils.isEmpty(this.model.gifUrl)) {
            if (ApngDownloadUtil.isCached(this.model.gifUrl)) {
                return;
            }
            new StringBuilder("downLoadApngFiles: ").append(this.model.gifUrl);
            // The same temp path goes to the download and to the callback, which moves that file
            // into the cache.
            final String createTempFilePath = ApngDownloadUtil.createTempFilePath(this.model.gifUrl);
            ApngDownloadUtil.download(this.model.gifUrl, createTempFilePath,
                    new ProfileHonorWallDialog$5$1(this, createTempFilePath),
                    new ProfileHonorWallDialog$5$2(this));
        }
    }
}
