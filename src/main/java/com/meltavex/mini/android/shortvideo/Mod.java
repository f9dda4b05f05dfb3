/*
 * Exposes the short-video feature through one shared Mod object that implements ModInterface. Each
 * screen factory pairs a new fragment with a view model built from the caller's Bundle and
 * Trigger, so the caller supplies both the screen's arguments and its callback. Product-task calls
 * and the product listener are passed on to the VideoProductManager singleton, and setVideoPath
 * hands a file path and Handler to GetPicFromFFmpegUtils. Loader in ModInterface sets the
 * application context and turns debug logging off before returning this object.
 */
package com.meltavex.mini.android.shortvideo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.meltavex.mini.android.shortvideo.model.CoverViewModel;
import com.meltavex.mini.android.shortvideo.model.CutVideoViewModel;
import com.meltavex.mini.android.shortvideo.model.PreviewViewModel;
import com.meltavex.mini.android.shortvideo.model.RecorderViewModel;
import com.meltavex.mini.android.shortvideo.product.VideoProductManager;
import com.meltavex.mini.android.shortvideo.ui.CoverView;
import com.meltavex.mini.android.shortvideo.ui.CutVideoView;
import com.meltavex.mini.android.shortvideo.ui.PreviewBaseView;
import com.meltavex.mini.android.shortvideo.ui.RecorderView;
import com.meltavex.mini.android.shortvideo.util.LogUtils;
import com.meltavex.mini.android.shortvideo.util.StorageUtils;
import com.meltavex.mini.android.shortvideo.util.VideoPreferencesUtils;
import com.meltavex.mini.android.shortvideo.utils.GetPicFromFFmpegUtils;
import com.meltavex.mini.android.video.VideoProductListener;

import java.io.File;

public class Mod implements ModInterface {
    private static final String TAG = "ShortVideoMod";
    private Context mContext;
    private static Mod instance;
    /**
     * Copied from LogUtils.enabled when the object is built; debugMode later sets both this field
     * and LogUtils.enabled to the same value.
     */
    public boolean debugEnabled = LogUtils.enabled;

    /**
     * Builds the object on the first call and returns that same object afterwards, even after
     * Loader.reset, which clears only the Loader's own reference.
     */
    public static Mod getInstance() {
        if (Mod.instance == null) {
            Mod.instance = new Mod();
        }
        return Mod.instance;
    }

    private Context getApplicationContext() {
        return this.mContext;
    }

    @Override
    public boolean isPrepareOk(Context context) {
        // The answer comes from VideoPreferencesUtils, not from any state held in this object.
        return VideoPreferencesUtils.getInstance().isVideoOk(context);
    }

    @Override
    public void setGenerateInvoker(Context context, Trigger trigger) {
        // Only writes a debug line; the context and trigger are not used, and the same holds for
        // cutVideo and stopGenerateInvoker.
        LogUtils.d(TAG, "Mod setGenerateInvoker");
    }

    @Override
    public void cutVideo(Context context, Trigger trigger) {
        LogUtils.d(TAG, "Mod cutVideo");
    }

    @Override
    public void clearCache(Context context) throws Exception {
        // Deletes only the entries directly inside the "cache" path from StorageUtils; File.delete
        // removes files and empty directories, so a subdirectory that still has contents stays. If
        // the path is a plain file, that one file is deleted.
        String pathString = StorageUtils.touchPath(context, "cache");
        File file = new File(pathString);
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            for (File f : childFile) {
                f.delete();
            }
        } else if (file.isFile()) {
            file.delete();
        }
    }

    @Override
    public void stopGenerateInvoker(Context context) {
        LogUtils.d(TAG, "Mod stopGenerateInvoker");
    }

    @Override
    public Fragment newRecorderView(Bundle argument, Trigger trigger) {
        // Each call returns a new fragment with its own view model, so nothing here is shared
        // between screens.
        return new RecorderView().setViewModel(new RecorderViewModel(argument, trigger));
    }

    @Override
    public Fragment newPreview(Bundle argument, Trigger trigger) {
        return new PreviewBaseView().setViewModel(new PreviewViewModel(argument, trigger));
    }

    @Override
    public void setApplicationContext(Context context) {
        this.mContext = context;
    }

    @Override
    public void debugMode(boolean mode) {
        this.debugEnabled = mode;
        // Keeps the instance flag and the global logging flag in step.
        LogUtils.enabled = mode;
    }

    @Override
    public Fragment newCoverView(Bundle argument, Trigger trigger) {
        return new CoverView().setViewModel(new CoverViewModel(argument, trigger));
    }

    @Override
    public Fragment newCutVideoView(Bundle argument, Trigger trigger) {
        return new CutVideoView().setViewModel(new CutVideoViewModel(argument, trigger));
    }

    @Override
    public Fragment newIMRecorderView(Bundle argument, Trigger trigger) {
        // Builds the same fragment and view model pair as newRecorderView.
        return new RecorderView().setViewModel(new RecorderViewModel(argument, trigger));
    }

    @Override
    public void setProductListener(VideoProductListener listener) {
        VideoProductManager.getInstance().setProductListener(listener);
    }

    @Override
    public void delProductTask(long sexyId) {
        VideoProductManager.getInstance().delProductTask(sexyId);
    }

    @Override
    public boolean stopProductTask(long sexyId) {
        // The result is whatever VideoProductManager reports for the task with this id.
        return VideoProductManager.getInstance().stopProductTask(sexyId);
    }

    @Override
    public boolean isProductTaskDone() {
        return VideoProductManager.getInstance().isProductTaskDone();
    }

    @Override
    public void doProductTask(long sexyId) {
        VideoProductManager.getInstance().doProductTask(sexyId);
    }

    @Override
    public void setVideoPath(String path, Handler mHandler) {
        GetPicFromFFmpegUtils.getInstance().initVideo(path, mHandler);
    }

}
