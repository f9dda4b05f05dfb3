/*
 * Defines the contract for the short-video module and the integer codes passed through
 * Trigger.invoke. Most codes are built as (INTERNAL & category) | n, because & binds tighter than
 * |; INTERNAL & SIGNAL is 0xff000000 & 0x02000000 = 0x02000000, so signal_fifo_overflow is
 * 0x02000002. Trigger is a single callback that takes a code and two untyped arguments and returns
 * an Object. Loader fetches and configures the Mod implementation on first use and caches it.
 */
package com.meltavex.mini.android.shortvideo;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.video.VideoProductListener;

public interface ModInterface {
    /**
     * Masking with INTERNAL keeps only the top byte of each category, so the category sits in bits
     * 24 to 31 and the low bits hold the number within it.
     */
    final int INTERNAL = 0xff << 24;
    final int EVENT = 0x1 << 24;
    final int SIGNAL = 0x2 << 24;
    final int FUNC = 0x3 << 24;

    final int signal_acitivity_halt = INTERNAL & SIGNAL | 0x1;
    final int signal_fifo_overflow = INTERNAL & SIGNAL | 0x2;
    final int signal_recording_piece_too_short = INTERNAL & SIGNAL | 0x3;

    /**
     * event_success, event_import_btn_state_changed, event_camera_focusing and
     * event_camera_focused are plain literals, outside the (INTERNAL & EVENT) | n pattern the
     * other events use.
     */
    final int event_success = 0xf0f0f;
    final int event_click_back = INTERNAL & EVENT | 0x1;
    final int event_click_complete_recording = INTERNAL & EVENT | 0x2;
    final int event_fatal_error = INTERNAL & EVENT | 0x3;
    final int event_click_complete_got_mp4 = INTERNAL & EVENT | 0x4;
    final int event_button_state_changed = INTERNAL & EVENT | 0x5;
    final int event_camera_not_supported = INTERNAL & EVENT | 0x6;
    final int event_import_btn_state_changed = 0x155555;
    final int event_camera_focusing = 0xe38e3;
    final int event_camera_focused = 0xd7943;
    final int event_view_created = INTERNAL & EVENT | 0x7;
    final int event_imageview_set_alpha = INTERNAL & EVENT | 0x8;
    final int event_apply_preview_size = INTERNAL & EVENT | 0x9;
    final int event_click_cancel_video = INTERNAL & EVENT | 0xa;
    final int event_init_camera_failed_if_retry = INTERNAL & EVENT | 0xb;
    /**
     * The number 0xc is skipped, so event_click_delete_all is 0x0100000d.
     */
    final int event_click_delete_all = INTERNAL & EVENT | 0xd;
    final int event_change_progress_size = INTERNAL & EVENT | 0xe;
    final int event_next_step = INTERNAL & EVENT | 0xf;
    final int event_failure = INTERNAL & EVENT | 0x10;

    final int func_current_recording_time_ms = INTERNAL & FUNC | 0x1;
    final int func_get_middle_state = INTERNAL & FUNC | 0x2;
    final int func_get_activity = INTERNAL & FUNC | 0x3;

    boolean isPrepareOk(Context context);

    Fragment newCoverView(Bundle argument, Trigger trigger);

    Fragment newRecorderView(Bundle argument, Trigger trigger);

    Fragment newPreview(Bundle argument, Trigger trigger);

    void debugMode(boolean mode);

    void setGenerateInvoker(Context context, Trigger trigger);

    void cutVideo(Context context, Trigger trigger);

    void clearCache(Context context) throws Exception;

    void stopGenerateInvoker(Context context);

    Fragment newCutVideoView(Bundle argument, Trigger trigger);

    Fragment newIMRecorderView(Bundle argument, Trigger trigger);

    void setApplicationContext(Context context);

    void setProductListener(VideoProductListener listener);

    void setVideoPath(String path, Handler mHandler);

    void delProductTask(long sexyId);

    boolean stopProductTask(long sexyId);

    boolean isProductTaskDone();

    void doProductTask(long sexyId);

    public interface Trigger {
        /**
         * The meaning and types of both arguments and of the returned Object depend on the code
         * passed in.
         */
        Object invoke(int eventId, Object arg0, Object arg1);

        public interface TwowaysTrigger extends Trigger {
            /**
             * Accepts another Trigger to register as a callback, alongside this object's own
             * invoke.
             */
            void registCallback(Trigger mTrigger);
        }
    }

    public class Loader {
        private static ModInterface modInterface;
        public static Context appContext;

        /**
         * On first use or after reset, this fetches the application context, gives it to the Mod
         * singleton, turns debug logging off, and clears the static instance fields of
         * RecorderActivity and PreviewActivity; later calls return the cached object unchanged.
         */
        public static ModInterface getModInterface() {
            if (!isLoaded()) {
                Loader.appContext = RenrenApplication.getContext();
                Loader.modInterface = Mod.getInstance();
                Loader.modInterface.setApplicationContext(Loader.appContext);
                Loader.modInterface.debugMode(false);
                RecorderActivity.instance = null;
                PreviewActivity.instance = null;
            }
            return Loader.modInterface;
        }

        private static boolean isLoaded() {
            return Loader.modInterface != null;
        }

        public static void reset() {
            // Clearing the reference makes the next getModInterface run the setup again on the
            // same Mod object, which sets debug mode back to false.
            Loader.modInterface = null;
        }
    }
}
