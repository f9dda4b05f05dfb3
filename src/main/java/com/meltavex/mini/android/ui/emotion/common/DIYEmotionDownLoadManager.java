/*
 * Runs emotion package downloads through one shared instance. getInstance creates it on the first
 * call; that starts a single-thread executor and, when external storage is mounted, creates the
 * DIY and big emotion directories. downloadPackage builds a DownloadTask and checks mTaskMap for a
 * live task with the same package name. It then records the new task by packageId and hands it to
 * the executor, so tasks run one at a time in submission order. The task and its response handler
 * change task state later, and the map can be read through getTaskMap.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.content.Context;
import android.os.Environment;

import com.meltavex.mini.android.base.RenrenApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DIYEmotionDownLoadManager {
    /**
     * The response handler writes the same action and extra names as literals, so any change here
     * must be made there as well.
     */
    private static String bigEmotionDownloadAction = "com.meltavex.camera.android.big.emotion.downloaded";
    public static final String bigEmotionDirPath = String.valueOf(Environment.getExternalStorageDirectory()) + "/Renren/.big_emotion/";
    private static String diyDownloadAction = "com.meltavex.camera.android.diy";
    public static String diyDirPath;
    private static DIYEmotionDownLoadManager instance;
    private static String pkgIdExtraKey = "emotion_pkg_id";
    private static String pkgPathExtraKey = "diyemotion_package_path";
    protected static String TAG = "DIYEmotionDownLoadManager";
    private static String savedRootPath = "/Renren/.DIYEmotion";
    private Context context;
    private ExecutorService executor = null;
    /**
     * Keyed by packageId. Entries are removed only when a download with the same name is
     * restarted, so finished and failed tasks stay here until then.
     */
    private HashMap<Integer, DIYEmotionDownLoadManager$DownloadTask> mTaskMap = new HashMap();

    static  {
        String str = Environment.getExternalStorageDirectory().getPath();
        // For example, a storage root of "/sdcard" gives "/sdcard/Renren/.DIYEmotion/".
        diyDirPath = String.valueOf(str) + savedRootPath + "/";
    }

    private DIYEmotionDownLoadManager() {
        RenrenApplication.getContext();
        // One worker thread, so queued tasks call enqueue in the order they were submitted.
        this.executor = Executors.newSingleThreadExecutor();
        // Directories are created only when the storage state is exactly "mounted".
        if (Environment.getExternalStorageState().equals("mounted")) {
            File diyDir = new File(diyDirPath);
            if (!diyDir.exists()) {
                diyDir.mkdirs();
            }
            File bigEmotionDir = new File(bigEmotionDirPath);
            if (!bigEmotionDir.exists()) {
                bigEmotionDir.mkdirs();
            }
        }
    }

    private static DIYEmotionDownLoadManager$DownloadTask createTask(DIYEmotionPackage dIYEmotionPackage) {
        DIYEmotionDownLoadManager$DownloadTask downloadTask = new DIYEmotionDownLoadManager$DownloadTask(dIYEmotionPackage);
        return downloadTask;
    }

    private boolean startTask(int taskId, DIYEmotionDownLoadManager$DownloadTask task) {
        Iterator<Integer> iterator = this.mTaskMap.keySet().iterator();
        boolean bool = true;
        while (iterator.hasNext()) {
            DIYEmotionDownLoadManager$DownloadTask runningTask = this.mTaskMap.get(iterator.next());
            String runningName = runningTask.pkg.mPackageName;
            String newName = task.pkg.mPackageName;
            if (!runningName.equals(newName)) continue;
            if ((runningTask.state == 0 && runningTask.active) || runningTask.state == 1) {
                bool = false;
                continue;
            }
            iterator.remove();
        }
        if (bool) {
            this.mTaskMap.put(Integer.valueOf(taskId), task);
            this.executor.execute(task);
        }
        return bool;
    }

    public static DIYEmotionDownLoadManager getInstance() {
        if (instance == null) {
            DIYEmotionDownLoadManager dIYEmotionDownLoadManager = new DIYEmotionDownLoadManager();
            instance = dIYEmotionDownLoadManager;
        }
        return instance;
    }

    // Returns 1 when the download was started, 0 when the same package is already downloading,
    // 4 for a missing package or URL, or on an error.
    public final int downloadPackage(DIYEmotionPackage diyPkg) {
        int ret = 0;
        if ((diyPkg != null) && (diyPkg.downloadUrl != null)) {
            try {
                // Building the task can throw, for example from resolveInDir on a bad file name;
                // the catch below turns that into 4.
                DIYEmotionDownLoadManager$DownloadTask task = new DIYEmotionDownLoadManager$DownloadTask(diyPkg);
                if (task != null) {
                    int packgId = diyPkg.packageId;
                    Iterator<Integer> iterator = this.mTaskMap.keySet().iterator();
                    boolean canStart = true;
                    while (iterator.hasNext()) {
                        DIYEmotionDownLoadManager$DownloadTask downTask = this.mTaskMap.get(iterator.next());
                        // Tasks are matched by mPackageName, not by id. A same-name task in state
                        // 1, or in state 0 and not cancelled, blocks the new one. Any other is dropped
                        // so the package can be fetched again.
                        if (downTask.pkg.mPackageName.equals(task.pkg.mPackageName)) {
                            if ((downTask.state == 0 && downTask.active) || downTask.state == 1) {
                                canStart = false;
                            } else {
                                // Finished, failed or cancelled tasks with the same name are
                                // removed through the iterator, which HashMap allows during
                                // iteration. For example, a same-name task in state 2 is dropped
                                // and the new one starts.
                                iterator.remove();
                            }
                        }
                    }
                    if (canStart) {
                        // put replaces any entry with the same packageId even when its name
                        // differs, and the old task is not cancelled.
                        this.mTaskMap.put(Integer.valueOf(packgId), task);
                        this.executor.execute(task);
                        ret = 1;
                    } else {
                        ret = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                ret = 4;
            } catch (Throwable e) {
                ret = 4;
            }
        } else {
            ret = 4;
        }
        return ret;
    }

    public final HashMap<Integer, DIYEmotionDownLoadManager$DownloadTask> getTaskMap() {
        // This is the live map, not a copy, so changes made through it affect which downloads can
        // start.
        return this.mTaskMap;
    }
}
