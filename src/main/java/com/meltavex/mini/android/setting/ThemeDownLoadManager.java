/*
 * Keeps one shared instance that starts skin downloads on a single-thread executor and records
 * them in a map keyed by skin id. download() builds a DownloadTask, then scans the map for tasks
 * with the same skin name. If one of them is still queued or downloading, the new task is refused.
 * Otherwise the stale entries are dropped and the new task is stored and executed. getTaskMap
 * hands the map to callers so they can look a task up by id.
 */
package com.meltavex.mini.android.setting;

import android.content.Context;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThemeDownLoadManager {
    protected static String TAG = "ThemeDownLoadManager";
    private static ThemeDownLoadManager instance;
    private Context context;

    private static String diyPackageName = "com.meltavex.mini.android.diy";
    private static String diyPackagePathKey = "diyemotion_package_path";
    private static String savedDownloadDir;
    /**
     * With a single thread, submitted tasks run one at a time in the order they were submitted.
     */
    private ExecutorService executor = null;
    /**
     * The map is keyed by skin id, so a second put with the same id replaces the earlier task,
     * even though duplicates are detected by name.
     */
    private Map<Integer, ThemeDownLoadManager$DownloadTask> mTaskMap;

    static {
        ThemeManager.getInstance();
        ThemeManager.getThemeDir();
    }

    private ThemeDownLoadManager() {
        this.mTaskMap = new HashMap();
        RenrenApplication.getContext();
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * Construction already builds the download request, so each call yields a task whose request
     * is ready, whether or not it is submitted.
     */
    private static ThemeDownLoadManager$DownloadTask createTask(SkinModel skinModel) {
        return new ThemeDownLoadManager$DownloadTask(skinModel);
    }

    private boolean submitTask(Integer diyId, ThemeDownLoadManager$DownloadTask task) {
        Iterator iterator = this.mTaskMap.keySet().iterator();
        boolean submit = true;
        while (iterator.hasNext()) {
            ThemeDownLoadManager$DownloadTask existingTask = this.mTaskMap.get(iterator.next());
            if (existingTask.skinModel.name.equals(task.skinModel.name)) {
                if ((existingTask.state == 0 && existingTask.active) || existingTask.state == 1) {
                    submit = false;
                } else {
                    iterator.remove();
                }
            }
        }
        if (submit) {
            this.mTaskMap.put(diyId, task);
            executor.execute(task);
        }
        return submit;
    }

    public static ThemeDownLoadManager getInstance() {
        // The instance is created on the first call and reused on every later call.
        if (instance == null) {
            instance = new ThemeDownLoadManager();
        }
        return instance;
    }

    /**
     * Returns 1 if a new task was queued, 0 if a task for a skin with the same name is queued or in
     * state 1, and 4 if anything throws.
     */
    public final int download(SkinModel skinModel) {
        boolean submit = false;
        try {
            // The task is created before the duplicate check, so a call that ends up refused still
            // builds a request that is never enqueued.
            ThemeDownLoadManager$DownloadTask task = createTask(skinModel);
            if (task != null) {
                Integer taskId = skinModel.id;
                submit = true;
                // Matching is by skin name, not id. Same-name tasks that are cancelled, failed or
                // finished are removed, so the new task replaces them.
                Iterator iterator = mTaskMap.keySet().iterator();
                while (iterator.hasNext()) {
                    ThemeDownLoadManager$DownloadTask existingTask = mTaskMap.get(iterator.next());
                    // A task cancelled through cancel() has state 0 and active false, so it falls
                    // into the else branch and is removed. A freshly queued task has state 0 and
                    // active true, so it blocks the new one.
                    if (existingTask.skinModel.name.equals(task.skinModel.name)) {
                        // a task for the same skin that is still queued or downloading blocks a new one
                        if ((existingTask.state == 0 && existingTask.active) || existingTask.state == 1) {
                            submit = false;
                        } else {
                            // Removing through the iterator rather than the map keeps the keySet
                            // iteration valid.
                            iterator.remove();
                        }
                    }
                }
                if (submit) {
                    // The task is put into the map before execute, so it is already registered
                    // when it starts running.
                    this.mTaskMap.put(taskId, task);
                    executor.execute(task);
                }
            }
            return submit ? 1 : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 4;
        }
    }

    public final Map<Integer, ThemeDownLoadManager$DownloadTask> getTaskMap() {
        // This returns the live map, not a copy, so a caller's changes affect the duplicate
        // detection in download().
        return this.mTaskMap;
    }
}
