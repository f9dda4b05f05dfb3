/*
 * Collects statistics for a batch picture upload and reports them as one log event. Per-picture
 * path, URL and message go into three parallel lists, while quality, network type, total and fail
 * count form a comma-separated summary. reportStatistics joins each list with commas and commits
 * all four strings to the upload-pictures statistics log.
 */
package com.meltavex.mini.android.queue;

import android.content.Context;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class GroupRequestStatisticsModel {
    private int total;

    private ArrayList<String> picPaths;

    private int failCount;

    private ArrayList<String> picUrls;

    private ArrayList<String> picMessages;

    private int quality;

    private int networkType;

    private GroupRequestStatisticsModel(int total, int quality) {
        this.total = total;
        this.quality = quality;
        this.picPaths = new ArrayList<String>();
        this.picUrls = new ArrayList<String>();
        this.picMessages = new ArrayList<String>();
        Context ctx = RenrenApplication.getContext();
        // Network type is 1 on Wi-Fi and 2 otherwise, fixed at construction time.
        this.networkType = Methods.isWifiConnected(ctx) ? 1 : 2;
    }
    
    /**
     * Example: ["a","b","c"] gives "a,b,c", a single item gives itself, and an empty list gives
     * "".
     */
    private static String joinList(ArrayList<String> list) {
        String res = "";
        int size = list.size();
        for (int i = 0; i < size - 1; i++) {
            res += list.get(i) + ",";
        }
        if (size > 0) {
            res += list.get(size - 1);
        }
        return res;
    }
    
    private final String buildSummary() {
        // Order is quality, network type, total, fail count; for example, quality 80 on Wi-Fi with
        // 3 pictures and 1 failure gives "80,1,3,1".
        return String.valueOf(this.quality) + "," + String.valueOf(this.networkType) + "," + String.valueOf(this.total) + "," + String.valueOf(this.failCount);
    }

    private void reportStatistics() {
        String paths = joinList(this.picPaths);
        String urls = joinList(this.picUrls);
        String messages = joinList(this.picMessages);
        String data = String.valueOf(this.quality) + "," + String.valueOf(this.networkType) + "," + String.valueOf(this.total) + "," + String.valueOf(this.failCount);
        StatisticsLog.UPLOAD_PICS.log().setSample(1).setValue(1)
        .setExtra1(paths).setExtra2(urls).setExtra3(messages)
        .setExtra4(data).commit();
    }

    /**
     * Adds to all three lists together, so index i refers to the same picture in each.
     */
    private void addPicInfo(String path, String url, String msg) {
        picPaths.add(path);
        picUrls.add(url);
        picMessages.add(msg);
    }

    private GroupRequestStatisticsModel setFailCount(int failCount) {
        this.failCount = failCount;
        return this;
    }
}
