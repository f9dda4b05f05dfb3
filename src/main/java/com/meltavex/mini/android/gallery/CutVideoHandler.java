/*
 * Handles the result of video extraction. The progress dialog is closed whatever the outcome. A
 * message whose what is 0 opens CutVideoActivity with the source path, a destination path, the
 * source tag and any caller key and callback; any other what shows an error toast.
 */
package com.meltavex.mini.android.gallery;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.shortvideo.CutVideoActivity;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;

class CutVideoHandler extends Handler {

    /** 外部Activity的引用 */
    private GalleryActivity activity;

    CutVideoHandler(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (msg.what != 0) {
            Methods.showToast(R.string.video_extract_error, true); // 视频错误
            return;
        }
        Intent i = new Intent(activity, CutVideoActivity.class);

        // 传递原视频路径
        i.putExtra("video_path", activity.selectedVideos.get(0).getPath());
        // When no source is given, "from_pop_menu" is passed.
        i.putExtra("from",
                (activity.sourceFrom == null) ? "from_pop_menu"
                        : activity.sourceFrom);
        String savedPath = null;

        // The caller's savedPath wins when present; otherwise the path is built as the "video"
        // files subdirectory plus a generated name plus ".mp4".
        if (activity.savedPath == null) { // 目标没传递savedPath
            String appExtVideoDir = Methods.getFilesSubDir("video");
            // Starting from an empty string means an unavailable directory leaves the path empty.
            // The next check then shows a toast and returns without opening the cut screen.
            savedPath = "";
            if (!TextUtils.isEmpty(appExtVideoDir)) { // SD卡可用
                File file = new File(appExtVideoDir,
                        GalleryActivity.generateVideoFileName(activity));
                savedPath = file.getAbsolutePath() + ".mp4";
            }
            if (TextUtils.isEmpty(savedPath)) {
                Methods.showToast("没有SD卡,请安装SD卡再试", false);
                return;
            }
        } else { // 如果传递savedPath
            savedPath = activity.savedPath;
        }

        i.putExtra("saved_path", savedPath);
        // Key and callback are added only when set, so the cut screen can tell when they were
        // absent.
        if (activity.resultKey != null) {
            i.putExtra("key", activity.resultKey);
        }
        if (activity.callback != null) {
            i.putExtra("callback", activity.callback);
        }
        i.putExtra("select_video_from", activity.selectVideoFrom);
        activity.startActivity(i);
        // The transition is applied after startActivity so it animates this launch.
        AnimationManager.applyTransition(activity, false,
                AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
    }

}
