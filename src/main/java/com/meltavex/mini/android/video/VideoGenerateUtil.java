/*
 * Runs video generation for one queued upload item and records how it ends. startGenerate stores
 * the item, the listener and the autoUpload flag. It marks the item as status 2, saves that and
 * refreshes the queue, then hands itself to the mod interface to either merge or cut, depending on
 * the item's fromStep. The mod interface reports back through invoke, which uses the stored item
 * and listener. It saves status 4 and the new mp4 path on success, or status 3 with error code 102
 * on failure, refreshes the queue, and tells the listener. The static generating flag is true
 * between the start and either of these two outcomes.
 */
package com.meltavex.mini.android.video;

import android.os.Bundle;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.queue.QueueDataHelper;
import com.meltavex.mini.android.shortvideo.ModInterface;
import com.meltavex.mini.android.utils.Methods;

public class VideoGenerateUtil implements ModInterface.Trigger.TwowaysTrigger, UploadErrorCode {
    /**
     * Static and shared by the whole process. It is set in startGenerate and cleared only by the
     * success or failure branch of invoke.
     */
    public static boolean generating = false;
    private String TAG = "VideoGenerateUtil";
    /**
     * The three fields below hold one run at a time. A new startGenerate call replaces them even
     * if an earlier run has not reported back yet.
     */
    private boolean autoUpload;
    private VideoGenerateUtil$GenerateListener listener;
    private VideoUploadItem uploadItem;

    public static VideoGenerateUtil getInstance() {
        return VideoGenerateUtil$SingleInstance.instance;
    }

    private static void refreshQueue() {
        QueueDataHelper.getInstance().refreshData();
    }

    /**
     * A null item does nothing. Any fromStep other than the two names checked still replaces the
     * stored item, listener and flag, but starts no work.
     */
    public final void startGenerate(VideoUploadItem videoUploadItem, VideoGenerateUtil$GenerateListener videoGenerateUtil$GenerateListener, boolean z) {
        if (videoUploadItem == null) {
            return;
        }
        this.uploadItem = videoUploadItem;
        this.autoUpload = z;
        this.listener = videoGenerateUtil$GenerateListener;
        if ("PreviewActivity".equals(videoUploadItem.fromStep)) {
            Methods.logInfo(this.TAG, "开始合成");
            generating = true;
            // The status is saved and the queue refreshed before the mod interface is called, so
            // the queue already shows the item as in progress when work begins.
            this.uploadItem.status = 2;
            VideoQueueHelper.getInstance();
            VideoQueueHelper.updateItemStatus2(this.uploadItem);
            QueueDataHelper.getInstance().refreshData();
            ModInterface.Loader.getModInterface().setGenerateInvoker(RenrenApplication.getContext(), this);
        } else if ("CutVideoActivity".equals(videoUploadItem.fromStep)) {
            Methods.logInfo(this.TAG, "开始剪裁");
            generating = true;
            this.uploadItem.status = 2;
            VideoQueueHelper.getInstance();
            VideoQueueHelper.updateItemStatus2(this.uploadItem);
            QueueDataHelper.getInstance().refreshData();
            ModInterface.Loader.getModInterface().cutVideo(RenrenApplication.getContext(), this);
        }
    }

    @Override // com.meltavex.mini.android.shortvideo.ModInterface.Trigger
    public void registCallback(ModInterface.Trigger modInterface$Trigger) {
    }

    @Override // com.meltavex.mini.android.shortvideo.ModInterface.Trigger.TwowaysTrigger
    public Object invoke(int i, Object obj, Object obj2) {
        Methods.logInfo(this.TAG, "invoke  id==" + i + "  args==" + obj2);
        if (i != 16777220) {
            if (i == 16777230) {
                // This id carries an Integer, which is passed on as a notification for the current
                // item.
                VideoUploadUtil.getInstance().postNotification((Integer) obj2, this.uploadItem);
            } else if (i == 16777232) {
                Methods.logInfo(this.TAG, "合成失败");
                generating = false;
                // On failure the status and error code are saved separately, then the queue is
                // refreshed before the listener hears of it.
                this.uploadItem.status = 3;
                this.uploadItem.errorCode = 102;
                VideoQueueHelper.getInstance();
                VideoQueueHelper.updateItemStatus2(this.uploadItem);
                VideoQueueHelper.getInstance();
                VideoQueueHelper.updateErrorCode2(this.uploadItem);
                QueueDataHelper.getInstance().refreshData();
                if (this.listener != null) {
                    this.listener.onGenerateFailed(this.uploadItem);
                }
            }
        } else {
            generating = false;
            // On success the argument is a Bundle, and its "mp4" entry becomes the item's
            // videoPath. The status and path are both saved and a notification with value 100 is
            // posted before the queue refresh and the listener call.
            Bundle bundle = (Bundle) obj2;
            Methods.logInfo(this.TAG, "合成完成 path = " + bundle.getString("mp4"));
            this.uploadItem.status = 4;
            this.uploadItem.videoPath = bundle.getString("mp4");
            VideoQueueHelper.getInstance();
            VideoQueueHelper.updateItemStatus2(this.uploadItem);
            VideoQueueHelper.getInstance();
            VideoQueueHelper.updateVideoPath2(this.uploadItem);
            VideoUploadUtil.getInstance().postNotification(100, this.uploadItem);
            QueueDataHelper.getInstance().refreshData();
            if (this.listener != null) {
                this.listener.onGenerateSuccess(this.uploadItem, this.autoUpload);
            }
        }
        return null;
    }
}
