/*
 * Process-wide manager that either opens APK links through an external VIEW intent or queues them
 * as in-app downloads, and lists installed theme and emotion packages by a code string each one
 * exposes. download picks the route with isSpecialUrl, parses the link's query into a SkinFeature
 * in createDownloadTask, and addTask removes duplicates by category before passing the task to a
 * single-thread executor. DownloadTask reads the static downloadDir for its target path, and the
 * constructor sets it; download is an instance method, so the instance always exists before any
 * task is built.
 */
package com.meltavex.mini.android.setting;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.webview.SkinFeature;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class APKDownloadManager {
    protected static String TAG = "APKDownload";
    /**
     * Created by getInstance on its first call.
     */
    private static APKDownloadManager instance;
    private static String downloadDirSuffix = "/Renren/downloads";
    static String downloadDir;
    private List<APKDownloadManager$DownloadTask> downloadTasks;
    private ExecutorService executor = null;

    private APKDownloadManager() {
        this.downloadTasks = new ArrayList<>();
        // A single thread, so queued tasks call enqueue one after another in the order they were
        // submitted.
        this.executor = Executors.newSingleThreadExecutor();
        // "mounted" is the state Environment reports for usable external storage; in any other
        // state downloadDir keeps whatever value it already had.
        if (Environment.getExternalStorageState().equals("mounted")) {
            downloadDir = Environment.getExternalStorageDirectory().getPath() + downloadDirSuffix + "/";
        }
    }

    private boolean addTask(APKDownloadManager$DownloadTask downloadTask) {
        boolean canAdd = true;
        Iterator<APKDownloadManager$DownloadTask> iterator = this.downloadTasks.iterator();
        while (iterator.hasNext()) {
            APKDownloadManager$DownloadTask downloadTask2 = iterator.next();
            // Tasks match by category, which is the APK file name, so two links to the same file
            // count as duplicates.
            if (downloadTask2.feature.getCategory().equals(downloadTask.feature.getCategory())) {
                // A cancelled task is back at status 0 but inactive, so it is replaced.
                if ((downloadTask2.status == 0 && downloadTask2.active) || downloadTask2.status == 1) {
                    canAdd = false;
                } else {
                    // Removing through the iterator avoids ConcurrentModificationException during
                    // the walk; failed tasks (status 2) and finished tasks (status 3) are also
                    // dropped here.
                    iterator.remove();
                }
            }
        }
        if (canAdd) {
            this.downloadTasks.add(downloadTask);
            // The task is added to the list before it is executed, so getDownloadTasks shows it
            // while it waits in the executor.
            this.executor.execute(downloadTask);
        }
        return canAdd;
    }

    private static void openApkUrl(Context context, String url) {
        if (context != null) {
            new StringBuilder("Add task origin URL for APK normal Task").append(url);
            String[] parts = url.split("\\?")[0].split("/");
            String fileName = parts[parts.length - 1];
            fileName = fileName.substring(0, Math.min(fileName.length(), fileName.indexOf(".apk") + 4));
            new StringBuilder("APK FileName= ").append(fileName);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The whole URL, query included, goes to whatever app handles VIEW.
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
    }

    public static List getInstalledThemeCodes() {
        List arrayList = new ArrayList();
        for (PackageInfo packageInfo : RenrenApplication.getContext().getPackageManager().getInstalledPackages(0)) {
            // Matching is by substring, so any package whose name contains one of the four markers
            // is checked.
            if (packageInfo.packageName.contains("com.meltavex.concept.android.theme") || packageInfo.packageName.contains("com.meltavex.concept.android.vip.theme") || packageInfo.packageName.contains("com.meltavex.concept.android.emotion") || packageInfo.packageName.contains("Renren/.big_emotion/big_emotion_vip")) {
                String packageString = getPackageString(packageInfo.packageName);
                // A package is skipped when no code is found; packages with either theme marker
                // are also skipped when versionCode is below 2, while emotion packages have no
                // version floor.
                if (!(packageString == null || packageString.isEmpty() || (packageInfo.versionCode < 2 && (packageInfo.packageName.contains("com.meltavex.concept.android.theme") || packageInfo.packageName.contains("com.meltavex.concept.android.vip.theme"))))) {
                    arrayList.add(packageString);
                    new StringBuilder("Add APK Code is:").append(packageString);
                }
            }
        }
        return arrayList;
    }

    public static APKDownloadManager getInstance() {
        if (instance == null) {
            instance = new APKDownloadManager();
        }
        return instance;
    }

    private static Context createPackageContext(String packageName) {
        try {
            // CONTEXT_IGNORE_SECURITY lets this context load another package's resources; an
            // unknown package name yields null.
            return RenrenApplication.getContext().createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Reads the string with the same entry name as our own resource from the given installed package.
    private static String getPackageString(String packageName) {
        String result = "";
        Context packageContext = createPackageContext(packageName);
        if (packageContext != null) {
            String resourceEntryName = RenrenApplication.getContext().getResources().getResourceEntryName(2131756299);
            // getIdentifier returns 0 when the name is absent, and getString(0) then throws, which
            // the catch turns into an empty result.
            int identifier = packageContext.getResources().getIdentifier(resourceEntryName, "string", packageName);
            try {
                result = packageContext.getResources().getString(identifier);
            } catch (Exception e) {
                // resource missing in the package: return an empty code
            }
        }
        return result;
    }

    private static APKDownloadManager$DownloadTask createDownloadTask(String url) {
        new StringBuilder("Add task origin URL").append(url);
        // A URL without '?' makes urlParts[1] below throw ArrayIndexOutOfBoundsException, which
        // download reports as 4.
        String[] urlParts = url.split("\\?");
        String downloadUrl = urlParts[0];
        String[] pathParts = downloadUrl.split("/");
        String fileName = pathParts[pathParts.length - 1];
        // The name is cut right after ".apk". For a last segment skin.apk, the index 4 plus 4
        // gives "skin.apk". Without ".apk" the end index is 3, so the first three characters are
        // kept, and a shorter name throws.
        fileName = fileName.substring(0, fileName.indexOf(".apk") + 4);
        new StringBuilder("APK FileName= ").append(fileName);
        String query = urlParts[1];
        new StringBuilder("Expend info URL").append(query);
        new StringBuilder("Download url URL").append(downloadUrl);
        // Parameters are read by position, not by name: at least six are needed, the fourth is
        // never read, and each value drops a fixed count of leading characters (7, 3, 5, 7 and 9
        // for positions 0, 1, 2, 4 and 5).
        String[] params = query.split("&");
        String taskId = params[1].substring(3, params[1].length());
        new StringBuilder("taskId").append(taskId);
        SkinFeature skinFeature = new SkinFeature();
        skinFeature.setCategory(fileName);
        skinFeature.setAuthor(URLDecoder.decode(params[4].substring(7, params[4].length())));
        skinFeature.setDesc(URLDecoder.decode(params[5].substring(9, params[5].length())));
        // Same value as taskId above.
        skinFeature.setId(params[1].substring(3, params[1].length()));
        skinFeature.setName(URLDecoder.decode(params[2].substring(5, params[2].length())));
        skinFeature.setImageUrl(params[0].substring(7, params[0].length()));
        skinFeature.setUrl(url);
        new StringBuilder("Expend Info").append(skinFeature.getAuthor());
        new StringBuilder("Expend Info").append(skinFeature.getId());
        new StringBuilder("Expend Info").append(skinFeature.getName());
        new StringBuilder("Expend Info").append(skinFeature.getDesc());
        new StringBuilder("Expend Info").append(skinFeature.getImageUrl());
        new StringBuilder("Expend Info").append(skinFeature.getUrl());
        return new APKDownloadManager$DownloadTask(skinFeature);
    }

    private static boolean isSpecialUrl(String url) {
        // Only URLs that contain one of these markers go through createDownloadTask's query
        // parsing; all others are opened externally.
        return url.contains("picUrl") || url.contains("bigURL") || url.contains("intrudct");
    }

    // Returns 3 when the URL was opened externally, 1 when a download task was queued,
    // 0 when the same file is already downloading and 4 on error.
    public final int download(Context context, String url) {
        if (!isSpecialUrl(url)) {
            new StringBuilder("Robin::").append(TAG);
            openApkUrl(context, url);
            return 3;
        }
        try {
            APKDownloadManager$DownloadTask downloadTask = createDownloadTask(url);
            if (downloadTask != null ? addTask(downloadTask) : false) {
                new StringBuilder("Robin::").append(TAG);
                return 1;
            }
            new StringBuilder("Robin::").append(TAG);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 4;
        } catch (Throwable e) {
            return 4;
        }
    }

    public final List<APKDownloadManager$DownloadTask> getDownloadTasks() {
        // Returns the same list that addTask edits, not a copy.
        return this.downloadTasks;
    }
}
