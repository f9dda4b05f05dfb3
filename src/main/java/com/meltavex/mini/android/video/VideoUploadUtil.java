/*
 * Moves a VideoUploadItem through generation, fetching upload parameters, sending the video file,
 * uploading its cover and the server save, by changing item.status among the numeric states
 * declared below. dispatchUpload reads the current status and resumes from that step, so a failed
 * or interrupted item can be dispatched again without repeating finished steps. Outcomes are
 * recorded through VideoQueueHelper, the queue view is redrawn with QueueDataHelper.refreshData,
 * and the static VideoQueueHelper.uploading flag is set while a step runs and cleared when it
 * stops. A 60-second timeout message on the main thread guards a running upload, and at most one
 * can be pending, so scheduling a new one drops the old one. Notification updates go to a
 * background HandlerThread and reuse one Notification and one RemoteViews, posted under each
 * item's time as its id.
 */
package com.meltavex.mini.android.video;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.queue.QueueBroadcastReceiver;
import com.meltavex.mini.android.queue.QueueDataHelper;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.shortvideo.ModInterface;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.uploader.CoverUploaderListener;
import com.meltavex.mini.android.video.uploader.Ks3TokenResponse;
import com.meltavex.mini.android.video.uploader.Ks3UploaderListener;
import com.meltavex.mini.android.video.uploader.UploadServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.FileUtils;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reached through getInstance; the listeners and handlers below capture this object's fields, so
 * an instance made with the public constructor would keep its own notification views and timeout
 * handler.
 */
public class VideoUploadUtil implements UploadErrorCode {
    private static final String TAG = "VideoUploadUtil";
    /**
     * Created lazily by initProductListener; the null check there keeps repeated calls from
     * registering a second listener with the mod interface.
     */
    private VideoProductListener productListener;
    /**
     * One Notification, built in the constructor, is reused for every item; showNotification
     * rewrites its views before each post.
     */
    private Notification notification;
    private NotificationManager notificationManager;
    private RemoteViews notificationViews;
    /**
     * Background handler for notification work, made on first need by initWorkHandler or
     * postNotification; both start the named HandlerThread only while this is null.
     */
    private Handler workHandler;
    /**
     * Receives the outcome of VideoGenerateUtil.startGenerate from dispatchUpload's waiting case;
     * the autoUpload flag passed there comes back here and decides whether the upload starts at
     * once.
     */
    private VideoGenerateUtil$GenerateListener generateListener = new VideoGenerateUtil$GenerateListener() {
        // 合成成功
        @Override
        public final void onGenerateSuccess(VideoUploadItem item, boolean autoUpload) {
            Methods.logInfo(TAG, ">> onSuccess()");
            // The condition reduces to a non-null item with a non-empty videoPath; a null item or
            // an empty path goes to dropTask2 instead.
            if (item != null && (item == null || !TextUtils.isEmpty(item.videoPath))) {
                if (autoUpload) {
                    requestUploadInfo(item);
                } else {
                    // Without auto upload the generated item waits for a later dispatch, so the
                    // flag no longer reports a running step.
                    VideoQueueHelper.uploading = false;
                }
            } else {
                Methods.logInfo(TAG, "视频路径为空");
                dropTask2(item);
            }
        }

        // 合成失败
        @Override
        public final void onGenerateFailed(VideoUploadItem item) {
            Methods.logInfo(TAG, ">> onFailed()");
            dropTask2(item);
        }
    };
    /**
     * Bound to the main looper, so handleTimeout runs on the main thread even when the timeout was
     * scheduled from an executor thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only MSG_TIMEOUT is handled; any other what value is ignored.
            switch (msg.what) {
                case MSG_TIMEOUT:
                    Methods.logInfo(TAG, "60秒超时");
                    handleTimeout(msg);
                    break;
            }
        }
    };
    private static final int MSG_TIMEOUT = 0x200;
    /**
     * 60 * 1000 = 60000 ms, the time a video upload may run before handleTimeout marks it failed.
     */
    private static final int TIMEOUT_MS = 60 * 1000;

    /**
     * The item rides in obj and an error code in arg2; handleTimeout reads arg2 but sets the
     * item's errorCode to 10 itself.
     */
    private static Message buildMessage(VideoUploadItem item, int errorCode) {
        Message message = new Message();
        message.what = MSG_TIMEOUT;
        message.arg2 = errorCode;
        message.obj = item;

        return message;
    }

    private void scheduleTimeout(Message message, int delay) {
        // Removing first keeps at most one timeout pending: scheduling for one item drops a
        // timeout still waiting for another, and a delay of 0 makes handleTimeout run on the next
        // pass of the main loop.
        mHandler.removeMessages(MSG_TIMEOUT);
        mHandler.sendMessageDelayed(message, delay);
    }

    // 上传超时：标记为上传失败并关闭上传
    private void handleTimeout(Message msg) {
        // If the uploader is unavailable, this returns before anything else, so the item keeps its
        // status and VideoQueueHelper.uploading stays as it was.
        if (!FileUploader.INSTANCE.available()) {
            return;
        }
        int errorCode = msg.arg2;
        if (msg != null && msg.obj != null) {
            VideoUploadItem item = (VideoUploadItem) msg.obj;

            // Marks the item failed with errorCode 10, records both fields, redraws the queue and
            // closes the uploader's transfer for this file.
            item.status = statusUploadFailed;
            item.errorCode = 10;

            VideoQueueHelper.updateItemStatus2(item);
            VideoQueueHelper.updateErrorCode2(item);
            QueueDataHelper.getInstance().refreshData();

            FileUploader.INSTANCE.close(item.videoPath);
        }
        // 重置状态
        VideoQueueHelper.uploading = false;
    }

    /**
     * Values for VideoUploadItem.status; dispatchUpload and showNotification switch on the same
     * numbers as literals, so case 1 there is statusWaiting here, and changing a value here means
     * changing those literals as well.
     */
    private static int statusWaiting = 1;
    private static int statusGenerating = 2;
    private static int statusGenerateFailed = 3;
    private static int statusGenerated = 4;
    private static int statusUploading = 5;
    private static int statusTokenFailed = 6;
    private static int statusUploaded = 7;
    private static int statusUploadFailed = 8;
    private static int statusUploadDone = 9;
    private static int statusSaveFailed = 10;
    private static int statusFinished = 11;
    private static int statusApproved = 12;
    private static int statusRejected = 13;
    private static int statusTokenReady = 14;
    private static int statusTokenError = 15;
    /**
     * 180000 ms, that is 180 seconds, used by showNotification as the delay before a failure
     * notification is removed.
     */
    private static int RETRY_DELAY_MS = 180000;

    private static void notifyQueueChanged() {
        QueueDataHelper.getInstance().refreshData();
    }

    /**
     * 单例模式实现
     */
    public static VideoUploadUtil getInstance() {
        // The holder class is loaded on the first call, so the constructor's notification setup
        // runs then and not when this class loads.
        return SingleInstance.instance;
    }

    private static class SingleInstance {
        static VideoUploadUtil instance = new VideoUploadUtil();

        private SingleInstance() {
        }
    }

    private void initProductListener() {
        if (productListener == null) {
            productListener = new VideoProductListener() {
                // Per-listener time of the last notification post; it starts at 0, so the first
                // status change always posts.
                private long lastTime;

                @Override
                public final void onVideoAdded(final long time) {
                    new StringBuilder("onFail:").append(time);
                }

                @Override
                public final void onVideoRemoved(final long time) {
                    new StringBuilder("onStop:").append(time);
                }

                @Override
                public final void onStatusChanged(final long time,
                                                  final int progress) {
                    // Finds the item by the time key the mod interface reports; an unknown key
                    // skips the update.
                    VideoUploadItem item = VideoQueueHelper.getInstance().itemMap
                            .get(time);
                    if (item != null) {
                        // 刷新任务栏状态
                        if (System.currentTimeMillis() - lastTime > 1000) {
                            postNotification(progress, item);
                            lastTime = System.currentTimeMillis();

                            new StringBuilder("progress:").append(progress);
                        }
                    }
                }

                @Override
                public final void onTitleChanged(final long time,
                                                 final String path) {
                    new StringBuilder("onSuccess:").append(time).append(" ")
                            .append(path);
                    // Copies the finished file into the download folder, then removes the task
                    // from the mod interface by the same time key.
                    saveVideoToGallery(path);
                    ModInterface.Loader.getModInterface().delProductTask(time);
                }

            };
            ModInterface.Loader.getModInterface().setProductListener(productListener);
        }
    }

    private void initWorkHandler() {
        if (workHandler == null) {
            HandlerThread handlerThread = new HandlerThread(
                    "video_handler_thread");
            handlerThread.start();
            workHandler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * 通过item构造上传的任务
     */

    private void dispatchUpload(VideoUploadItem item, boolean bAutoUpload) {
        if (item == null) {
            return;
        }
        Methods.logInfo(VideoUploadUtil.TAG,
                ">> begin upload item.status = " + item.status);
        // Case numbers are the status values above: 1 waiting, 2 generating, 3 generate failed, 4
        // generated, 6 token failed, 15 token error, 7 uploaded, 8 upload failed, 9 upload done,
        // 10 save failed; 5 and 11 to 14 match no case and leave the uploading flag untouched.
        int status = item.status;
        switch (status) {
            case 1:
                // With isVideoOk equal to 1 generation is skipped; any other value sends the item
                // to VideoGenerateUtil, whose result comes back through generateListener.
                if (item.isVideoOk == 1) {
                    if (bAutoUpload) {
                        VideoQueueHelper.uploading = true;
                        requestUploadInfo(item);
                    } else {
                        VideoQueueHelper.uploading = false;
                    }
                } else {
                    VideoQueueHelper.uploading = true;
                    VideoGenerateUtil.getInstance().startGenerate(item,
                            generateListener, bAutoUpload);
                }
                break;
            case 2:
                // A generating item is left alone, so a second dispatch does not start a second
                // generation.
                break;
            case 3:
                dropTask2(item);
                break;
            case 4:
            // Generated items and both token-failure states start again from the upload-parameter
            // request.
            case 6:
            case 15:
                VideoQueueHelper.uploading = true;
                requestUploadInfo(item);
                break;
            // Uploaded and upload-failed items send the file again; the file checks and the
            // uploader call run on the QueueManager executor, not on the calling thread.
            case 7:
            case 8:
                VideoQueueHelper.uploading = true;
                Methods.logInfo(TAG, ">> uploadWithToken");
                QueueManager.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // With the uploader unavailable the item goes straight to status 8, with
                        // no error code and no timeout.
                        if (!FileUploader.INSTANCE.available()) {
                            VideoQueueHelper.uploading = false;
                            item.status = 8;
                            QueueDataHelper.getInstance().refreshData();
                            VideoQueueHelper.updateItemStatus2(item);
                            return;
                        }

                        // A missing path or file goes through a zero-delay timeout, so
                        // handleTimeout applies the failed state and errorCode 10 on the main
                        // thread.
                        if (TextUtils.isEmpty(item.videoPath)) {
                            Methods.logInfo(TAG, "视频地址为空");
                            scheduleTimeout(buildMessage(item, 0), 0);
                            return;
                        }
                        if (!new File(item.videoPath).exists()) {
                            Methods.logInfo(TAG, "视频文件不存在");
                            scheduleTimeout(buildMessage(item, 0), 0);
                            return;
                        }

                        Methods.logInfo(TAG, "视频文件存在，地址： " + item.videoPath);
                        // The 60-second guard starts before the upload call; cancelTimeout in
                        // onSuccess or onFailed stops it, and if neither comes in time
                        // handleTimeout marks the item failed.
                        scheduleTimeout(buildMessage(item, 0), TIMEOUT_MS);
                        item.status = statusUploading;
                        QueueDataHelper.getInstance().refreshData();

                        if (FileUploader.INSTANCE.available()) {
                            FileUploader$UploadListener uploadListener = new FileUploader$UploadListener() {
                                private long lastTime;

                                @Override
                                public void onProgress(int percentage) {
                                    VideoQueueHelper.uploading = true;
                                    if (System.currentTimeMillis() - lastTime > 1000) {
                                        lastTime = System.currentTimeMillis();
                                        new StringBuilder("upload progress=").append(percentage);


                                    }
                                    // Keeps the item at status 5 while progress arrives;
                                    // updateItemStatus2 is called only when the status has moved
                                    // away from 5.
                                    if (item.status != statusUploading) {
                                        item.status = statusUploading;
                                        VideoQueueHelper.updateItemStatus2(item);
                                    }
                                }

                                @Override
                                public void onSuccess(String videoId) {
                                    // A non-empty video id is the success signal: it is stored,
                                    // the status becomes 9, the remote id and path are recorded,
                                    // then the cover at thumbPath is uploaded with the same token.
                                    if (!TextUtils.isEmpty(videoId)) {
                                        item.videoId = videoId;
                                        item.status = statusUploadDone;
                                        VideoQueueHelper.getInstance().updateRemoteVideoId(item);
                                        VideoQueueHelper.updateItemStatus2(item);
                                        VideoQueueHelper.insertVideoPath2(item);
                                        //上传封面
                                        FileUploader.INSTANCE.uploadFile(RenrenApplication.getContext(), "YOUR_APP_ID", "YOUR_APP_SECRET", "" + Variables.user_id, System.currentTimeMillis() + "", item.token, item.thumbPath, 2, new FileUploader$UploadListener() {
                                            @Override
                                            public void onProgress(int percentage) {

                                            }

                                            @Override
                                            public void onSuccess(String thumbUrl) {
                                                new StringBuilder("uploadCover = ").append(thumbUrl);
                                                item.thumbUrl = thumbUrl;
                                                saveVideo(item);

                                            }

                                            @Override
                                            public void onFailed(int errorCode, String desc) {
                                                saveVideo(item);
                                            }

                                        });

                                        // The timeout is cancelled once the id is in, so the cover
                                        // upload and the save are not bound by the 60 seconds.
                                        cancelTimeout();
                                    }

                                    // An empty id leaves the status as it was, so this turns it
                                    // into upload failure; in that case the pending timeout is not
                                    // cancelled here.
                                    if (item.status != statusUploadDone) {
                                        VideoQueueHelper.uploading = false;
                                        item.status = statusUploadFailed;
                                        QueueDataHelper.getInstance()
                                                .refreshData();
                                        VideoQueueHelper.getInstance()
                                                .updateItemStatus2(item);
                                    }
                                    Methods.logInfo(TAG,
                                            "上传视频 success Video Id: "
                                                    + videoId);
                                }

                                @Override
                                public void onFailed(int errorCode, String desc) {
                                    Methods.logInfo(TAG,
                                            "上传视频 fail " + desc);
                                    // 数据库仅仅保存一个错误码
                                    item.status = statusUploadFailed;
                                    // The uploader's own code is stored, and cancelling the
                                    // timeout keeps handleTimeout from replacing it with 10.
                                    item.errorCode = errorCode;
                                    VideoQueueHelper.uploading = false;
                                    VideoQueueHelper.updateItemStatus2(item);
                                    VideoQueueHelper.updateErrorCode2(item);
                                    QueueDataHelper.getInstance().refreshData();

                                    cancelTimeout();
                                }

                            };

                            // item.ts and item.token are the values stored by requestUploadToken's
                            // response; the user id is passed as a string.
                            FileUploader.INSTANCE.uploadVideo(RenrenApplication.getContext(), "YOUR_APP_ID", "YOUR_APP_SECRET", "" + Variables.user_id, item.ts, item.token, item.videoPath, false, uploadListener);
                        }



                    }
                });
                break;
            case 9:
            case 10:
                // 重新调用保存接口
                VideoQueueHelper.uploading = true;
                // Upload-done and save-failed items go straight to saveVideo with the stored
                // videoId and thumbUrl.
                saveVideo(item);
                break;
        }
    }

    /**
     * Removes the notification with this id after delayTime ms, through the main-thread handler;
     * callers pass the same (int) item.time that showNotification posts under.
     */
    private void cancelNotificationDelayed(final int time, long delayTime) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((NotificationManager) RenrenApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(time);
            }
        }, delayTime);
    }

    /**
     * This only releases resources: it closes the open transfer, removes the notification and
     * deletes the thumbnail. It leaves the item's status unchanged. If the uploader is unavailable
     * it only resets isRunning.
     */
    public static void dropTask2(VideoUploadItem item) {
        Methods.logInfo(TAG, ">>>dropTask()");

        if (item == null) {
            return;
        }

        if (!FileUploader.INSTANCE.available()) {
            VideoQueueHelper.uploading = false;
            return;
        }
        FileUploader.INSTANCE.close(item.videoPath);

        // Same (int) item.time id that showNotification posts under, so the right notification is
        // removed.
        VideoQueueHelper.getInstance().cancelNotification((int) item.time);
        VideoQueueHelper.uploading = false;
        VideoQueueHelper.deleteFile(item.thumbPath);
    }


    // 检查视频文件后标记为上传中
    private void checkVideoFileAndUpload(final VideoUploadItem item) {
        QueueManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The checks run on the executor; a missing path or file makes a zero-delay
                // timeout record the failure on the main thread.
                if (TextUtils.isEmpty(item.videoPath)) {
                    Methods.logInfo(TAG, "视频地址为空");
                    scheduleTimeout(buildMessage(item, 0), 0);
                    return;
                }
                if (!new File(item.videoPath).exists()) {
                    Methods.logInfo(TAG, "视频文件不存在");
                    scheduleTimeout(buildMessage(item, 0), 0);
                    return;
                }

                Methods.logInfo(TAG, "视频文件存在，地址： " + item.videoPath);
                // Status 5 is set in memory and shown, not passed to updateItemStatus2 here.
                item.status = statusUploading;
                QueueDataHelper.getInstance().refreshData();

                new Ks3UploaderListener() {
                    private long lastTime;

                    @Override
                    public void onProgress(int percentage) {
                        VideoQueueHelper.uploading = true;
                        if (System.currentTimeMillis() - lastTime > 1000) {
                            lastTime = System.currentTimeMillis();
                            new StringBuilder("upload progress=").append(percentage);
                            new StringBuilder("uploadVideoToKS3  upload progress=").append(percentage);
                        }
                        if (item.status != statusUploading) {
                            item.status = statusUploading;
                            VideoQueueHelper.updateItemStatus2(item);
                        }
                    }

                    @Override
                    public void onSuccess(String videoId) {
                        if (!TextUtils.isEmpty(videoId)) {
                            item.videoId = videoId;
                            item.status = statusUploadDone;
                            VideoQueueHelper.getInstance().updateRemoteVideoId(item);
                            VideoQueueHelper.updateItemStatus2(item);
                            VideoQueueHelper.insertVideoPath2(item);

                            uploadCover(item);
                            cancelTimeout();
                        }

                        if (item.status != statusUploadDone) {
                            VideoQueueHelper.uploading = false;
                            item.status = statusUploadFailed;
                            QueueDataHelper.getInstance().refreshData();
                            VideoQueueHelper.updateItemStatus2(item);
                        }
                        Methods.logInfo(TAG, "上传视频 success Video Id: " + videoId);
                    }

                    @Override
                    public void onFailed(int errorCode, String desc) {
                        Methods.logInfo(TAG, "上传视频 fail " + desc);
                        item.status = statusUploadFailed;
                        item.errorCode = 0;
                        VideoQueueHelper.uploading = false;
                        VideoQueueHelper.updateItemStatus2(item);
                        VideoQueueHelper.updateErrorCode2(item);
                        QueueDataHelper.getInstance().refreshData();
                        scheduleTimeout(buildMessage(item, 0), 0);
                    }
                };
            }
        });
    }


    /**
     * Marks the item as uploading, redraws the queue and returns a handler for the token reply
     * instead of waiting for it.
     */
    private Ks3TokenResponse requestUploadToken(final VideoUploadItem item) {
        item.status = statusUploading;
        QueueDataHelper.getInstance().refreshData();

        return new Ks3TokenResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue != null && jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        if (jsonObject != null) {
                            // Success needs an error-free JSON object with a non-empty token; ts
                            // is stored as decimal text, so 42 becomes "42", and updateAllFields
                            // records every field.
                            long ts = jsonObject.getNum("ts");
                            token = jsonObject.getString("token");
                            if (!TextUtils.isEmpty(token)) {
                                item.status = statusTokenReady;
                                item.token = token;
                                item.ts = String.valueOf(ts);
                                VideoQueueHelper.getInstance().updateAllFields(item);
                            }
                        }
                    }
                }
                // Any other reply, including a null or non-object value, ends in status 15 with
                // errorCode 100, which dispatchUpload retries through requestUploadInfo.
                if (item.status != statusTokenReady) {
                    VideoQueueHelper.uploading = false;
                    item.status = statusTokenError;
                    item.errorCode = 100;
                    VideoQueueHelper.updateItemStatus2(item);
                    VideoQueueHelper.updateErrorCode2(item);
                    QueueDataHelper.getInstance().refreshData();
                }
            }
        };
    }

    /**
     * Copies the file into the download folder under a millisecond-time name such as
     * shortVideo_1234.mp4, then broadcasts a media-scanner request for the copy so the gallery can
     * list it.
     */
    private static void saveVideoToGallery(String path) {
        String downPath = Methods.getVideoDownloadDir();
        String name = "shortVideo_" + System.currentTimeMillis() + ".mp4";
        File newFile = new File(downPath + "/" + name);
        FileUtils.copyFile(path, newFile.getAbsolutePath());
        RenrenApplication.getContext().sendBroadcast(
                new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(newFile)));
    }

    /**
     * Takes the text from "key=" on and cuts it at the next "&": "a?x=1&key=abc&y=2" gives
     * "key=abc&y=2", then substring(4, 7) gives "abc"; with no "&" after it, "a?key=abc" keeps its
     * prefix as "key=abc".
     */
    private static String extractKeyParam(String thumbUrl) {
        String key = null;
        if (!TextUtils.isEmpty(thumbUrl) && thumbUrl.contains("?")) {
            key = thumbUrl.substring(thumbUrl.indexOf("key="));
            if (!TextUtils.isEmpty(key) && key.contains("&")) {
                key = key.substring(4, key.indexOf("&"));
            }
        }
        return key;
    }

    // 使用已获取的token上传视频，成功后上传封面
    private void uploadWithToken(final VideoUploadItem item) {
        Methods.logInfo(TAG, ">> uploadWithToken");
        QueueManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Same sequence as dispatchUpload's branch for status 7 and 8: an unavailable
                // uploader fails at once, a missing file goes through a zero-delay timeout,
                // otherwise the 60-second guard starts and the video is sent.
                if (!FileUploader.INSTANCE.available()) {
                    VideoQueueHelper.uploading = false;
                    item.status = statusUploadFailed;
                    QueueDataHelper.getInstance().refreshData();
                    VideoQueueHelper.updateItemStatus2(item);
                    return;
                }

                if (TextUtils.isEmpty(item.videoPath)) {
                    Methods.logInfo(TAG, "视频地址为空");
                    scheduleTimeout(buildMessage(item, 0), 0);
                    return;
                }
                if (!new File(item.videoPath).exists()) {
                    Methods.logInfo(TAG, "视频文件不存在");
                    scheduleTimeout(buildMessage(item, 0), 0);
                    return;
                }

                Methods.logInfo(TAG, "视频文件存在，地址： " + item.videoPath);
                //上传超时时间为60s
                scheduleTimeout(buildMessage(item, 0), TIMEOUT_MS);
                item.status = statusUploading;
                QueueDataHelper.getInstance().refreshData();

                if (FileUploader.INSTANCE.available()) {
                    FileUploader$UploadListener uploadListener = new FileUploader$UploadListener() {
                        private long lastTime;

                        @Override
                        public void onProgress(int percentage) {
                            VideoQueueHelper.uploading = true;
                            if (System.currentTimeMillis() - lastTime > 1000) {
                                lastTime = System.currentTimeMillis();
                                new StringBuilder("upload progress=").append(percentage);


                            }
                            if (item.status != statusUploading) {
                                item.status = statusUploading;
                                VideoQueueHelper.updateItemStatus2(item);
                            }
                        }

                        @Override
                        public void onSuccess(String videoId) {
                            // A non-empty id moves the item to 9 and starts the cover upload; an
                            // empty one is turned into upload failure by the check below.
                            if (!TextUtils.isEmpty(videoId)) {
                                item.videoId = videoId;
                                item.status = statusUploadDone;
                                VideoQueueHelper.getInstance().updateRemoteVideoId(item);
                                VideoQueueHelper.updateItemStatus2(item);
                                VideoQueueHelper.insertVideoPath2(item);
                                //上传封面
                                FileUploader.INSTANCE.uploadFile(RenrenApplication.getContext(), "YOUR_APP_ID", "YOUR_APP_SECRET", "" + Variables.user_id, System.currentTimeMillis() + "", item.token, item.thumbPath, 2, new FileUploader$UploadListener() {
                                    @Override
                                    public void onProgress(int percentage) {

                                    }

                                    @Override
                                    public void onSuccess(String thumbUrl) {
                                        new StringBuilder("uploadCover = ").append(thumbUrl);
                                        item.thumbUrl = thumbUrl;
                                        saveVideo(item);

                                    }

                                    @Override
                                    public void onFailed(int errorCode, String desc) {
                                        // 封面上传失败时也照样保存视频
                                        saveVideo(item);
                                    }

                                });
                                // Cancelled as soon as the id is in, before the cover result
                                // arrives.
                                cancelTimeout();
                            }

                            if (item.status != statusUploadDone) {
                                VideoQueueHelper.uploading = false;
                                item.status = statusUploadFailed;
                                QueueDataHelper.getInstance().refreshData();
                                VideoQueueHelper.updateItemStatus2(item);
                            }
                            Methods.logInfo(TAG, "上传视频 success Video Id: " + videoId);
                        }

                        @Override
                        public void onFailed(int errorCode, String desc) {
                            Methods.logInfo(TAG, "上传视频 fail " + desc);
                            // 数据库仅仅保存一个错误码
                            item.status = statusUploadFailed;
                            // The uploader's code is kept, and the timeout is cancelled so
                            // handleTimeout does not overwrite it with 10.
                            item.errorCode = errorCode;
                            VideoQueueHelper.uploading = false;
                            VideoQueueHelper.updateItemStatus2(item);
                            VideoQueueHelper.updateErrorCode2(item);
                            QueueDataHelper.getInstance().refreshData();

                            cancelTimeout();
                        }

                    };

                    FileUploader.INSTANCE.uploadVideo(RenrenApplication.getContext(), "YOUR_APP_ID", "YOUR_APP_SECRET", "" + Variables.user_id, item.ts, item.token, item.videoPath, false, uploadListener);
                }


            }
        });

    }


    private void reportVideoResource(VideoUploadItem item, JsonObject jsonObject) {
        // The server's resource_id is reported only when the save response carries it. The key is
        // the value of the key parameter in fullUrl, or null when there is none.
        if (jsonObject != null && jsonObject.containsKey("resource_id")) {
            long resourceId = jsonObject.getNum("resource_id");
            String fullUrl = item.fullUrl;
            String key = null;
            if (!TextUtils.isEmpty(fullUrl) && fullUrl.contains("?")) {
                // For fullUrl "v.mp4?key=abc&e=1", the text after "key=" is "abc&e=1", which is
                // cut at "&" to "abc"; with no "&" the rest is kept whole, and with no "key=" the
                // key stays null.
                int keyIndex = fullUrl.indexOf("key=");
                if (keyIndex >= 0) {
                    key = fullUrl.substring(keyIndex + 4);
                    if (key.contains("&")) {
                        key = key.substring(0, key.indexOf("&"));
                    }
                }
            }
            // The resource id goes as decimal text, together with the key and the item's desc.
            ServiceProvider.submitVideoResource(resourceId + "",
                    key,
                    item.desc);
        }
    }

    // 将视频保存到服务器
    final void saveVideo(final VideoUploadItem item) {
        // With no videoId there is nothing to save: the item goes to status 10, which
        // dispatchUpload routes back to saveVideo.
        if (item == null || TextUtils.isEmpty(item.videoId)) {
            Methods.logInfo(TAG, ">> saveVideo item 为空 或者 videoId为空");
            VideoQueueHelper.uploading = false;
            item.status = statusSaveFailed;
            VideoQueueHelper.updateItemStatus2(item);
            QueueDataHelper.getInstance().refreshData();
            return;
        }
        new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue != null && jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        // Success needs result equal to 1; a non-empty fullUrl also reports the
                        // resource, then status 11 is recorded and the task is removed by its time
                        // key.
                        if (jsonObject != null && jsonObject
                                .containsKey("result")
                                && jsonObject.getNum("result") == 1) {
                            if (!TextUtils.isEmpty(item.fullUrl)) {
                                reportVideoResource(item, jsonObject);
                            }
                            VideoQueueHelper.uploading = false;
                            item.status = statusFinished;
                            VideoQueueHelper.updateItemStatus2(item);

                            // 保存成功后从数据库删除该任务
                            VideoQueueHelper.getInstance().removeTask(item.time);
                            QueueDataHelper.getInstance().refreshData();
                        }
                    } else {
                        // Only error_code 10 with that exact rejection message becomes status 13
                        // with errorCode 11; other error replies fall to the check below.
                        if (jsonObject != null && jsonObject.containsKey("error_code")) {
                            long code = jsonObject.getNum("error_code");
                            String msg = null;
                            if (jsonObject
                                    .containsKey("error_msg")) {
                                msg = jsonObject.getString("error_msg");
                            }
                            if (code == 10 && !TextUtils.isEmpty(msg)
                                    && "审核不通过".equals(msg)) {
                                VideoQueueHelper.uploading = false;
                                item.status = statusRejected;
                                item.errorCode = 11;
                                VideoQueueHelper.updateItemStatus2(item);
                                VideoQueueHelper.updateErrorCode2(item);
                                QueueDataHelper.getInstance().refreshData();
                            }
                        }
                    }
                }
                // Any reply that ended neither finished nor rejected, such as a null value, result
                // other than 1, or another error, becomes status 10 with errorCode 101, which
                // dispatchUpload retries.
                if (item.status != statusFinished
                        && item.status != statusRejected) {
                    VideoQueueHelper.uploading = false;
                    item.status = statusSaveFailed;
                    item.errorCode = 101;
                    VideoQueueHelper.updateItemStatus2(item);
                    VideoQueueHelper.updateErrorCode2(item);
                    QueueDataHelper.getInstance().refreshData();
                }
            }
        };

    }


    // //////////////////////////notification///////////////////////////////
    public VideoUploadUtil() {
        // Views and the notification are built once from the application context;
        // notificationManager is reused by every showNotification call.
        notificationViews = new RemoteViews(RenrenApplication.getContext().getPackageName(), R.layout.media_notification_bar);
        notification = new NotificationCompat.Builder(RenrenApplication.getContext())
                .setSmallIcon(R.drawable.logo_s).getNotification();
        notification.contentView = notificationViews;
        notificationManager = (NotificationManager) RenrenApplication
                .getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public final void postNotification(final int progress,
                                       final VideoUploadItem item) {
        // The background thread is created on the first post if initWorkHandler has not run yet.
        if (workHandler == null) {
            HandlerThread handlerThread = new HandlerThread(
                    "video_handler_thread");
            handlerThread.start();
            workHandler = new Handler(handlerThread.getLooper());
        }
        // Clearing the queue first means that, during a burst of updates, only the latest progress
        // and status reach showNotification.
        workHandler.removeCallbacksAndMessages(null);
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                showNotification(progress, item);
            }
        });

    }

    // 显示notification
    public final void showNotification(int progress, VideoUploadItem item) {
        // Statuses with no case, such as 14 and 15, leave the title null and fall to the logo_s
        // icon.
        String useNotification = null;
        int imgid = R.drawable.notification_doing;
        // Progress over 100 is clamped to the bar maximum of 100; values below 0 pass through
        // unchanged.
        if (progress > 100) {
            progress = 100;
        }
        new StringBuilder("useNotification status=").append(item.status).append(" progress=").append(progress);
        int status = item.status;
        switch (status) {
            case 1:
            case 2:
                useNotification = "视频合成中  " + progress + "%";
                imgid = R.drawable.notification_doing;
                break;
            case 3:
                useNotification = "视频合成失败";
                break;
            case 4:
                useNotification = "视频合成完成";
                break;
            case 6:
                useNotification = "上传失败!";
                imgid = R.drawable.notification_error;
                break;
            case 7:
            case 9:
            case 5:
                useNotification = "视频上传中  " + progress + "%";
                imgid = R.drawable.notification_doing;
                break;
            case 8:
                useNotification = "上传失败!";
                imgid = R.drawable.notification_error;
                break;
            case 10:
                useNotification = "上传失败!";
                imgid = R.drawable.notification_error;
                break;
            case 11:
                useNotification = "上传完毕";
                imgid = R.drawable.notification_success;
                break;
            case 13:
                //提审已拒绝
                useNotification = "上传失败!";
                imgid = R.drawable.notification_error;
                break;
            case 12:
                useNotification = "审核通过";
                imgid = R.drawable.notification_success;
                break;
            default:
                imgid = R.drawable.logo_s;
                break;

        }

        // The extra tells QueueBroadcastReceiver whether to open the video list, which is true
        // only for status 11 and 12.
        Intent intent = new Intent(RenrenApplication.getContext(), QueueBroadcastReceiver.class);

        if (item.status == statusFinished
                || item.status == statusApproved) {
            intent.putExtra("isShowVideoList", true);
        } else {
            intent.putExtra("isShowVideoList", false);
        }

        intent.setAction("com.meltavex.android.QUEUE_NOTIFICATION");
        intent.setFlags(0);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every item share one PendingIntent whose
        // extras are replaced on each post, so tapping an older notification sees the latest
        // isShowVideoList value.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(RenrenApplication.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationViews.setTextViewText(R.id.tv_notification_title,
                useNotification);
        notificationViews.setProgressBar(R.id.pb_notification_progress, 100, progress, false);
        notificationViews.setImageViewResource(R.id.image_notification_icon, imgid);
        // FLAG_AUTO_CANCEL removes the notification when tapped; notify under (int) item.time
        // gives each item its own slot, and a new post for the same item replaces the old one.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.contentIntent = pendingIntent;
        notification.tickerText = useNotification;
        notificationManager.notify((int) item.time, notification);
        // Failure states 15, 8, 10, 3 and 6 are removed after RETRY_DELAY_MS and status 11 after 5
        // seconds; this method sets no removal for other statuses.
        if (item.status == statusTokenError
                || item.status == statusUploadFailed
                || item.status == statusSaveFailed
                || item.status == statusGenerateFailed
                || item.status == statusTokenFailed) {
            cancelNotificationDelayed((int) item.time, RETRY_DELAY_MS);
        }
        if (item.status == statusFinished) {
            cancelNotificationDelayed((int) item.time, 5 * 1000);
        }
        Methods.logInfo(TAG, "Notification  time = " + item.time
                + "  title : " + useNotification + "  状态： " + item.status);
    }


    public final void cancelTimeout() {
        // Removes whatever timeout is pending, whichever item it carries, which is at most one
        // because scheduleTimeout keeps one.
        mHandler.removeMessages(MSG_TIMEOUT);
    }

    /**
     * Marks the item as uploading in memory and redraws the queue, then asks UploadServiceProvider
     * for upload parameters with a body holding only userId.
     */
    public final void requestUploadInfo(final VideoUploadItem item) {
        item.status = statusUploading;
        QueueDataHelper.getInstance().refreshData();

        INetResponseWrapper mSendRequestWrapper = new INetResponseWrapper() {
            @Override
            public final void onSuccessResponse(INetRequest iNetRequest,
                                            JsonObject jsonObject) {
                if (jsonObject != null) {

                    // objectKey defaults to 0 when absent, and its text form is never empty, so
                    // success rests on a non-empty bucketName: no objectKey with bucketName "b"
                    // still stores "0" and "b".
                    long objectKey = jsonObject.getNum("objectKey", 0L);
                    String bucketName = jsonObject.getString("bucketName");
                    if (!TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(objectKey + "")) {
                        // Status 7 recorded through updateAllFields is what makes the next
                        // dispatchUpload send the file.
                        item.status = statusUploaded;
                        item.objectKey = objectKey + "";
                        item.bucketName = bucketName;
                        VideoQueueHelper.getInstance().updateAllFields(item);
                    }
                }
                // Any other success reply ends in status 6 with errorCode 104, and dispatchUpload
                // retries status 6 by calling this method again.
                if (item.status != statusUploaded) {
                    VideoQueueHelper.uploading = false;
                    item.status = statusTokenFailed;
                    item.errorCode = 104;
                    VideoQueueHelper.updateItemStatus2(item);
                    VideoQueueHelper.updateErrorCode2(item);
                    QueueDataHelper.getInstance().refreshData();
                }
            }

            @Override
            public final void onErrorResponse(INetRequest iNetRequest,
                                            JsonValue jsonValue) {
                // The wrapper's own error handling runs first; the status check keeps an item
                // already at 7 from being downgraded.
                super.onErrorResponse(iNetRequest, jsonValue);
                if (item.status != statusUploaded) {
                    VideoQueueHelper.uploading = false;
                    item.status = statusTokenFailed;
                    item.errorCode = 104;
                    VideoQueueHelper.updateItemStatus2(item);
                    VideoQueueHelper.updateErrorCode2(item);
                    QueueDataHelper.getInstance().refreshData();
                }
            }
        };

        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException only prints its trace, and the request still goes out with whatever
            // the object holds.
            jsonObject.put("userId", Variables.user_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        UploadServiceProvider.fetchUploadParams(jsonObject,mSendRequestWrapper);
    }

    public final void uploadCover(final VideoUploadItem item) {

        // Both onError and onSuccess lead to saveVideo, so a failed cover never blocks the save;
        // only onSuccess records thumbUrl.
        new CoverUploaderListener() {
            @Override
            public final void onStart() {

            }

            @Override
            public final void onError() {
                saveVideo(item);
            }

            @Override
            public final void onSuccess(String thumbUrl) {
                new StringBuilder("uploadCover = ").append(thumbUrl);
                item.thumbUrl = thumbUrl;
                saveVideo(item);
            }
        };

    }

    public final void uploadThumbnail(VideoUploadItem item){

        // Uploads thumbPath with the item's token and the current millisecond time as text; the
        // save follows both outcomes, with thumbUrl set only on success.
        FileUploader.INSTANCE.uploadFile(RenrenApplication.getContext(), "YOUR_APP_ID", "YOUR_APP_SECRET",
                ""+Variables.user_id,System.currentTimeMillis()+"",item.token,item.thumbPath,2,new FileUploader$UploadListener(){

                    @Override
                    public void onProgress(int percetange) {

                    }

                    @Override
                    public void onSuccess(String thumbUrl) {
                        new StringBuilder("uploadCover = ").append(thumbUrl);
                        item.thumbUrl = thumbUrl;
                        saveVideo(item);

                    }

                    @Override
                    public void onFailed(int errorCode, String desc) {
                        // 封面上传失败时也照样保存视频
                        saveVideo(item);
                    }

                });

    }

}
