package com.welmerio.android.crypto;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Device fields for the device info string.
 */
public final class DeviceUtils2
{
    private static final String TAG = "DeviceUtils2";

    public static String getAndroidId(Context context)
    {
        try
        {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }
        catch (Exception e)
        {
            return "";
        }
    }

    public static void logMissingTelephony()
    {
        Log.w(TAG, "no telephony service, device info not available");
    }

    public static boolean hasPermission(Context context, String permission)
    {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The id without surrounding blanks and without commas (the info string is comma separated);
     * "" for none.
     */
    public static String formatDeviceId(String deviceId)
    {
        return deviceId == null ? "" : deviceId.trim().replace(",", "");
    }

    /**
     * Manufacturer and screen size in pixels, e.g. "Xiaomi 1080x1920".
     */
    public static String getExtraInfo(Context context)
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Build.MANUFACTURER.replace(",", "") + " " + dm.widthPixels + "x" + dm.heightPixels;
    }
}
