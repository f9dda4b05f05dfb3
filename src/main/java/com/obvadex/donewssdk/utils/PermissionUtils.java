/*
 * Groups runtime permissions into named sets for phone state, storage and location. It checks
 * whether the app holds every permission in a given set.
 */
package com.obvadex.donewssdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.PermissionChecker;

public class PermissionUtils {
    /**
     * 电话权限
     */
    public static final String[] PHONE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    /**
     * 存储权限
     */
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * 定位权限
     */
    public static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };


    /**
     * Returns false at the first permission not granted, and true for an empty list.
     * PermissionChecker also reports an app-op denial, which counts here as not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            // 检查本应用自身是否已获得该权限
            if (PermissionChecker.checkSelfPermission(context.getApplicationContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

}
