package com.obvadex.donewssdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The app's ad key and secret, read from the manifest's application meta-data.
 */
public class Contants {
    public static final String META_KEY = "OBVADEX_APP_KEY";
    public static final String META_SECRET = "OBVADEX_APP_SECRET";

    public static String getKey(Context context) {
        return getMetaData(context, META_KEY);
    }

    public static String getSecret(Context context) {
        return getMetaData(context, META_SECRET);
    }

    private static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            if (data != null && data.get(name) != null) {
                return String.valueOf(data.get(name));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
