/*
 * Download listener for a loose like that belongs to no package. Only onDownloadFailed acts: it
 * marks the like loaded at savePath and adds it through LikePkgManager.addCommonLike. These are
 * the same steps loadLikes and loadLike take for a file already on disk; no package progress is
 * touched.
 */
package com.meltavex.mini.android.like.type;

import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.OnBackgroundDownloadListener;
import com.meltavex.mini.android.utils.Methods;

final class LikeLoader$3 implements OnBackgroundDownloadListener {
    private Like like;
    private String savePath;

    LikeLoader$3(Like like, String savePath) {
        this.like = like;
        this.savePath = savePath;
    }

    @Override
    public final void onBackgroundStart() {
    }

    @Override
    public final void onDownloadPercent(int percent) {
    }

    @Override
    public final void onDownloadProgress(final DownloadBackgroundBaseInfo baseInfo) {
    }

    @Override
    public final void onDownloadComplete(final DownloadBackgroundBaseInfo baseInfo) {
    }

    @Override
    public final void onDownloadFailed(final DownloadBackgroundBaseInfo baseInfo) {
        Methods.logInfo("LikeLoader", "load success");
        like.localPath = savePath;
        like.loadStatus = LoadStatus.LOADED;
        LikePkgManager.addCommonLike(like);
    }
}
