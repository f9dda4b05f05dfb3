package com.lorletec.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lorletec.AppActivity;
import com.lorletec.LorletecAdListener;
import com.lorletec.adcore.net.HttpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base of the ad providers: holds one ad answer, parses it and handles its reports and its click.
 * <p>
 * An answer is {"slotid", "pvid", "ads": [ad, ...]}; only the first ad is used. An ad holds
 * "adid", "union", "timeout" (seconds), "title", "desc", "image", "icon", "landing" (the page or
 * the app file to open), "action" (0: download an app, otherwise open the page) and "imp" (the
 * impression tracking urls). No ads leaves content null, which is "no ad".
 */
public class AdView {
    protected Activity activity;
    /**
     * Set when the provider cannot be used (no activity).
     */
    protected boolean errored;
    protected LorletecAdListener listener;

    protected JSONObject adData;
    protected JSONObject content;
    protected String unionId = "";
    protected String slotId = "";
    protected String adId = "";
    protected String pvId = "";
    protected int timeout;
    protected String title;
    protected String desc;
    protected String url;
    protected String iconUrl;
    protected String landingUrl;
    protected int action = 1;

    protected ViewGroup container;
    protected boolean shown;
    protected boolean showConfirm = true;
    /**
     * Set once "no ad" was reported for the current load, so it is reported only once.
     */
    public boolean skipFlag;
    protected AlertDialog confirmDialog;

    public AdView(Activity activity) {
        this.activity = activity;
        this.errored = activity == null;
    }

    /**
     * Reads adData into the fields; content stays null when the answer holds no ad.
     */
    protected final void parseAdData() {
        content = null;
        if (adData == null) {
            return;
        }
        slotId = adData.optString("slotid", slotId);
        pvId = adData.optString("pvid", pvId);
        JSONArray ads = adData.optJSONArray("ads");
        if (ads == null || ads.length() == 0) {
            return;
        }
        content = ads.optJSONObject(0);
        if (content == null) {
            return;
        }
        adId = content.optString("adid");
        unionId = content.optString("union");
        timeout = content.optInt("timeout", 0);
        title = content.optString("title");
        desc = content.optString("desc");
        url = content.optString("image");
        iconUrl = content.optString("icon");
        landingUrl = content.optString("landing");
        action = content.optInt("action", 1);
    }

    /**
     * The ad has loaded.
     */
    protected final void reportDownload() {
        TrackingReporter.getInstance().reportEvent(slotId, "load", adId, pvId, unionId, activity);
    }

    /**
     * Sends the ad's impression tracking urls.
     */
    protected final void reportImpressions() {
        JSONArray imp = content == null ? null : content.optJSONArray("imp");
        if (imp == null) {
            return;
        }
        for (int i = 0; i < imp.length(); i++) {
            String trackUrl = imp.optString(i);
            if (!TextUtils.isEmpty(trackUrl)) {
                TrackingReporter.getInstance().sendRequest(trackUrl, activity, null);
            }
        }
    }

    protected final void reportClick() {
        TrackingReporter.getInstance().reportEvent(slotId, "click", adId, pvId, unionId, activity);
    }

    /**
     * Builds the dialog that asks before an app is downloaded; confirming runs the click.
     */
    protected final void showDownloadConfirm() {
        if (activity == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(TextUtils.isEmpty(title) ? "是否下载该应用？" : "是否下载 " + title + "？");
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                showConfirm = false;
                confirmDialog = null;
                if (listener != null) {
                    listener.onAdClicked();
                }
                handleClick();
            }
        });
        builder.setNegativeButton("取消", null);
        confirmDialog = builder.create();
    }

    /**
     * Reports the click, stores its time (read by DeviceUtils.isIntervalElapsed) and opens the
     * landing page in an AppActivity, or the app file for an app download.
     */
    protected final void handleClick() {
        reportClick();
        HttpUtils.initStorage(activity);
        HttpUtils.putStoredValue("t_time_native", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (activity == null || TextUtils.isEmpty(landingUrl)) {
            return;
        }
        if (action == 0) {
            DeviceUtils.openUrl(landingUrl, activity);
        } else {
            Intent intent = new Intent(activity, AppActivity.class);
            intent.putExtra(AppActivity.EXTRA_URL, landingUrl);
            activity.startActivity(intent);
        }
    }
}
