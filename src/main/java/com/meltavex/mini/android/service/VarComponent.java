/*
 * Holds static references to a current activity and a fallback activity, and hands other code the
 * activity, context, resources and content resolver it needs. Lookups prefer the current activity
 * and drop back to the fallback. getContext drops back further to the application context. Both
 * references are set only through setCurrentActivity and setFallbackActivity, and the fields are
 * plain unsynchronized statics.
 */
package com.meltavex.mini.android.service;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.DexLoadActivity;
import com.meltavex.mini.android.utils.Methods;

public final class VarComponent {

    private static byte[] data;
    private static BaseActivity currentActivity;
    private static BaseActivity fallbackActivity;
    /**
     * Both paths are computed once, when the class loads, from Methods.getLogDirPath with a
     * trailing slash added.
     */
    public static final String SD_CHAT_AUDIO_PATH = Methods.getLogDirPath("Audio") + "/";
    public static final String SD_CHAT_VIDEO_PATH = Methods.getLogDirPath("Video") + "/";
    /** Where chat videos are recorded: the chat video folder. */
    public static final String videoCachePath = SD_CHAT_VIDEO_PATH;

    /**
     * Does nothing unless both the class and a current activity are set; the fallback is never
     * used to start an activity.
     */
    private static void startActivityFromClass(Class clazz, Bundle data) {
        if (clazz != null) {
            if (currentActivity == null) {
                return;
            }
            Intent intent = new Intent(currentActivity, (Class<?>) clazz);
            currentActivity.startActivity(intent);
        }
    }

    /**
     * Returns null when neither activity is set.
     */
    public static BaseActivity getTopActivity() {
        if (currentActivity != null) {
            return currentActivity;
        } else {
            return fallbackActivity;
        }
    }

    /*
     * Other names the callers use for the activities and contexts held here.
     */
    public static BaseActivity getCurrentActivity() {
        return getTopActivity();
    }

    public static BaseActivity getBaseActivity() {
        return getTopActivity();
    }

    public static BaseActivity getActivity() {
        return getTopActivity();
    }

    /**
     * The activity at the bottom (set as the fallback, e.g. the desktop), else the current one.
     */
    public static BaseActivity getRootActivity() {
        // Reverses the order of getTopActivity: it tries the fallback first, then the current
        // activity.
        return fallbackActivity != null ? fallbackActivity : currentActivity;
    }

    public static Context getAppContext() {
        return RenrenApplication.getContext();
    }

    /**
     * The top activity, or the application when no activity is set.
     */
    public static Context getContext() {
        // Only this method and getCurrentContext fall back to the application context;
        // getTopActivity and its aliases can return null.
        BaseActivity activity = getTopActivity();
        return activity != null ? activity : RenrenApplication.getContext();
    }

    public static Context getCurrentContext() {
        return getContext();
    }

    public static void clearCurrentActivity() {
        if (currentActivity != null)
            currentActivity = null;
    }

    /**
     * A DexLoadActivity is served the application's resources instead of its own.
     */
    public static Resources getActivityResources() {
        // Requires at least one of the two activities to be set, since the fallback branch calls
        // it directly.
        if (null != currentActivity) {
            if (currentActivity instanceof DexLoadActivity) {
                return currentActivity.getApplicationContext().getResources();
            }
            return currentActivity.getResources();
        } else {
            if (fallbackActivity instanceof DexLoadActivity) {
                return fallbackActivity.getApplicationContext().getResources();
            }
            return fallbackActivity.getResources();
        }
    }

    public static BaseActivity getFallbackActivity() {
        return fallbackActivity;
    }

    private static void clearFallbackActivity() {
        if (fallbackActivity != null)
            fallbackActivity = null;
    }

    public static void setCurrentActivity(BaseActivity activity) {
        currentActivity = activity;
    }

    public static void setFallbackActivity(BaseActivity activity) {
        fallbackActivity = activity;
    }

    public static ContentResolver getContentResolver() {
        // Requires a current or fallback activity, because getTopActivity returns null when
        // neither is set.
        return getTopActivity().getContentResolver();
    }

    private static void startActivityFromClassOnly(Class clazz) {
        if (clazz != null) {
            if (currentActivity == null) {
                return;
            }
            Intent intent = new Intent(currentActivity, (Class<?>) clazz);
            currentActivity.startActivity(intent);
        }
    }

    private static void startActivityFromIntent(Intent intent) {
        // The intent is dropped when no current activity is set.
        if (currentActivity != null)
            currentActivity.startActivity(intent);
    }

    public static Resources getResources() {
        // Follows the same DexLoadActivity rule and the same requirement for a set activity as
        // getActivityResources.
        return getActivityResources();
    }
}
