package com.meltavex.mini.android.video.edit.view;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.IVideoComposeListener;
import com.meltavex.mini.android.video.VideoProductManager;
import com.meltavex.mini.android.video.VideoQueueHelper;
import com.meltavex.mini.android.video.VideoUploadItem;
import com.meltavex.mini.android.video.edit.VideoStampMergeHelper;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;

import java.util.concurrent.CountDownLatch;

/**
 * Composes the edited short video described by ShortVideoEditSaveInfo (filters, stickers, stamps
 * and subtitles through VideoStampMergeHelper) and queues the result for upload. merge() blocks
 * until the compose ends, so it runs on a worker thread (ShortVideoMergeService).
 */
public class ShortVideoMergeManager implements IVideoComposeListener {
    private static final String TAG = "ShortVideoMergeManager";
    private static final int DEFAULT_FRAME_RATE = 25;
    private final CountDownLatch finished = new CountDownLatch(1);
    private volatile boolean success;

    public final boolean merge() {
        ShortVideoEditSaveInfo info = ShortVideoEditSaveInfo.getInstance();
        String input = info.videoPath;
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        String audio = TextUtils.isEmpty(info.audioDir) ? input : info.audioDir;
        String output = FileUtils.getMergeMp4Path();
        int frameRate = info.during > 0 && info.totalFrames > 0
                ? (int) Math.max(1L, Math.round(info.totalFrames * 1000.0d / info.during)) : DEFAULT_FRAME_RATE;
        VideoProductManager productManager = VideoProductManager.getInstance();
        productManager.setComposeListener(this);
        productManager.setVideoInfoMerger(new VideoStampMergeHelper());
        if (!productManager.start(input, audio, output, FileUtils.getThumbnailDir(), frameRate, 1)) {
            Methods.logInfo(TAG, "compose not started");
            return false;
        }
        try {
            finished.await();
        } catch (InterruptedException e) {
            productManager.cancel();
            return false;
        }
        if (!success) {
            return false;
        }
        // The composer keeps its result in the video folder and records that path.
        output = info.videoPath;
        long during = info.getTimeSpan() > 0 ? info.getTimeSpan() : info.during;
        VideoUploadItem item = VideoQueueHelper.createItem("ShortVideoMergeService", info.tags, info.title, info.desc,
                "y", 99, output, info.placeInfo, FileUtils.getCoverJpgPath(info.outputName), true, "",
                info.callback, during, info.videoWidth, info.videoHeight, Variables.user_id, 0, info.sourceType);
        // The video is composed already: the queue goes straight on to the upload, from its
        // upload parameters (status 0 of the upload chain; 4 there means the cover is uploaded).
        item.status = 0;
        VideoQueueHelper.getInstance().addTask2(item, true);
        return true;
    }

    @Override
    public void onComposeStart() {
        Methods.logInfo(TAG, "compose start");
    }

    @Override
    public void onComposeSuccess() {
        success = true;
        finished.countDown();
    }

    @Override
    public void onComposeFailed() {
        success = false;
        finished.countDown();
    }

    @Override
    public void onComposeCancelled() {
        success = false;
        finished.countDown();
    }

    @Override
    public void onComposeProgress(int rate) {
    }
}
