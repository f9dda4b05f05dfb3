/*
 * Download callback for an APNG that loadApngAnim found uncached. On success it moves the temp
 * file into the cache under the URL and posts a task that calls loadApngAnim again, which now
 * takes the cached branch and starts playback. On failure it shows a failure toast. Each
 * successful move also increments the dialog's shared downloadCount.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.newnet.FileHttpResponseHandler;

import java.io.File;

class ProfileHonorWallDialog$3 extends FileHttpResponseHandler {
    private String apngFileName;
    final String apngUrl;
    final ProfileHonorWallDialog dialog;
    final ProfileHonorModel model;
    final AutoAttachRecyclingImageView view;

    ProfileHonorWallDialog$3(final ProfileHonorWallDialog dialog, final String apngFileName,
            final String apngUrl, final AutoAttachRecyclingImageView view, final ProfileHonorModel model) {
        super();
        this.dialog = dialog;
        this.apngFileName = apngFileName;
        this.apngUrl = apngUrl;
        this.view = view;
        this.model = model;
    }

    private void handleSuccess() {
        final File moveToCache = ApngDownloadUtil.moveToCache(new File(this.apngFileName), this.apngUrl);
        if (null != moveToCache) {
            // Replay goes through the application handler rather than an inline call; because the
            // file is now cached, loadApngAnim plays it instead of downloading again.
            RenrenApplication.getApplicationHandler().post(new ProfileHonorWallDialog$3$1(this));
            this.dialog.downloadCount++;
            if (this.dialog.downloadCount > ProfileHonorWallDialog.maxRetryCount) {
                ProfileHonorWallDialog.downloadApngFor(this.dialog, this.model);
            }
        }
    }

    private void handleFailure(final Throwable t, final File file) {
        super.onFailure(t, file);
        Methods.showToast("加载预览动画失败", false);
    }

    @Override
    public final void onFailure(final Throwable t, final Object o) {
        super.onFailure(t, (File) o);
        Methods.showToast("加载预览动画失败", false);
    }

    @Override
    public final void onProgress(final int n, final int n2) {
        super.onProgress(n, n2);
    }

    @Override
    public final void onSuccess(final Object o) {
        // A null result from moveToCache skips both the replay and the count, so the view keeps
        // whatever it shows.
        final File moveToCache = ApngDownloadUtil.moveToCache(new File(this.apngFileName), this.apngUrl);
        if (null != moveToCache) {
            RenrenApplication.getApplicationHandler().post(new ProfileHonorWallDialog$3$1(this));
            this.dialog.downloadCount++;
            // With maxRetryCount at 2, the third successful move (count 3) starts a background
            // download for the model; counts 1 and 2 do not.
            if (this.dialog.downloadCount > ProfileHonorWallDialog.maxRetryCount) {
                ProfileHonorWallDialog.downloadApngFor(this.dialog, this.model);
            }
        }
    }
}
