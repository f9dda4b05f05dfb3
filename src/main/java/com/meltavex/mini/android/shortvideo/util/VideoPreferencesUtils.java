/*
 * Keeps video editing state in the app's private SharedPreferences file: a cut-preview flag with
 * seek, out time, offset and drag-view bounds, plus a video-ok flag. A lazily created singleton
 * holds two optimizer references that releaseOptimizers closes, and deleteRecursively removes
 * files and directories. Every writer uses commit, so values are on disk before it returns. Each
 * key written by saveCutState is also reset by clearCutState and read back by one getter, so
 * renaming a key means changing all three places.
 */
package com.meltavex.mini.android.shortvideo.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public class VideoPreferencesUtils {
    private static VideoPreferencesUtils instance;
    private IOOptimizer firstOptimizer;
    private IOOptimizer secondOptimizer;

    private static void saveCutState(Context context, int seekTo, int outTime, int offset, int viewLeft, int viewRight) {
        SharedPreferences pf = context.getSharedPreferences("renren_video", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pf.edit();
        edit.putBoolean("renren_cut_viedo_preview", true);
        edit.putInt("renren_video_seekto", seekTo);
        edit.putInt("renren_video_outtime", outTime);
        edit.putInt("reren_video_offset", offset);
        edit.putInt("renren_video_dragview_left", viewLeft);
        edit.putInt("renren_video_dragview_right", viewRight);
        edit.commit();
    }

    private void setFirstOptimizer(IOOptimizer firstOptimizer) {
        this.firstOptimizer = firstOptimizer;
    }

    private void setSecondOptimizer(IOOptimizer secondOptimizer) {
        this.secondOptimizer = secondOptimizer;
    }

    /**
     * The unsynchronized check skips locking once the instance exists, and the second check inside
     * the lock stops two racing first calls from each creating one.
     */
    public static VideoPreferencesUtils getInstance() {
        if (instance == null) {
            synchronized (VideoPreferencesUtils.class) {
                if (instance == null) {
                    instance = new VideoPreferencesUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Each optimizer is released, then closed, and only then nulled, so if either call throws the
     * field keeps its reference. The second optimizer is still handled when the first fails.
     */
    private void releaseOptimizers() {
        if (this.firstOptimizer != null) {
            try {
                this.firstOptimizer.releaseReader();
                this.firstOptimizer.close();
                this.firstOptimizer = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        if (this.secondOptimizer != null) {
            try {
                this.secondOptimizer.releaseReader();
                this.secondOptimizer.close();
                this.secondOptimizer = null;
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }

    /**
     * Writes false and zeros rather than removing keys, so afterwards the getters return the same
     * values as for a never-saved state.
     */
    private static void clearCutState(Context context) {
        SharedPreferences pf = context.getSharedPreferences("renren_video", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pf.edit();
        edit.putBoolean("renren_cut_viedo_preview", false);
        edit.putInt("renren_video_seekto", 0);
        edit.putInt("renren_video_outtime", 0);
        edit.putInt("reren_video_offset", 0);
        edit.putInt("renren_video_dragview_left", 0);
        edit.putInt("renren_video_dragview_right", 0);
        edit.commit();
    }

    private static boolean isCutPreviewEnabled(Context context) {
        SharedPreferences pf = context.getSharedPreferences("renren_video", Context.MODE_PRIVATE);
        boolean result = pf.getBoolean("renren_cut_viedo_preview", false);
        return result;
    }

    private static int getSeekTo(Context context) {
        SharedPreferences pf = context.getSharedPreferences("renren_video", Context.MODE_PRIVATE);
        int seekto = pf.getInt("renren_video_seekto", 0);
        return seekto;
    }

    private static int getOutTime(Context context) {
        SharedPreferences pf = context.getSharedPreferences("renren_video", Context.MODE_PRIVATE);
        int outTime = pf.getInt("renren_video_outtime", 0);
        return outTime;
    }


    private static int getOffset(Context context) {
        SharedPreferences pf = context.getSharedPreferences("renren_video", Context.MODE_PRIVATE);
        int offset = pf.getInt("reren_video_offset", 0);
        return offset;
    }

    private static int getDragLeft(Context context) {
        SharedPreferences pf = context.getSharedPreferences("renren_video", Context.MODE_PRIVATE);
        int dragLeft = pf.getInt("renren_video_dragview_left", 0);
        return dragLeft;
    }

    private static int getDragRight(Context context) {
        SharedPreferences pf = context.getSharedPreferences("renren_video", Context.MODE_PRIVATE);
        int dragRight = pf.getInt("renren_video_dragview_right", 0);
        return dragRight;
    }

    /**
     * Defaults to true when the flag was never written, so the video reports as ok until
     * setVideoOk(false) is committed.
     */
    public static boolean isVideoOk(Context context) {
        SharedPreferences pf = context.getSharedPreferences("renren_video", Context.MODE_PRIVATE);
        boolean isVideoOk = pf.getBoolean("renren_video_ok", true);
        return isVideoOk;
    }

    private static void setVideoOk(Context context, boolean isOK) {
        SharedPreferences pf = context.getSharedPreferences("renren_video", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pf.edit();
        edit.putBoolean("renren_video_ok", isOK);
        edit.commit();
    }

    /**
     * Deletes a file or an empty directory. For a non-empty directory only its contents are
     * removed recursively; the directory itself stays, as does any child directory that had
     * contents.
     */
    public final void deleteRecursively(File f) {
        if (f.exists()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                // listFiles returns null on an I/O error or when the path cannot be listed; that
                // case is treated like an empty directory, and a delete is attempted.
                File[] files = f.listFiles();
                if (files == null || files.length == 0) {
                    f.delete();
                    return;
                }
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
    }
}
