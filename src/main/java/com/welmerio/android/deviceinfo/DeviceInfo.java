/*
 * Builds a comma-separated device description that begins with "1.0", followed by OS release,
 * locale, model, display build, app version code, device ID, Android ID and extra information. It
 * returns null when no telephony service is available. When the "first_time" preference in "flag"
 * is false, the four OS and hardware fields and the trailing extra field are left empty but their
 * commas are kept, so every field stays in the same position.
 */
package com.welmerio.android.deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.welmerio.android.crypto.DeviceUtils2;
import com.welmerio.android.crypto.PreferenceHelper;

public final class DeviceInfo
{
    public static String getDeviceInfo(Context context)
    {
        StringBuffer sb = new StringBuffer("1.0");

        String androidid = DeviceUtils2.getAndroidId(context);

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Null is returned before any field is gathered.
        if (tm == null)
        {
            DeviceUtils2.logMissingTelephony();
            return null;
        }

        Configuration config = context.getResources().getConfiguration();

        String language = "";

        if (config != null && config.locale != null)
            language = config.locale.toString();

        String deviceId = "";

        // Without READ_PHONE_STATE the device ID field stays empty.
        if (DeviceUtils2.hasPermission(context, "android.permission.READ_PHONE_STATE"))
            deviceId = DeviceUtils2.formatDeviceId(tm.getDeviceId());

        // Stays "unknown" when the app's own package cannot be found.
        String version = "unknown";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = String.valueOf(pi.versionCode);
        } catch (NameNotFoundException ignored) {
        }

        // Defaults to true, so the full form is built until that preference is stored as false;
        // this method only reads it. With version code 42 the short form is "1.0,,,,,42," followed
        // by device ID, a comma, Android ID and a trailing comma.
        if (!PreferenceHelper
                .getPreferences(context, "flag").getBoolean("first_time", true)) {
            sb.append(",");
            sb.append(",");
            sb.append(",");
            sb.append(",");
            sb.append(",");
            sb.append(version);
            sb.append(",");
            sb.append(deviceId);
            sb.append(",");
            sb.append(androidid);
            sb.append(",");
            return sb.toString();
        }

        sb.append(",");
        sb.append("Android" + Build.VERSION.RELEASE);
        sb.append(",");
        sb.append(language);
        sb.append(",");
        sb.append(Build.MODEL);
        sb.append(",");
        sb.append(Build.DISPLAY);
        sb.append(",");
        sb.append(version);
        sb.append(",");
        sb.append(deviceId);
        sb.append(",");
        sb.append(androidid);
        sb.append(",");
        sb.append(DeviceUtils2.getExtraInfo(context));
        return sb.toString();
    }
}
