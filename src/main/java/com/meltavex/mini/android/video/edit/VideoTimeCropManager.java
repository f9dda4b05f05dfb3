/*
 * Builds the thumbnail strip and time-crop controls for the video being edited. The constructor
 * wires a seek handler into CropControlView and reads the strip's frame count and the player's
 * frame count. It then submits two tasks to the fragment's thread pool: one writes thumbnails for
 * an evenly stepped frame range, and the other polls every 300 ms, pushing the thumbnails found so
 * far to the view until enough exist. Both tasks share beginFrame, endFrame and step, which
 * generateThumbnails sets and countThumbnails reads. updateProgress forwards playback times to
 * both the player and the view.
 */
package com.meltavex.mini.android.video.edit;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.video.edit.helper.Mp4ThumbnailHelper;
import com.meltavex.mini.android.video.edit.view.CropControlView;
import com.meltavex.mini.android.video.edit.view.IShortVideoPlayerProgress;
import com.meltavex.mini.android.video.editvideoplayer.ShortVideoPlayManager;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Drives the time-crop strip. It builds thumbnails on the fragment's thread pool, polls until they
 * exist, and passes crop ranges from CropControlView to the player through VideoTimeCropManager$SeekHandler.
 */
public class VideoTimeCropManager implements IShortVideoPlayerProgress {

    private static final String TAG = "VideoTimeCropManager";
    private Mp4ThumbnailHelper thumbnailHelper;
    private Activity mActivity;
    private ViewGroup container;
    private VideoTimeCropManager$SeekHandler seekHandler;
    private CropControlView cropControlView;
    private ShortVideoPlayManager playManager;
    private VideoEditFragment editFragment;

    /**
     * Frame count taken from the player in init; it decides the sampling range and step.
     */
    private long currentFrame = 0;
    /**
     * Number of thumbnails the strip wants, taken from CropControlView.getFrameCount.
     */
    long selectFrameNum = 0;
    /**
     * Frames in [beginFrame, endFrame) are sampled every step frames; generateThumbnails writes
     * these and countThumbnails reads them, so both walk the same file names.
     */
    private int beginFrame;
    private int endFrame;
    private int step = 1;

    private int mVideoWidth;
    private int mVideoHeight;
    private boolean isDirty;

    /**
     * 初始化
     * @param activity
     * @param container
     * @param playManager
     */
    public VideoTimeCropManager(Activity activity, ViewGroup container ,ShortVideoPlayManager playManager , VideoEditFragment fragment) {

        mActivity = activity;
        this.container = container;
        /** 播放器 */
        this.playManager = playManager;

        editFragment = fragment;
        init();
    }

    private void init() {

        // Messages that the crop view posts to this handler are handled on the main thread.
        seekHandler = new VideoTimeCropManager$SeekHandler(mActivity.getMainLooper(), playManager);
        thumbnailHelper = new Mp4ThumbnailHelper(mActivity, FileUtils.getOutputMp4Path(), null);

        cropControlView = (CropControlView) container.findViewById(R.id.crop_control_view);
        cropControlView.setHandler(seekHandler);
        // 通知 视频 长度
        cropControlView.setVideoLength(playManager.getTotalDuration() / ((double) 1000));
        // 初始化 缩略图 起始数目
        selectFrameNum = cropControlView.getFrameCount();

        currentFrame = playManager.getCurrentFrame();
        new StringBuilder("mSelectFrameNum = ").append(selectFrameNum);
        // Without a thread pool, no thumbnails are generated or counted.
        if (editFragment.getThreadPool() != null) {
            editFragment.getThreadPool().submit(new Runnable() {
                @Override
                public void run() {
                    generateThumbnails();
                }
            });

            editFragment.getThreadPool().submit(new Runnable() {
                @Override
                public void run() {
                    // Until generateThumbnails sets the range, beginFrame and endFrame are both 0,
                    // so countThumbnails finds nothing and the loop keeps waiting; an interrupt,
                    // whether seen by the check or during sleep, ends the polling.
                    while (!Thread.currentThread().isInterrupted() && countThumbnails() < selectFrameNum) {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }

            });
        }

    }

    public final void generateThumbnails() {
        // Old thumbnails are removed first so that countThumbnails never counts files left by a
        // previous run.
        FileUtils.clearThumbnailDir();
        thumbnailHelper.init();

        // The shared save info is marked not dirty while thumbnails are being written and dirty
        // once the loop ends.
        ShortVideoEditSaveInfo.getInstance().isDirty = false;

        // Short videos are sampled frame by frame from 0; e.g. currentFrame 12 and selectFrameNum
        // 10 give 9 < 10, so frames 0 to 13 are saved.
        if (currentFrame - 3 < selectFrameNum) {
            step = 1;
            beginFrame = 0;
            endFrame = (int) (selectFrameNum + 4);
        } else {
            // Integer division runs before floor: currentFrame 100 and selectFrameNum 10 give 95 /
            // 14 = 6, so frames 3, 9, ..., 99 are saved; step is kept at least 1.
            step = (int) Math.floor((currentFrame - 5) / (selectFrameNum + 4));
            if (step <= 0) {
                step = 1;
            }
            beginFrame = 3;
            endFrame = (int) currentFrame;
        }

        for (int i = beginFrame, index = 0; i < endFrame; i += step, ++index) {
            // Checking the interrupt flag lets a cancelled pool task stop writing early.
            if (Thread.currentThread().isInterrupted()) {
                break;
            }

            thumbnailHelper.saveThumbnail(i, Mp4ThumbnailHelper.THUMBNAIL_SAVE_MODE);
            new StringBuilder("第").append(index).append(" 个保存完成 编号： ").append(i);

        }

        ShortVideoEditSaveInfo.getInstance().isDirty = true;
        thumbnailHelper.release();
    }

    @Override
    public final void updateProgress(long currentTime) {
        playManager.setRelativePosition(currentTime);
        /** 更新 CropControlView 中的 进度条 */
        cropControlView.setProgress(currentTime);
    }


    /**
     * 统计已生成的缩略图个数，并刷新UI
     */
    public final int countThumbnails() {
        File fileDir = new File(FileUtils.getThumbnailDir());
        /** 如果缩略图文件夹还不存在，返回0 */
        if (!fileDir.exists()) {
            return 0;
        }
        String[] files = fileDir.list();
        /** 如果缩略图文件夹中还没有文件，返回0 */
        if (files == null) {
            return 0;
        }
        ArrayList<String> result = new ArrayList<String>();

        // Files are checked in generation order and counting stops at the first gap, so only a
        // contiguous prefix is reported, capped at selectFrameNum.
        for (int i = beginFrame; i < endFrame; i += step) {
            File f = new File(FileUtils.getThumbnailDir() + "/" + i + Mp4ThumbnailHelper.THUMBNAIL_SUFFIX);
            if (!f.exists()) {
                break;
            }
            result.add(Uri.parse("file://" + f.getAbsolutePath()).toString());
            if (selectFrameNum <= result.size()) {
                break;
            }
        }

        //横向滑动 的 view
        new StringBuilder("缩略图 数目 ：").append(result.size());
        // The view receives the file URIs on every call, including calls from the polling task's
        // thread.
        cropControlView.setFrameList(result);
        return result.size();
    }

}
