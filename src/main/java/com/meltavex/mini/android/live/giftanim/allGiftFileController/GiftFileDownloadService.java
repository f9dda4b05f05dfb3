/*
 * Queues gift animation downloads on the IntentService worker thread and hands each request to the
 * ApngAnimDownloadEngineer singleton. Callers use the three static helpers, which start the
 * service with an explicit intent tagged with one of the action strings. onHandleIntent then
 * matches that action to pick the engine call. IntentService handles intents one at a time, so
 * requests run in the order they were started.
 */
package com.meltavex.mini.android.live.giftanim.allGiftFileController;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 下载所有礼物文件或者指定的礼物文件
 */
public class GiftFileDownloadService extends IntentService {
    /**
     * These action strings are the only link between each static helper and its branch in
     * onHandleIntent, so both sides must use the same constant.
     */
    private static String ACTION_DOWNLOAD_SINGLE = "com.meltavex.mini.android.live.giftanim.allGiftFileController.action.download.single";
    private static String ACTION_DOWNLOAD_ALL = "com.meltavex.mini.android.live.giftanim.allGiftFileController.action.download.all";
    private static String ACTION_DOWNLOAD_ALL_PLAYER = "com.meltavex.mini.android.live.giftanim.allGiftFileController.action.download.all.player";

    /**
     * IntentService uses the name passed to super for its worker thread.
     */
    public GiftFileDownloadService() {
        super("GiftFileDownloadService");
    }

    public static void downloadSingle(Context context, ArrayList<String> urls) {
        Intent intent = new Intent(context, GiftFileDownloadService.class);
        intent.setAction(ACTION_DOWNLOAD_SINGLE);
        intent.putStringArrayListExtra("urls", urls);
        context.startService(intent);
    }

    public static void downloadAll(Context context) {
        Intent intent = new Intent(context, GiftFileDownloadService.class);
        intent.setAction(ACTION_DOWNLOAD_ALL);
        context.startService(intent);
    }

    public static void downloadAllPlayer(Context context) {
        Intent intent = new Intent(context, GiftFileDownloadService.class);
        intent.setAction(ACTION_DOWNLOAD_ALL_PLAYER);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or an action matching none of the three constants, is ignored.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD_ALL.equals(action)) {
                ApngAnimDownloadEngineer.getInstance().onNetworkConnected(this);
            } else if (ACTION_DOWNLOAD_SINGLE.equals(action)) {
                // Reads back the list that downloadSingle stored under the same "urls" key.
                final ArrayList<String> urls = intent.getStringArrayListExtra("urls");
                ApngAnimDownloadEngineer.getInstance().downloadList(urls);
            } else if (ACTION_DOWNLOAD_ALL_PLAYER.equals(action)) {
                ApngAnimDownloadEngineer.getInstance().start();
            }
        }
    }
}
