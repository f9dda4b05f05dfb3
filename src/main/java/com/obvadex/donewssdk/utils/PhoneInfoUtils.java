package com.obvadex.donewssdk.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

public class PhoneInfoUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * false for an emulator, where no ad is requested.
     */
    public static boolean checkDevice(Context context) {
        if (context == null) {
            return false;
        }
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        return !(fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || model.contains("Emulator") || model.contains("Android SDK built for"));
    }
}
