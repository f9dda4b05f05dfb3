/*
 * Runs the short-video merge off the main thread. startMerge sends an intent carrying
 * ACTION_MERGE. IntentService calls onHandleIntent on its worker thread, one intent at a time, and
 * for that action it builds a ShortVideoMergeManager and calls merge.
 */
package com.meltavex.mini.android.video.edit;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.video.edit.view.ShortVideoMergeManager;

/**
 * 完成短视频数据的合并
 */
public class ShortVideoMergeService extends IntentService {

    private static final String ACTION_MERGE = "com.meltavex.mini.android.video.edit.action.Merge";

    public ShortVideoMergeService() {
        super("ShortVideoMergeService");
    }

    public static void startMerge(Context context) {
        Intent intent = new Intent(context, ShortVideoMergeService.class);
        intent.setAction(ACTION_MERGE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action, or none, are ignored.
            if (ACTION_MERGE.equals(action)) {
                handleActionMerge();
            }
        }
    }

    private void handleActionMerge() {
        ShortVideoMergeManager mergeManager = new ShortVideoMergeManager();
        mergeManager.merge();
    }
}
