/*
 * Drives the frame strip on the cover screen. It builds a seek handler on the main looper for
 * CoverSelectView, then runs two tasks on the fragment's pool: one saves thumbnails from the
 * merged MP4, and the other polls the covers directory and pushes finished frames to the view.
 * Both tasks walk the same sequence of frameStart, frameEnd and frameStep, which
 * generateThumbnails sets. setStickerMixer forwards to the play manager's cover generation with
 * the fragment as listener.
 */
package com.meltavex.mini.android.video.edit;

import android.app.Activity;
import android.net.Uri;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.video.edit.coversticker.CoverStickerMixer;
import com.meltavex.mini.android.video.edit.helper.Mp4ThumbnailHelper;
import com.meltavex.mini.android.video.edit.view.CoverSelectView;
import com.meltavex.mini.android.video.editvideoplayer.ShortVideoPlayManagerForMerge;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VideoCoverSelectManager {
    private Activity mActivity;
    private ViewGroup rootView;
    private VideoCoverEditFragment fragment;
    private Mp4ThumbnailHelper thumbnailHelper;
    private CoverSelectView coverSelectView;
    /**
     * Number of slots the view can show; it caps both the frame sampling and the polling.
     */
    long thumbnailCount = 0;
    private long frameRange = 0;
    private int frameStart;
    private int frameEnd;
    private int frameStep = 1;
    private VideoCoverSelectManager$SeekHandler seekHandler;
    private ShortVideoPlayManagerForMerge playManager;
    private static final String TAG = "VideoCoverSelectManager";


    public VideoCoverSelectManager(Activity activity, ViewGroup rootView, ShortVideoPlayManagerForMerge playManager, VideoCoverEditFragment fragment) {
        this.mActivity = activity;
        this.rootView = rootView;
        this.playManager = playManager;
        this.fragment = fragment;
        init();
    }


    private void init() {
        seekHandler = new VideoCoverSelectManager$SeekHandler(mActivity.getMainLooper(), playManager);
        thumbnailHelper = new Mp4ThumbnailHelper(mActivity, FileUtils.getOutputMp4Path(), null);
        coverSelectView = (CoverSelectView) rootView.findViewById(R.id.cover_select_view);
        coverSelectView.setHandler(seekHandler);

        // The trimmed span is passed to the view divided by 1000.
        long duration = ShortVideoEditSaveInfo.getInstance().endTime - ShortVideoEditSaveInfo.getInstance().startTime;

        coverSelectView.setVideoLength(duration / 1000);

        //总条数
        thumbnailCount = coverSelectView.getThumbnailCount();

        // Frame positions covered by the trim; generateThumbnails compares this with
        // thumbnailCount to choose its step.
        frameRange = ShortVideoEditSaveInfo.getInstance().endPos - ShortVideoEditSaveInfo.getInstance().beginPos;

        //开始生成缩略图并刷新
        ExecutorService pool = fragment.getExecutorPool();
        // A null pool, after the fragment is destroyed, leaves the strip empty.
        if (pool != null) {
            pool.submit(new Runnable() {

                @Override
                public void run() {
                    generateThumbnails();
                }
            });

            pool.submit(new Runnable() {

                @Override
                public void run() {
                    // Polls every 200ms until the refresh reports as many files as thumbnailCount;
                    // it otherwise stops only on interrupt, which a sleep turns into a break.
                    while (!Thread.currentThread().isInterrupted()) {
                        long total = refreshThumbnails();
                        if (total < thumbnailCount) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            });
        }

    }

    public final void setStickerMixer(CoverStickerMixer mixer) {

        playManager.generateCover(fragment, mixer);
    }

    /**
     * 生成缩略图
     */
    public final void generateThumbnails() {
        //先清空缩略图的缓存
        FileUtils.clearCoversDir();
        thumbnailHelper.init();
        //帧数少于缩略图数量时逐帧截取
        if (frameRange < thumbnailCount) {
            frameStep = 1;
            frameStart = 0;
            frameEnd = (int) (4 + thumbnailCount);
        } else {
            // The long division already truncates. For example, beginPos 30 and endPos 330 give a
            // range of 300; with 10 slots the step is 30, sampling 30, 60, up to 300. The step is
            // never less than 1.
            frameStep = (int) Math.floor(frameRange / thumbnailCount);
            frameStep = frameStep > 0 ? frameStep : 1;
            frameStart = ShortVideoEditSaveInfo.getInstance().beginPos;
            frameEnd = ShortVideoEditSaveInfo.getInstance().endPos;
        }
        int index = 0;
        // Each sampled frame is saved under its frame number, and the loop stops early if the
        // thread is interrupted.
        for (int i = frameStart; i < frameEnd && !Thread
                .currentThread().isInterrupted(); i += frameStep, index++) {
            thumbnailHelper.saveThumbnail(i, Mp4ThumbnailHelper.THUMBNAIL_SIZE);
            new StringBuilder("第").append(index).append(" 个保存完成 编号： ").append(i);
        }
        // The helper is released on both normal and interrupted exit from the loop.
        thumbnailHelper.release();
    }

    /**
     * 刷新缩略图
     * 在非UI线程更新
     */
    public final int refreshThumbnails() {
        File file = new File(FileUtils.getCoversDir());
        if (!file.exists()) {
            return 0;
        }
        String[] files = file.list();
        if (files == null) {
            return 0;
        }
        List<String> filePaths = new ArrayList<String>();
        // Walks the same frames as generateThumbnails and looks for the file named after each
        // frame number.
        int frameNum = frameStart;
        for (int i = frameNum; i < frameEnd; i += frameStep) {

            File thumbnailFile = new File(FileUtils.getCoversDir() + "/" + i + Mp4ThumbnailHelper.THUMBNAIL_SUFFIX);
            if (thumbnailFile.exists()) {
                filePaths.add(Uri.parse(
                        "file://" + thumbnailFile.getAbsolutePath()).toString());
                if (thumbnailCount <= filePaths.size()) {
                    break;
                }
            } else {
                // The first missing file ends the walk, so only an unbroken run of saved frames is
                // shown.
                break;
            }
        }
        new StringBuilder("缩略图 数目 ：").append(filePaths.size());
        // The view receives a fresh copy of the file URIs, and the returned count tells the poller
        // whether to keep waiting.
        coverSelectView.showFrames(new ArrayList<String>(filePaths));
        return filePaths.size();
    }

}
