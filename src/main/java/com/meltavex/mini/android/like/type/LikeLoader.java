/*
 * Brings like images and painted-egg animations into a local like directory and reports each
 * result to LikePkgManager. Each entry point derives a fixed file path and reuses the file at once
 * if it exists. If the download manager reports that url and path already in progress, it is
 * skipped; otherwise a background download starts, and its listener finishes the same bookkeeping
 * later. Package likes go through handleLikeUpdate with progress updates, loose likes through
 * addCommonLike, and eggs are merged into their like and saved.
 */
package com.meltavex.mini.android.like.type;

import android.text.TextUtils;

import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.DownloadBackgroundManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.FileUtils;

import java.io.File;
import java.util.List;

/**
 * 赞素材的加载，加载完成后通知LikePkgManager
 */

public class LikeLoader {
    private static String TAG = "LikeLoader";

    /**
     * Resolved once when the class loads; every like and egg path is built under this directory.
     */
    private static String cacheDir = Methods.getFilesSubDir("like");

    /**
     * Walks every like of the package. Cached ones are finished inline, so handleLikeUpdate can
     * run once per cached like during this loop, before any started download completes.
     */
    public static void loadPkg(LikePkg pkg) {
        for (int i = 0; i < pkg.likes.size(); i++) {
            Like like = pkg.likes.get(i);
            String likePath = getLikePath(like);
            // An existing file counts as loaded with no download; progress and the manager are
            // updated exactly as LikeLoader$1 does after a download.
            if (FileUtils.pathExists(likePath)) {
                Methods.logInfo(TAG, "repeat load");
                like.localPath = likePath;
                like.loadStatus = LoadStatus.LOADED;
                Methods.logInfo(TAG, "before update|pkg.id:" + pkg.id + ", like.type:" + like.type
                        + ", LoadPercent:" + pkg.getProgress());
                pkg.updateProgress();
                Methods.logInfo(TAG, "after update|pkg.id:" + pkg.id + ", like.type:" + like.type
                        + ", LoadPercent:" + pkg.getProgress());
                LikePkgManager.handleLikeUpdate(like, pkg);
                continue;
            }
            DownloadBackgroundManager manager = DownloadBackgroundManager.getInstance();
            // put downloadInfo to it
            DownloadBackgroundBaseInfo info = new DownloadBackgroundBaseInfo();
            info.url = like.url;
            info.savePath = likePath;
            // Skipping a url and path already being downloaded avoids starting a second download
            // for the same file.
            if (manager.isDownloading(info)) {
                continue;
            }
            manager.startDownload(info, new LikeLoader$1(like, likePath, pkg), false);
        }


    }

    /**
     * Single-like form of the loadPkg loop body for the like at index; an index outside pkg.likes
     * throws from List.get.
     */
    private static void loadLikeAt(LikePkg pkg, int index) {
        Like like = pkg.likes.get(index);
        String likePath = getLikePath(like);

        if (FileUtils.pathExists(likePath)) {
            Methods.logInfo(TAG, "repeat load");
            like.localPath = likePath;
            like.loadStatus = LoadStatus.LOADED;
            Methods.logInfo(TAG, "before update|pkg.id:" + pkg.id + ", like.type:" + like.type
                    + ", LoadPercent:" + pkg.getProgress());
            pkg.updateProgress();
            Methods.logInfo(TAG, "after update|pkg.id:" + pkg.id + ", like.type:" + like.type
                    + ", LoadPercent:" + pkg.getProgress());
            LikePkgManager.handleLikeUpdate(like, pkg);
            return;
        }

        DownloadBackgroundManager manager = DownloadBackgroundManager.getInstance();
        // put downloadInfo to it
        DownloadBackgroundBaseInfo info = new DownloadBackgroundBaseInfo();
        info.url = like.url;
        info.savePath = likePath;
        if (manager.isDownloading(info)) {
            return;
        }
        manager.startDownload(info, new LikeLoader$1(like, likePath, pkg), false);
    }

    /**
     * preLoad
     */
    public static void loadLikes(List<Like> likes) {
        // Lists that Methods.isCollectionEmpty rejects return at once without touching the
        // manager.
        if (Methods.isCollectionEmpty(likes)) {
            return;
        }
        for (Like like : likes) {
            String likePath = getLikePath(like);
            if (FileUtils.pathExists(likePath)) {
                Methods.logInfo(TAG, "repeat load");
                like.localPath = likePath;
                like.loadStatus = LoadStatus.LOADED;
                LikePkgManager.addCommonLike(like);
                continue;
            }
            DownloadBackgroundManager manager = DownloadBackgroundManager.getInstance();
            // put downloadInfo to it
            DownloadBackgroundBaseInfo info = new DownloadBackgroundBaseInfo();
            info.url = like.url;
            info.savePath = likePath;
            if (manager.isDownloading(info)) {
                continue;
            }
            manager.startDownload(info, new LikeLoader$3(like, likePath), false);
        }


    }

    private static String getLikePath(Like like) {
        // A null like throws IllegalArgumentException, so every caller must pass a non-null like.
        if (like == null) {
            throw new IllegalArgumentException();
        }
        // The path depends only on type, so likes of the same type in different packages map to
        // one file. Example: type 7 gives cacheDir/#7.png.
        return cacheDir + File.separator + "#" + like.type + ".png";
    }

    private static String getEggPath(Like$PaintedEgg egg) {
        if (egg == null || TextUtils.isEmpty(egg.url)) {
            throw new IllegalArgumentException();
        }
        // The url hash keeps eggs with the same num but different urls in separate files. Example:
        // num 3 gives cacheDir/#3#<url hash>.gif.
        return cacheDir + File.separator + "#" + egg.num + "#" + egg.url.hashCode() + ".gif";
    }

    /**
     * Single-like form of the loadLikes loop body: a cached file is added through addCommonLike
     * right away; otherwise a download starts unless one is already running.
     */
    private static void loadLike(Like like) {
        String likePath = getLikePath(like);
        if (FileUtils.pathExists(likePath)) {
            Methods.logInfo(TAG, "repeat load");
            like.localPath = likePath;
            like.loadStatus = LoadStatus.LOADED;
            LikePkgManager.addCommonLike(like);
            return;
        }
        DownloadBackgroundManager manager = DownloadBackgroundManager.getInstance();
        //put downloadInfo to it
        DownloadBackgroundBaseInfo info = new DownloadBackgroundBaseInfo();
        info.url = like.url;
        info.savePath = likePath;
        if (manager.isDownloading(info)) {
            return;
        }
        manager.startDownload(info, new LikeLoader$3(like, likePath), false);
    }

    /**
     * 拉取单个赞的eggdownload
     */
    public static void loadPaintedEgg(Like like, final Like$PaintedEgg egg) {

        // The like must already list some painted eggs, though this egg need not be one of them.
        if (like == null || Methods.isCollectionEmpty(like.paintedEggs) || egg == null) {
            return;
        }

        if (TextUtils.isEmpty(egg.url)) {
            return;
        }

        DownloadBackgroundManager manager = DownloadBackgroundManager.getInstance();
        //put downloadInfo to it
        DownloadBackgroundBaseInfo info = new DownloadBackgroundBaseInfo();
        info.url = egg.url;
        info.savePath = getEggPath(egg);
        if (TextUtils.isEmpty(info.savePath)) {
            return;
        }
        // An existing file sets egg.localPath to it, merges the egg into the like and saves the
        // like, with no download.
        File saveFile = new File(info.savePath);
        // An existing file sets egg.localPath to it, merges it into the like and re-saves the like.
        if (saveFile.exists()) {
            egg.localPath = info.savePath;
            LikeParser.updatePaintedEgg(like, egg);
            LikePkgManager.saveLike(like);
        } else {
            // Exceptions from the download manager are printed and swallowed, leaving
            // egg.localPath unchanged.
            try {
                if (manager.isDownloading(info)) {
                    return;
                }
                manager.startDownload(info, new LikeLoader$2(egg, like), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
