/*
 * Queues dynamic gift animations and plays them one at a time as props loaded into a filter that
 * is created on first use from the supplied provider. Items enter through downloadDynamicData: a
 * file already cached goes straight to addToDynamicList, and any other file is downloaded and
 * saved first. addToDynamicList appends to a synchronized list and starts a one-second timer only
 * when the timer is not already running. Each tick asks the filter whether the current prop has
 * finished. If it has, the tick removes the playing item and loads the new head of the list, or,
 * when the list is empty, loads an empty prop and stops the timer. destroy shuts down downloads,
 * stops the timer and destroys the filter.
 */
package com.meltavex.mini.android.live.giftanim;

import android.app.Activity;

import com.meltavex.mini.android.live.recorder.kit.ImgFaceunityFilter;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.mini.android.view.dynamic.DynamicDownloadUtil;
import com.meltavex.mini.utils.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class DynamicAnimManager {
    private static String TAG = "DynamicAnimManager";
    private ApngDownloadManager downloadManager;
    private DynamicAnimManager$IFilter filterProvider;
    private ImgFaceunityFilter filter;
    private Activity mActivity;
    /**
     * Pending items in arrival order, shared by the timer thread, which removes entries, and by
     * callers of addToDynamicList; the item being played stays at the head until its prop
     * finishes.
     */
    List<DynamicAnimItem> dynamicList = Collections.synchronizedList(new LinkedList());
    /**
     * Item whose prop was last loaded; the timer removes it from the list once the filter reports
     * the prop finished.
     */
    DynamicAnimItem playingItem;
    private Timer mTimer = null;
    private TimerTask timerTask = null;
    /**
     * True from the add that starts the timer until stopTimer runs, so later adds do not schedule
     * a second timer.
     */
    private AtomicBoolean timerRunning = new AtomicBoolean(false);

    public DynamicAnimManager(Activity activity, DynamicAnimManager$IFilter provider) {
        this.filterProvider = provider;
        this.downloadManager = new ApngDownloadManager();
    }

    /**
     * Clears both references as well as cancelling them, because a cancelled java.util.Timer
     * cannot schedule again; startTimer then builds a fresh timer and task. Resetting the flag
     * lets the next add restart the cycle.
     */
    final void stopTimer() {
        if (this.mTimer != null) {
            this.mTimer.cancel();
            this.mTimer = null;
        }
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        this.timerRunning.set(false);
    }

    private void cancelDownloads() {
        if (this.downloadManager != null) {
            this.downloadManager.shutdown();
        }
    }

    /**
     * Created on the first call and reused afterwards; destroy also goes through here, so it
     * creates a filter if none exists yet.
     */
    final ImgFaceunityFilter getFilter() {
        if (this.filter == null) {
            this.filter = this.filterProvider.createFilter();
        }
        return this.filter;
    }

    private void playNextAnimation() {
        new StringBuilder("startNextAnimation").append(this.dynamicList.size());
        // With nothing queued, an empty path is loaded in place of a prop, and the timer stops
        // only if that load reports success; otherwise the next tick tries again.
        if (this.dynamicList.isEmpty()) {
            if (getFilter().loadProp("").success) {
                stopTimer();
            }
            return;
        }
        // Always plays the head of the list, which is the item the timer removes once its prop
        // finishes.
        showAnimation(this.dynamicList.get(0));
    }

    final void addToDynamicList(DynamicAnimItem giftAnimItem) {
        this.dynamicList.add(giftAnimItem);
        // compareAndSet flips the flag only from false, so of several concurrent adds only one
        // calls startTimer.
        if (this.timerRunning.compareAndSet(false, true)) {
            startTimer();
        }
        Methods.logInfo(TAG, " addToDynamicList  dynamicList.size() = " + this.dynamicList.size());
    }

    /**
     * Loads the cached file for the item's URL, then records the item as playing so the next
     * finished tick removes it.
     */
    final synchronized void showAnimation(DynamicAnimItem giftAnimItem) {
        boolean finish = getFilter().hasPropFinished();
        new StringBuilder("showDynamicAnimoin  propHasFinish = ").append(finish).append(", dynamicList.size = ").append(this.dynamicList.size()).append(",giftAnimItem.giftName = ").append(giftAnimItem.giftName).append("dynamicList.get(0).giftName = ").append(this.dynamicList.get(0).giftName);
        getFilter().loadProp(DynamicDownloadUtil.getFileCachePath(giftAnimItem.dynamicUrl));
        this.playingItem = giftAnimItem;
    }

    private synchronized void startTimer() {
        if (this.mTimer == null) {
            this.mTimer = new Timer();
        }
        if (this.timerTask == null) {
            // Checks every second whether the current prop has finished, then plays the next one.
            this.timerTask = new TimerTask() {
                public void run() {
                    // Trace with list [A, B] and A playing: once A's prop finishes, A is removed
                    // and B, now the head, is loaded and becomes playingItem.
                    boolean hasFinish = getFilter().hasPropFinished();
                    Methods.logInfo(DynamicAnimManager.TAG, " hasFinish = " + hasFinish + "isPlayingDynamic is null =  " + (DynamicAnimManager.this.playingItem == null) + "dynamicList.size() = " + DynamicAnimManager.this.dynamicList.size());
                    if (hasFinish) {
                        if (DynamicAnimManager.this.playingItem != null) {
                            DynamicAnimManager.this.dynamicList.remove(DynamicAnimManager.this.playingItem);
                            DynamicAnimManager.this.playingItem = null;
                        }
                        playNextAnimation();
                    }
                }
            };
        }
        // First check one second after the start, then one every second.
        this.mTimer.schedule(this.timerTask, 1000, 1000);
    }

    /**
     * Queues the item only once its file is available locally: at once if it is already cached,
     * otherwise from the download callbacks.
     */
    public final void downloadDynamicData(final DynamicAnimItem giftAnimItem) {
        Methods.logInfo(TAG, "downloadDynamicData giftAnimItem  = " + giftAnimItem.dynamicUrl);
        if (DynamicDownloadUtil.checkFileExist(giftAnimItem.dynamicUrl)) {
            Methods.logInfo(TAG, "DynamicDownloadUtil.checkFileExist(giftAnimItem.dynamicUrl)) = " + giftAnimItem.giftName);
            addToDynamicList(giftAnimItem);
            return;
        }
        // Start time for the total download duration logged in onSaved.
        final long startTime = System.currentTimeMillis();
        String savePath = DynamicDownloadUtil.getDownloadFilePath(giftAnimItem.dynamicUrl);
        ApngDownloadInfo task = new ApngDownloadInfo();
        task.url = giftAnimItem.dynamicUrl;
        task.name = giftAnimItem.giftName;
        try {
            this.downloadManager.download(task, savePath, new OnApngDownloadListener() {
                // Treated as already on disk, so the item is queued without saving.
                public final void onDownloaded(ApngDownloadInfo info) {
                    Methods.logInfo(DynamicAnimManager.TAG, giftAnimItem.giftName + "文件已经下载过");
                    DynamicAnimManager.this.addToDynamicList(giftAnimItem);
                }

                public final void onSaved(ApngDownloadInfo info, String path) {
                    long saveTime = System.currentTimeMillis();
                    // Queues only if saving into the cache returns a result; on failure both the
                    // downloaded file and any cache entry for the URL are deleted, so a later
                    // attempt starts clean.
                    if (DynamicDownloadUtil.saveDownloadedFile(new File(path), giftAnimItem.dynamicUrl) != null) {
                        Methods.logInfo(DynamicAnimManager.TAG, giftAnimItem.giftName + "下载用时:" + (System.currentTimeMillis() - startTime) + "ms, 保存文件用时:" + (System.currentTimeMillis() - saveTime) + "ms");
                        DynamicAnimManager.this.addToDynamicList(giftAnimItem);
                        return;
                    }
                    Methods.logInfo(DynamicAnimManager.TAG, "保存" + giftAnimItem.giftName + "下载文件失败");
                    FileUtils.deleteFileInstance(new File(path));
                    FileUtils.deleteFile(DynamicDownloadUtil.getFileCachePath(giftAnimItem.dynamicUrl));
                }

                // The temporary file is removed and the item is never queued.
                public final void onSaveFailed(ApngDownloadInfo info, String path) {
                    FileUtils.deleteFileInstance(new File(path));
                    Methods.logInfo(DynamicAnimManager.TAG, "下载" + giftAnimItem.giftName + "动画文件出错");
                }
            });
        } catch (NullPointerException e) {
            // A NullPointerException from starting the download is only logged, and the item is
            // dropped.
            Methods.logInfo(TAG, "the input parameter of addDownloadTask method be null");
        }
    }

    /**
     * Stops new downloads first, then the timer so no tick touches the filter, then destroys the
     * filter.
     */
    public final void destroy() {
        cancelDownloads();
        stopTimer();
        if (getFilter() != null) {
            getFilter().destroy();
        }
    }
}
