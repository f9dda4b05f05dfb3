/*
 * Handles package broadcasts by clearing a sync timestamp, deleting the current user's external
 * files directory and, when a package is added, reporting its name to MonitorManager. Everything
 * after the timestamp reset needs a nonzero user id.
 */
package com.meltavex.mini.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.monitor.MonitorManager;
import com.meltavex.mini.android.setting.EmotionListAdapter;
import com.meltavex.mini.android.setting.SkinListAdapter;
import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.FileUtils;

import java.io.File;

public final class PackageChangedReceiver extends BroadcastReceiver {
    public static String packageName;
    private static final String TAG = "PackageChangedReceiver";

    public static EmotionListAdapter.EmotionDownloadApkListener emotionDownloadApkListener = null;
    private static EmotionComponent.EmotionDownloadListener emotionDownloadListener = null;
    private static SkinListAdapter.EmotionDownloadApkListener skinDownloadApkListener = null;

    /**
     * Takes a "package:<name>" string and reports the part after the colon with the same codes as
     * onReceive; any other split count reports nothing.
     */
    private static void reportInstalledPackage(String str) {
        String[] split = str.split(":");
        if (split.length == 2) {
            String str2 = split[1];
            MonitorManager.getInstance(RenrenApplication.getContext()).reportForPackage(3001, 4002, str2);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Runs before the user check, so the timestamp is reset to 0 even when there is no user;
        // commit writes synchronously.
        context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putLong("multi_list_last_sync", 0L).commit();
        if (Variables.user_id == 0) {
            return;
        }
        // For user id 42 this resolves a "/42/" folder under the app's external files; the call
        // returns null when external storage is unavailable.
        File externalFilesDir = context.getExternalFilesDir("/" + Variables.user_id + "/");
        if (externalFilesDir != null) {
            FileUtils.deleteDir(externalFilesDir);
        }
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            // data string has the form "package:<name>"
            String[] split = intent.getDataString().split(":");
            // "package:com.example.app" splits into two parts and is reported; a name with another
            // colon yields three parts and is skipped.
            if (split.length == 2) {
                String str = split[1];
                MonitorManager.getInstance(RenrenApplication.getContext()).reportForPackage(3001, 4002, str);
            }
        }
        intent.getAction().equals("android.intent.action.PACKAGE_REMOVED");
    }
}
