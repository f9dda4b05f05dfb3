/*
 * Reacts to the progress callbacks of an app download. onStart records the network type, and
 * onFailed later uses it to pick the hint in a failure notification. onError takes the finished
 * file, renames a ".tmp" download to ".apk", opens the package installer on it, reports the
 * install package for ad downloads and clears the progress notification. The network type is the
 * only state carried between callbacks, so a failure before onStart shows the non-2G hint.
 */
package com.meltavex.mini.android.newsfeed.insert;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.downloadWithNotify.DownloadBaseInfo;
import com.meltavex.mini.android.downloadWithNotify.onProgressDownloadListener;
import com.meltavex.mini.android.newsfeed.insert.model.AppDownloadInfo;
import com.meltavex.mini.android.newsfeed.monitor.MonitorManager;
import com.meltavex.mini.android.newsfeed.monitor.report.AppStatusReport;
import com.meltavex.mini.android.notificationManager.NotificationHelper;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;

public class AppDownloadListener extends onProgressDownloadListener {
    private static final String TAG = "NewsfeedAppDownloadListener";
    private Context mContext;
    private SharedPreferences preferences;

    /**
     * Stays 0 until onStart sets it; only the value 1 selects the 2G failure hint.
     */
    private int networkType = 0;
    public AppDownloadListener(Context context, int id) {
        super(context, id);
        mContext = context;
        mContext.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);

    }

    /**
     * Posts under the inherited notificationId with an empty Intent, so the failure message takes
     * the download's notification slot.
     */
    private void showDownloadNotification(String title, String hintText) {
        new NotificationHelper(mContext).showNotification(notificationId, R.drawable.ic_notify_bottom_downloaded, R.drawable.ic_notify_small, title, mContext.getResources().getString(R.string.plugin_download), hintText, true, false, new Intent(), 257);
    }

    /**
     * Returns the package name declared in the archive, or an empty string when the package
     * manager cannot parse the file.
     */
    private String getArchivePackageName(String apkFilePath) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
        return packageInfo != null ? packageInfo.applicationInfo.packageName : "";
    }

    @Override
    public final void onFailed(DownloadBaseInfo appDownloadInfo) {

        if (appDownloadInfo == null)
            return;

        Methods.logInfo("marion", "AppDownloadListener onFailed...");
        String appName = appDownloadInfo.name;
        String hintText;
        // Only network type 1 gets the 2G wording; 0 (onStart not yet run) and every other value
        // fall through to the 3G wording.
        if(this.networkType == 1){
            hintText = mContext.getResources().getString(R.string.plugin_download_error_hint_2g);
        }else{
            hintText = mContext.getResources().getString(R.string.plugin_download_error_hint_3g);
        }
        showDownloadNotification(appName, hintText);
        NewsfeedInsertUtil.allow3gDownload = true;
    }

    @Override
    public final void onError(DownloadBaseInfo info, String filePath) {
        if (info == null)
            return;

        //判断是否是.tmp文件
        if(filePath.endsWith(".tmp")) {

            //处理文件
            File downloadTmpFile= new File(filePath);
            // Cuts at the first ".tmp", so "/dl/game.tmp" becomes "/dl/game.apk".
            File installFile = new File(filePath.substring(0, filePath.indexOf(".tmp")) + ".apk");

            if(installFile.exists()) { //如果存在就删除，不需要继续保留
                installFile.delete();
            }

            // The rename result is only logged; filePath points at the .apk name even if the
            // rename failed.
            boolean isRename = downloadTmpFile.renameTo(installFile);
            filePath = installFile.getAbsolutePath();

            Methods.logInfo("marion", "Download File Rename: " + isRename + " & Name --> " + filePath);

        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required because the activity is started from a plain Context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(filePath)),
                "application/vnd.android.package-archive");
        mContext.startActivity(intent);
        Methods.showToast(mContext.getString(R.string.plugin_download_successful), false);

        if (info instanceof AppDownloadInfo) {

            String pkgName = "";
            
            PackageManager pm = mContext.getPackageManager();  
            // pkgName stays empty when the archive can't be read, and that empty name is what gets
            // reported.
            PackageInfo pkgInfo = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
            if (pkgInfo != null) {  
            	pkgName = pkgInfo.applicationInfo.packageName;
            }
            
            AppDownloadInfo downloadInfo = (AppDownloadInfo)info;
            // downloadApk keeps the ad id in filePath, the app id in name and the card position in
            // downloadState; the finished download is reported with the package it installs.
            AppStatusReport.getInstance(RenrenApplication.getContext()).reportDownload(downloadInfo.filePath,
                    downloadInfo.name, downloadInfo.downloadState, pkgName);
        }

        // Removes the progress notification once the installer has been launched.
        notificationManager.cancel(notificationId);
	}

    @Override
    public final void onStart(DownloadBaseInfo info) {
        super.onStart(info);
        // Read after the parent's start handling so onFailed can choose the hint that matches the
        // connection the download began on.
        networkType = Methods.getNetworkType(mContext);
    }
    
}
