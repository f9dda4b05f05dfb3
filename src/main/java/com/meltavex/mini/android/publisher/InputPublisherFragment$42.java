/*
 * Background job that posts one custom emotion image. It copies the file at diyEmotionPath into
 * the image cache directory and queues a single-image GroupRequestModel for the copy. An empty
 * path, a missing file or a failed copy returns without queuing and leaves the activity open.
 * Exceptions and OutOfMemoryError are logged, dismiss the progress bar, stop the theme if one is
 * set and finish the activity.
 */
package com.meltavex.mini.android.publisher;

import android.text.TextUtils;

import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.queue.GroupRequestModel;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.FileUtils;

import java.io.File;

class InputPublisherFragment$42 implements Runnable {
    private InputPublisherFragment fragment;
    private String content;
    private String diyEmotionPath;

    InputPublisherFragment$42(InputPublisherFragment inputPublisherFragment, String diyEmotionPath, String content) {
        this.fragment = inputPublisherFragment;
        this.diyEmotionPath = diyEmotionPath;
        this.content = content;
    }

    @Override // java.lang.Runnable
    public void run() {
        Long currentTimeMillis;
        int sourceType;
        String sourceName;
        String description;
        String extraJson;
        int emotionFlag;
        try {
            String albumName = this.fragment.albumInfo.albumTitle;
            // The model is one photo at quality 1 with empty stamp strings, and resend follows the
            // fragment's resendEnable. It is built before the path check, so an empty path simply
            // discards it.
            GroupRequestModel groupRequestModel = new GroupRequestModel(1, 1, albumName, "", "", this.fragment.mType);
            groupRequestModel.setResendEnable(this.fragment.resendEnable);
            if (TextUtils.isEmpty(this.diyEmotionPath)) {
                return;
            }
            Methods.logInfo("diyemotion", "strDiyEmotionPath:" + this.diyEmotionPath);
            File file = new File(this.diyEmotionPath);
            if (!file.exists()) {
                Methods.logInfo("diyemotion", "!file.exists()");
                Methods.writeLogFile("InputPublisherFragment::------ file is not exist, strDiyEmotionPath is " + this.diyEmotionPath);
                return;
            }
            // The target path is getImageCacheDir() followed directly by the source file's name,
            // with no separator added in between.
            String savePath = MultiImageManager.getImageCacheDir() + file.getName();
            Methods.logInfo("diyemotion", "savePath:" + savePath);
            // When copyFile returns false, the run ends silently: nothing is queued and no error
            // path runs.
            if (FileUtils.copyFile(this.diyEmotionPath, savePath)) {
                // Both branches fill the same values except the last flag, which is 0 when
                // bigEmotionName is set and 246716 when it is null or empty.
                if (!TextUtils.isEmpty(this.fragment.bigEmotionName)) {
                    currentTimeMillis = System.currentTimeMillis();
                    sourceType = this.fragment.sourceType;
                    sourceName = this.fragment.sourceName;
                    description = this.content;
                    extraJson = this.fragment.extraJson == null ? null : this.fragment.extraJson.toJsonString();
                    emotionFlag = 0;
                } else {
                    currentTimeMillis = System.currentTimeMillis();
                    sourceType = this.fragment.sourceType;
                    sourceName = this.fragment.sourceName;
                    description = this.content;
                    extraJson = this.fragment.extraJson == null ? null : this.fragment.extraJson.toJsonString();
                    emotionFlag = 246716;
                }
                // Following the argument order used for group images, this adds the copy with an
                // empty file name, album id "0", position 0, and empty tag, stamp and filter
                // strings.
                groupRequestModel.addGroupImage(currentTimeMillis, "", savePath, 0, sourceType, sourceName, description, extraJson, "0", 0, emotionFlag, "", "", "");
                // The QR code path is cleared with null before the model is queued.
                InputPublisherFragment.clearQrCodePath(this.fragment, null);
                QueueManager.getInstance().addModel(groupRequestModel, false);
                Methods.writeLogFile("InputPublisherFragment::------ addOneRequest");
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Methods.writeLogFile("InputPublisherFragment::------ uploadPhoto catch OutOfMemoryError: " + e.getMessage());
            this.fragment.dismissProgressBar();
            if (this.fragment.theme != null) {
                this.fragment.theme.onStop();
            }
            this.fragment.activity.finish();
        } catch (Exception e2) {
            e2.printStackTrace();
            Methods.writeLogFile("InputPublisherFragment::------ uploadPhoto catch Exception " + e2.getMessage());
            this.fragment.dismissProgressBar();
            if (this.fragment.theme != null) {
                this.fragment.theme.onStop();
            }
            this.fragment.activity.finish();
        }
    }
}
