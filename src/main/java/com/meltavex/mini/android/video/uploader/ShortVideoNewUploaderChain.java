/*
 * Runs each queued short video through a fixed chain of steps: fetching an object key and bucket,
 * uploading the video, uploading the cover, publishing, then announcing or sharing the result.
 * advanceStatus picks the step from the item's status. Each step stores its running status and
 * hands a callback object to a helper or request. That callback stores the done or failed status
 * and then calls either advanceStatus again or startNextUpload. VideoQueueHelper.uploading marks a
 * step in flight, and persistItem writes status and error code after each change. One instance
 * serves every item, so the progress fields are shared across uploads.
 */
package com.meltavex.mini.android.video.uploader;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.queue.QueueDataHelper;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.VideoQueueHelper;
import com.meltavex.mini.android.video.VideoUploadItem;
import com.meltavex.mini.android.video.edit.view.LiveSVPublishDialog$VideoInfo;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.utils.ConstantUrls;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ShortVideoNewUploaderChain {
    private static String SEND_TO_PREVIEW_ACTION = "ShortVideoNewUploaderChain_send_to_preview";
    private static String SEND_TO_SUCCESS_ACTION = "ShortVideoNewUploaderChain_send_to_success";
    private static final String TAG               = "jordan-upload";
    /**
     * Each step n from 1 (key) to 5 (publish) uses n when done, n*10 while running and n*10+1 when
     * failed; advanceStatus and bumpStatus rely on this pattern through literal numbers.
     */
    private static       int    STATUS_SKIPPED    = 6;
    private static       int    defaultStatus     = 0;
    private static       int    STATUS_KEY_READY  = 1;  // 上传参数获取成功，而且 文件移动 成功了。
    private static       int    STATUS_KEY_FAILED = 11;
    private static       int    STATUS_REQUESTING_KEY   = 10;
    private static       int    STATUS_TOKEN_READY      = 2;   // 获取token 成功
    private static       int    STATUS_REQUESTING_TOKEN = 20;
    private static       int    STATUS_TOKEN_FAILED     = 21;  // token 失败了
    private static       int    STATUS_VIDEO_UPLOADED   = 3;   // 视频文件上传成功
    private static       int    STATUS_UPLOADING_VIDEO  = 30;
    private static       int    STATUS_VIDEO_FAILED     = 31;
    private static       int    STATUS_COVER_UPLOADED   = 4;   // 封面图上传成功
    private static       int    STATUS_UPLOADING_COVER  = 40;
    private static       int    STATUS_COVER_FAILED     = 41;
    private static       int    STATUS_PUBLISHED        = 5;   // 短视频文件发布成功
    private static       int    STATUS_PUBLISHING       = 50;
    private static       int    STATUS_PUBLISH_FAILED   = 51;
    /**
     * Raw percent of the last updateProgress call, before any retry offset; shared by all items.
     */
    private              int    lastProgress            = -1;
    /**
     * Counts the progress calls below 100 that pass the repeat check; its parity decides which of
     * them are broadcast.
     */
    private              int    progressCounter         = 0;
    /**
     * Package-private so the posted runnable can replace it with a new helper for each video
     * upload.
     */
    KSUploaderHelper   ksUploaderHelper;
    /**
     * Created on the first cover upload and reused; its listener is swapped for each item.
     */
    private CoverUploadHelper coverUploadHelper;

    private ShortVideoNewUploaderChain() {

    }

    /**
     * Lets the holder class build the instance while the no-argument constructor stays private.
     */
    ShortVideoNewUploaderChain(byte ignored) {
        this();
    }

    /**
     * Stamps the shared edit info's time, builds an item from that info and queues it;
     * enqueueEditInfoWithUpload repeats these steps exactly.
     */
    private void enqueueEditInfo() {
        ShortVideoEditSaveInfo.getInstance().currentTime = System.currentTimeMillis();
        VideoQueueHelper.getInstance();
        ShortVideoEditSaveInfo info = ShortVideoEditSaveInfo.getInstance();
        long   time     = info.currentTime;
        VideoUploadItem savedItem = VideoQueueHelper.createItem("", info.tags, info.title, info.desc,
                info.autoPlay ? "y" : "n", info.quality, info.videoPath, info.extraJson, info.filePath,
                true, info.shareText, info.callback, info.during, info.textureId, info.layerCount,
                0L, 0L, info.sourceType);
        savedItem.status = defaultStatus;
        // retryCount 50 makes updateProgress report 50 plus half the percent, so this item's
        // progress runs from 50 to 100.
        savedItem.retryCount = 50;
        // The result only adds a log line; the item is queued whether or not it passes.
        boolean paramsAreOk = validateItem(savedItem);
        logUploadStep(savedItem, TAG, savedItem.toString());
        if (!paramsAreOk) {
            logUploadStep(savedItem, TAG, "传入参数不合法！");
        }
        updateProgress(0, savedItem);
        VideoQueueHelper.getInstance().addTask2(savedItem, true);
    }

    public final void enqueueEditInfoWithUpload() {
        ShortVideoEditSaveInfo.getInstance().currentTime = System.currentTimeMillis();
        VideoQueueHelper.getInstance();
        ShortVideoEditSaveInfo info = ShortVideoEditSaveInfo.getInstance();
        long   time     = info.currentTime;
        VideoUploadItem savedItem = VideoQueueHelper.createItem("", info.tags, info.title, info.desc,
                info.autoPlay ? "y" : "n", info.quality, info.videoPath, info.extraJson, info.filePath,
                true, info.shareText, info.callback, info.during, info.textureId, info.layerCount,
                0L, 0L, info.sourceType);
        savedItem.status = defaultStatus;
        savedItem.retryCount = 50;
        boolean paramsAreOk = validateItem(savedItem);
        logUploadStep(savedItem, TAG, savedItem.toString());
        if (!paramsAreOk) {
            logUploadStep(savedItem, TAG, "传入参数不合法！");
        }
        updateProgress(0, savedItem);
        VideoQueueHelper.getInstance().addTask2(savedItem, true);
    }

    /**
     * Queues an item built from the dialog's video info with sourceType 0 as the last createItem
     * argument; enqueueLiveVideo runs exactly the same steps.
     */
    public final void enqueueShareVideo(LiveSVPublishDialog$VideoInfo param) {
        System.currentTimeMillis();
        VideoQueueHelper.getInstance();
        VideoUploadItem savedItem = VideoQueueHelper.createItem("",null,
               param.title,"","y",99,param.videoFilePath,null,param.videoThumbnailPath,true,"",""
                ,param.during,param.width,param.height,param.ownerId,param.roomId,0);
        // selectedIndex picks the share target after publishing: 0 to 3 map to a target, and -1
        // skips sharing (see onPublished).
        savedItem.uploadPhase = param.selectedIndex;
        savedItem.status = defaultStatus;
        boolean paramsAreOk = validateItem(savedItem);
        logUploadStep(savedItem,TAG, savedItem.toString());
        if (!paramsAreOk) {
            logUploadStep(savedItem,TAG,"传入参数不合法！");
        }
        updateProgress(0, savedItem);
        VideoQueueHelper.getInstance().addTask2(savedItem,true);
    }

    public final void enqueueLiveVideo(LiveSVPublishDialog$VideoInfo param) {
        System.currentTimeMillis();
        VideoQueueHelper.getInstance();
        VideoUploadItem savedItem = VideoQueueHelper.createItem("",null,
                param.title,"","y",99,param.videoFilePath,null,param.videoThumbnailPath,true,"",""
                ,param.during,param.width,param.height,param.ownerId,param.roomId,0);
        savedItem.uploadPhase = param.selectedIndex;
        savedItem.status = defaultStatus;
        boolean paramsAreOk = validateItem(savedItem);
        logUploadStep(savedItem,TAG, savedItem.toString());
        if (!paramsAreOk) {
            logUploadStep(savedItem,TAG,"传入参数不合法！");
        }
        updateProgress(0, savedItem);
        VideoQueueHelper.getInstance().addTask2(savedItem,true);
    }

    /**
     * Returns 1 only for exactly "y"; null, empty or "Y" give 0.
     */
    private static int isYesFlag(String str) {
        return (!TextUtils.isEmpty(str) && str.equals("y")) ? 1 : 0;
    }

    /**
     * Returns 1 when the URL ends in lowercase ".gif"; the check is case-sensitive, so ".GIF"
     * gives 0.
     */
    private static int isGifPath(String thumbUrl) {
        boolean tmpIsGif = (!TextUtils.isEmpty(thumbUrl) && thumbUrl.endsWith(".gif"));
        return tmpIsGif ? 1 : 0;
    }

    /**
     * Checks that both files exist, that during is positive and that width and height lie in
     * 1..10000, logging each failed rule; every rule is checked even after one fails.
     */
    private boolean validateItem(VideoUploadItem param) {
        boolean val;
        val = true;
        if (TextUtils.isEmpty(param.thumbPath) || !(new File(param.thumbPath).exists())) {
            val = false;
            logUploadStep(param,TAG,"缩略图文件不存在");
        }
        if (param.during <= 0L) {
            val = false;
            logUploadStep(param,TAG,"during不合法");
        }
        if (param.height <= 0 || param.height > 10000 || param.width <= 0 || param.width > 10000) {
            val = false;
            logUploadStep(param,TAG,"width || height 不合法");
        }
        if (TextUtils.isEmpty(param.videoPath) || !(new File(param.videoPath).exists())) {
            val = false;
            logUploadStep(param,TAG,"短视频路径 不合法");
        }
        return val;
    }

    /**
     * The holder class is initialized, and the chain built, on the first call.
     */
    public static ShortVideoNewUploaderChain getInstance() {
        return ShortVideoNewUploaderChain$InstanceGen.instance;
    }

    /**
     * Clears the in-flight flag, then takes the first pending item, if any, and resumes it from
     * its stored status through advanceStatus with isUpload true; with nothing pending the flag
     * stays cleared.
     */
    public static void startNextUpload() {
        VideoQueueHelper.uploading = false;
        VideoQueueHelper vqHelper = VideoQueueHelper.getInstance();
        if (vqHelper.pendingItems.size() > 0 && !VideoQueueHelper.uploading) {
            VideoUploadItem entity = vqHelper.pendingItems.pollFirst();
            ShortVideoNewUploaderChain$InstanceGen.instance.advanceStatus(entity, true);
        }
    }

    /**
     * Saves srcPath into the video directory under dstFile and returns the path FileUtils gives
     * back.
     */
    private static String saveFileTo(String srcPath, String dstFile) {
        String path = FileUtils.saveVideoToVideoDir(srcPath, dstFile);
        StringBuilder sb = new StringBuilder();
        sb.append("保存文件到 =====》 ").append(srcPath);
        return path;
    }

    /**
     * Drops a call whose raw percent equals the previous one, then adds the retry offset: with
     * retryCount 50, 60 becomes 50 + 30 = 80 and 100 becomes 100, so the last step still reaches
     * the branch that always broadcasts.
     */
    final void updateProgress(int percent, VideoUploadItem entity) {
        if (percent == lastProgress) {
            return;
        }
        lastProgress = percent;
        if (entity.retryCount > 0) {
            percent = entity.retryCount + (percent / 2);
        }
        if (percent == 100) {
            broadcastProgress(percent);
        } else {
            // only every second progress step is broadcast
            if (this.progressCounter ++ % 2 == 0) {
                broadcastProgress(percent);
            }

        }
    }

    /**
     * Writes status and error code through VideoQueueHelper, then refreshes QueueDataHelper's
     * data; every step calls it right after changing the status, so the stored record follows the
     * chain.
     */
    public static void persistItem(VideoUploadItem entity) {
    	VideoQueueHelper inst = VideoQueueHelper.getInstance();
    	inst.updateItemStatus2(entity);
    	inst = VideoQueueHelper.getInstance();
    	inst.updateErrorCode2(entity);
        QueueDataHelper.getInstance().refreshData();
    }

    public static void broadcastProgress(int percent) {
        StringBuilder sb = new StringBuilder();
        sb.append("progress : ").append(percent);
        Intent intent = new Intent(SEND_TO_PREVIEW_ACTION);
        intent.putExtra("progress", percent);
        // Values of 1 or below, including the -1 from onUploadFailed, hold the calling thread for
        // one second before sending.
        if (percent <= 1) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    private static void broadcastUploadSuccess(boolean isUploadSuccess) {
        StringBuilder sb = new StringBuilder();
        sb.append("isUploadSuccess : ").append(true);
        Intent intent = new Intent(SEND_TO_SUCCESS_ACTION);
        intent.putExtra("isUploadSuccess", true);
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    /**
     * Broadcasts progress -1, which waits a second in broadcastProgress, and then shows the
     * failure toast.
     */
    public final void onUploadFailed() {
        broadcastProgress(-1);
        Methods.showToast("发布失败", true);
    }

    /**
     * Moves the video into the video directory using objectKey, so objectKey must be set first;
     * both paths are rescanned and the new path is written to the queue store.
     */
    public final void moveVideoFile(VideoUploadItem entity) {
        String originalPath = entity.videoPath;
        String path = FileUtils.moveToVideoDir(entity.videoPath, entity.objectKey);
        entity.videoPath = path;
        scanMediaFile(entity.videoPath);
        scanMediaFile(originalPath);
        VideoQueueHelper inst = VideoQueueHelper.getInstance();
        inst.updateVideoPath2(entity);
    }

    /**
     * Scans one path with no MIME type, so the scanner infers the type from the file extension;
     * each call gets a new completion listener.
     */
    public final void scanMediaFile(String filePath) {
        MediaScannerConnection.scanFile(RenrenApplication.getContext(), new String[] {
                filePath
        },
                null, new ShortVideoNewUploaderChain$2(this));
    }


    public static void logUploadStep(VideoUploadItem entity,String tag, String log) {
        StringBuilder sb = new StringBuilder();
        sb.append(entity.time).append("  ").append(log);
    }

    /**
     * Builds the share bundle and opens WXEntryActivity on the top activity, if there is one;
     * uploadPhase 0 to 3 select the target, and any other value returns before anything is shown.
     */
    private static void sendShareBundle(VideoUploadItem entity, String shareUrl) {
        Bundle data = new Bundle();
        data.putString("title", Variables.user_name + "分享了短视频" + entity.title + ",要你好看哦~");
        data.putLong("onwerid", Variables.user_id);
        data.putString("type", "short_video_share");
        data.putString("img_url", entity.thumbUrl);
        data.putInt("share_type", 8);
        data.putString("share_url", shareUrl);
        data.putString("description", "最IN最炫酷的短视频惊喜来袭！");
        String share_to;
        switch (entity.uploadPhase) {
            // 微信、微信朋友圈、其它的分享
            case 0:
                share_to = "wx";
                break;
            case 1:
                share_to = "pyq";
                break;
            case 2:
                share_to = "qq";
                break;
            case 3:
                share_to = "wb_web";
                break;
            default:
                return;
        }
        data.putString("share_to", share_to);
        BaseActivity activity = Variables.getTopActivity();
        if (activity != null) {
            WXEntryActivity.show(activity, data);
        }
    }

    /**
     * Appends the ugcId and userId parameters to the share base URL; objectKey 123 and user 7 give
     * the base followed by "ugcId=123&userId=7".
     */
    private static String buildUgcUrl(VideoUploadItem savedItem) {
        StringBuilder stringBuilder = new StringBuilder(ConstantUrls.shortVideoShareUrl);
        stringBuilder
                .append("ugcId=")
                .append(savedItem.objectKey)
                .append("&")
                .append("userId=")
                .append(Variables.user_id);
        String url = stringBuilder.toString();
        return url;
    }


    // Moves a finished step (1..4) or a running step (10, 20, ...) to its failed status (11, 21, ...)
    public final void bumpStatus(VideoUploadItem entity) {
        logUploadStep(entity, TAG, "old " + entity.status);
        // Status 5 and 0 are left alone. A done step below 10 maps to the failure of the next step
        // (1 becomes 21, 3 becomes 41), so advanceStatus redoes the step after the one that
        // finished. A running step gains 1 (30 becomes 31), and a failed status of 11 or above is
        // kept.
        if ((entity.status != STATUS_PUBLISHED) && (entity.status != defaultStatus)) {
            if (entity.status < 10) {
                entity.status = (entity.status + 1) * 10 + 1;
            } else if ((entity.status % 10) == 0) {
                entity.status++;
            }
        }
        logUploadStep(entity, TAG, "new " + entity.status);
    }

    // Continues the upload chain with the step that follows the item's current status
    public final void advanceStatus(VideoUploadItem entity, boolean isUpload) {
        // isUpload only matters for the key step: with false, an item at 0, 6 or 11 gets no
        // request and the flag is cleared. Statuses with no case, such as the running values 10 to
        // 50, do nothing, so a step already in flight is not started twice.
        switch (entity.status) {
            case 0:
            case 6:
            case 11:
                if (isUpload) {
                    VideoQueueHelper.uploading = true;
                    requestObjectKey(entity);
                } else {
                    VideoQueueHelper.uploading = false;
                }
                return;
            case 1:
            case 2:
            case 21:
            case 31:
                VideoQueueHelper.uploading = true;
                uploadVideo(entity);
                return;
            case 3:
            case 41:
                VideoQueueHelper.uploading = true;
                uploadCover(entity);
                return;
            case 4:
            case 51:
                VideoQueueHelper.uploading = true;
                publishVideo(entity);
                return;
            case 5:
                onPublished(entity);
                return;
            default:
                return;
        }
    }

    /**
     * Stores 30 before posting the runnable, which then stores 20 on the handler before the helper
     * starts; posting at the front of the queue runs it ahead of messages already waiting.
     */
    private void uploadVideo(VideoUploadItem entity) {
        logUploadStep(entity, TAG, "uploadToKs3  to  ks3 ");
        ShortVideoNewUploaderChain$3 ksCb = new ShortVideoNewUploaderChain$3(this, entity);
        entity.status = STATUS_UPLOADING_VIDEO;
        persistItem(entity);
        RenrenApplication.getApplicationHandler().postAtFrontOfQueue(new ShortVideoNewUploaderChain$4(this, entity, ksCb));
    }

    private void uploadCover(VideoUploadItem entity) {
        logUploadStep(entity, TAG, "uploadToKs3  to  ks3 ");
        // A thumbnail path that names a missing file drops the whole task and moves to the next
        // item instead of uploading; an empty path skips this check and goes on to the upload.
        if (entity != null && !TextUtils.isEmpty(entity.thumbPath) && !new File(entity.thumbPath).exists()) {
            VideoQueueHelper.getInstance().removeTask(entity.time);
            startNextUpload();
            VideoQueueHelper.getInstance();
            VideoQueueHelper.deleteItem2(entity.time);
            persistItem(entity);
            return;
        }
        ShortVideoNewUploaderChain$6 coverCb = new ShortVideoNewUploaderChain$6(this, entity);
        entity.status = STATUS_UPLOADING_COVER;
        persistItem(entity);

        if (coverUploadHelper == null) {
            coverUploadHelper = new CoverUploadHelper();
        }
        coverUploadHelper.setListener(coverCb);
        coverUploadHelper.uploadCover(entity);
    }

    /**
     * objectKey must be decimal long text, as the key callback stores it; Long.valueOf throws
     * NumberFormatException on any other text. The two int flags come from isGifPath and
     * isYesFlag.
     */
    private void publishVideo(VideoUploadItem entity) {
        ShortVideoNewUploaderChain$7 publishResponse = new ShortVideoNewUploaderChain$7(this, entity);
        entity.status = STATUS_PUBLISHING;
        persistItem(entity);
        UploadServiceProvider.createShortVideo(Long.valueOf(entity.objectKey), Variables.user_id, entity.type, entity.thumbUrl,
                isGifPath(entity.thumbUrl), entity.tags, entity.title, isYesFlag(entity.isOriginal), entity.placeData,
                entity.width, entity.height, entity.during, entity.playerId, entity.roomId, entity
                        .sourceType, publishResponse);
    }

    /**
     * The task is removed and the next item started before the result is shown, so the queue moves
     * on whatever the share outcome.
     */
    private void onPublished(VideoUploadItem entity) {
        VideoQueueHelper.getInstance().removeTask(entity.time);
        startNextUpload();

        // uploadPhase -1 means no sharing; any value other than -1 and 0 to 3 shows the toast and
        // then returns without sharing.
        if(entity.uploadPhase != -1){
            Methods.showToast("发布成功，正在跳转到第三方...",true);

            StringBuilder stringBuilder = new StringBuilder(ConstantUrls.shortVideoShareUrl);
            stringBuilder
            .append("ugcId=")
            .append(entity.objectKey)
            .append("&")
            .append("userId=")
            .append(Variables.user_id);
            final String url = stringBuilder.toString();
            Bundle data = new Bundle();
            data.putString("title", Variables.user_name +"分享了短视频"+entity.title+",要你好看哦~");
            data.putLong("onwerid",Variables.user_id);
            data.putString("type","short_video_share");
            data.putString("img_url",entity.thumbUrl);
            data.putInt("share_type", 8);
            data.putString("share_url", url);
            data.putString("description", "最IN最炫酷的短视频惊喜来袭！");
            String share_to;
            switch(entity.uploadPhase){
            // 微信、微信朋友圈、其它的分享
            case 0:
                share_to = "wx";
                break;
            case 1:
                share_to = "pyq";
                break;
            case 2:
                share_to = "qq";
                break;
            case 3:
                share_to = "wb_web";
                break;
            default:
                return;
            }
            data.putString("share_to", share_to);
            BaseActivity activity = Variables.getTopActivity();
            if(activity != null){
                WXEntryActivity.show(activity, data);
            }
        }else{
            Methods.showToast("发布成功", true);
            // Only items with sourceType 1 send the success broadcast.
            if (entity.sourceType == 1) {
                broadcastUploadSuccess(true);
            }
        }
    }

    /**
     * Same outcome as the result part of onPublished, built from sendShareBundle and buildUgcUrl.
     */
    private void showPublishResult(VideoUploadItem entity) {
        if (entity.uploadPhase != -1) {
            Methods.showToast("发布成功，正在跳转到第三方...", true);
            sendShareBundle(entity, buildUgcUrl(entity));
            return;
        }
        Methods.showToast("发布成功", true);
        if (entity.sourceType == 1) {
            broadcastUploadSuccess(true);
        }
    }

    /**
     * Removes the task and starts the next item before deleting the stored item, in the same order
     * as the missing-thumbnail path in uploadCover but without the final persist.
     */
    private void dropTask(VideoUploadItem entity) {
        VideoQueueHelper.getInstance().removeTask(entity.time);
        startNextUpload();
        VideoQueueHelper.getInstance();
        VideoQueueHelper.deleteItem2(entity.time);
    }

    /**
     * Sends userId, plus the title as content when it is not empty; a JSONException is printed and
     * the request still goes out with the fields already added.
     */
    private void requestObjectKey(VideoUploadItem entity) {
        logUploadStep(entity, TAG, "getObjectKeyAndBucketName V");
        ShortVideoNewUploaderChain$1 cb = new ShortVideoNewUploaderChain$1(this, entity);
        JSONObject params = new JSONObject();
        try {
            params.put("userId", Variables.user_id);
            if (!TextUtils.isEmpty(entity.title)) {
                params.put("content", entity.title);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Status 10 is stored before the request, so while the reply is pending advanceStatus
        // finds no case for the item and starts nothing.
        entity.status = STATUS_REQUESTING_KEY;
        persistItem(entity);

        UploadServiceProvider.fetchUploadParams(params, cb);
    }

    /**
     * Stores 20 and returns a fresh token callback for the item, since that callback changes the
     * status only while it reads 20.
     */
    private Ks3TokenResponse requestUploadToken(VideoUploadItem entity) {
        entity.status = STATUS_REQUESTING_TOKEN;
        persistItem(entity);
        return new ShortVideoNewUploaderChain$5(this, entity);
    }

}
