/*
 * Download listener for one like inside a package, holding the like, its target file path and the
 * package. Only onDownloadFailed has a body: it marks the like loaded at savePath, advances the
 * package progress and passes both to LikePkgManager.handleLikeUpdate. These are the same steps
 * LikeLoader takes when the file already exists. The other callbacks do nothing.
 */
package com.meltavex.mini.android.like.type;

import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.OnBackgroundDownloadListener;
import com.meltavex.mini.android.utils.Methods;

final class LikeLoader$1 implements OnBackgroundDownloadListener {
    private Like like;
    private String savePath;
    private LikePkg pkg;

    LikeLoader$1(Like like, String savePath, LikePkg pkg) {
        this.like = like;
        this.savePath = savePath;
        this.pkg = pkg;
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
        // Uses the path captured at construction, which is the same path the loader gave the
        // download info.
        like.localPath = savePath;
        like.loadStatus = LoadStatus.LOADED;
        Methods.logInfo("LikeLoader", "before update|pkg.id:" + pkg.id + ", like.type:" + like.type
                + ", LoadPercent:" + pkg.getProgress());
        // Runs before handleLikeUpdate, so the package progress passed along already counts this
        // like; the two log lines bracket the change.
        pkg.updateProgress();
        Methods.logInfo("LikeLoader", "after update|pkg.id:" + pkg.id + ", like.type:" + like.type
                + ", LoadPercent:" + pkg.getProgress());
        LikePkgManager.handleLikeUpdate(like, pkg);
    }
}
