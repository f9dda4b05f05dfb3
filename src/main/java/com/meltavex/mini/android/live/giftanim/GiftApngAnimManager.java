package com.meltavex.mini.android.live.giftanim;

import android.app.Activity;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.mini.android.view.apng.imageaware.ApngSurfaceView;

import java.io.File;

/**
 * Plays APNG gift animations on the room's two surface views. The file of an item (item.actUrl) is
 * taken from the APNG cache, or fetched first by an ApngDownloadManager and moved into the cache;
 * the item then goes to the first view (the batch's later items to the second view as well, which
 * lies under it as its backdrop).
 */
public class GiftApngAnimManager {

    private static final String TAG = "GiftApngAnimManager";
    private final Activity activity;
    private final ApngSurfaceView mainView;
    private final ApngSurfaceView secondView;
    private ApngDownloadManager downloadManager;

    public GiftApngAnimManager(Activity activity, ApngSurfaceView mainView, ApngSurfaceView secondView) {
        this.activity = activity;
        this.mainView = mainView;
        this.secondView = secondView;
        this.downloadManager = new ApngDownloadManager();
    }

    /** Plays one item on the main view. */
    public final void playItem(GiftAnimItem item) {
        prepareAndPlay(item, mainView);
    }

    /** Plays the first item on the main view and the others on the second view. */
    public final void playMultiple(GiftAnimItem[] items) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                prepareAndPlay(items[i], i == 0 || secondView == null ? mainView : secondView);
            }
        }
    }

    /** Stops what plays now and drops the queued downloads. */
    public final void cancelAll() {
        if (mainView != null) {
            while (mainView.takeItem() != null) {
            }
        }
        if (secondView != null) {
            while (secondView.takeItem() != null) {
            }
        }
        if (downloadManager != null) {
            downloadManager.shutdown();
        }
        downloadManager = new ApngDownloadManager();
    }

    private void prepareAndPlay(final GiftAnimItem item, final ApngSurfaceView view) {
        if (view == null || item == null || item.actUrl == null) {
            return;
        }
        if (ApngDownloadUtil.isCached(item.actUrl)) {
            item.imagePath = ApngDownloadUtil.getFileCachePath(item.actUrl);
            view.addItem(item);
            return;
        }
        ApngDownloadInfo info = new ApngDownloadInfo();
        info.url = item.actUrl;
        info.name = item.name == null ? "" : item.name;
        final String tempPath = ApngDownloadUtil.createTempFilePath(item.actUrl);
        info.cachePath = tempPath;
        downloadManager.download(info, tempPath, new OnApngDownloadListener() {
            @Override
            public void onDownloaded(ApngDownloadInfo downloadInfo) {
                play(item, view);
            }

            @Override
            public void onSaved(ApngDownloadInfo downloadInfo, String savePath) {
                if (ApngDownloadUtil.moveToCache(new File(savePath), item.actUrl) != null) {
                    play(item, view);
                } else {
                    new File(savePath).delete();
                    Methods.logInfo(TAG, "saving " + item.actUrl + " failed");
                }
            }

            @Override
            public void onSaveFailed(ApngDownloadInfo downloadInfo, String savePath) {
                new File(savePath).delete();
                Methods.logInfo(TAG, "downloading " + item.actUrl + " failed");
            }
        });
    }

    private void play(final GiftAnimItem item, final ApngSurfaceView view) {
        item.imagePath = ApngDownloadUtil.getFileCachePath(item.actUrl);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.addItem(item);
            }
        });
    }
}
