/*
 * Keeps a static map from activity packages to their downloaded large images. The list-request
 * callback fills it, and it answers which package is active now and which image belongs to a
 * package. getActivePkg returns null until the callback has published the map.
 */
package com.meltavex.mini.android.like.type;

import android.graphics.Bitmap;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;

import java.util.Map;

/**
 * 1.网络请求(全量的pkgList) 2.图片缓存（仅活动赞的大图）
 *
 */
public class ActivityLikePkgManager {
    private static String tipKeyPrefix = "like_activity_show_tip_";

    static Map<ActivityLikePkg, Bitmap> pkgBitmaps;

    public static ActivityLikePkg getActivePkg() {
        if (pkgBitmaps == null) {
            return null;
        }
        // Returns the first package, in the map's iteration order, whose time window contains the
        // current time; null keys are skipped, and null comes back when none match.
        synchronized (pkgBitmaps) {
            for (ActivityLikePkg pkg : pkgBitmaps.keySet()) {
                boolean isActive = pkg != null && isPkgActive(pkg);
                if (isActive) {
                    return pkg;
                }
            }
        }
        return null;
    }

    private static void loadPkgs() {
        // The package list is requested only when the like activity tip setting is on.
        if (SettingManager.getInstance().isLikeActTip()) {
            ServiceProvider.getActivityLikePkgs(new ActivityLikePkgManager$1(), false);
        }
    }

    public static Bitmap getPkgBitmap(ActivityLikePkg pkg) {
        synchronized (pkgBitmaps) {
            return pkgBitmaps.get(pkg);
        }
    }

    private static boolean isPkgActive(ActivityLikePkg pkg) {
        long curTime = System.currentTimeMillis();
        // startTime is inclusive and endTime exclusive: with endTime equal to the current time the
        // package is already inactive.
        boolean isActive = pkg.startTime <= curTime && pkg.endTime > curTime;
        return isActive;
    }

}
