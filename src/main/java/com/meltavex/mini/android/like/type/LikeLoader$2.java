/*
 * Download listener for one painted egg of a like. Only onDownloadFailed acts: it records the save
 * path reported by the manager as the egg's localPath, merges the egg into the like through
 * LikeParser.updatePaintedEgg and saves the like. These are the same steps loadPaintedEgg takes
 * when the file is already on disk.
 */
package com.meltavex.mini.android.like.type;

import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.OnBackgroundDownloadListener;

final class LikeLoader$2 implements OnBackgroundDownloadListener {
    private Like$PaintedEgg egg;
    private Like like;

    LikeLoader$2(final Like$PaintedEgg egg, final Like like) {
        this.egg = egg;
        this.like = like;
    }

    @Override
    public final void onBackgroundStart() {
    }

    @Override
    public final void onDownloadPercent(int i) {
    }

    @Override
    public final void onDownloadProgress(
            DownloadBackgroundBaseInfo downloadBackgroundBaseInfo) {
    }

    @Override
    public final void onDownloadComplete(
            DownloadBackgroundBaseInfo downloadBackgroundBaseInfo) {
    }

    @Override
    public final void onDownloadFailed(
            DownloadBackgroundBaseInfo downloadBackgroundBaseInfo) {
        new LikeParser();
        // Takes the path from the callback's info, not from a value captured when the listener was
        // built.
        egg.localPath = downloadBackgroundBaseInfo.savePath;
        LikeParser.updatePaintedEgg(like, egg);
        LikePkgManager.saveLike(like);
    }
}
