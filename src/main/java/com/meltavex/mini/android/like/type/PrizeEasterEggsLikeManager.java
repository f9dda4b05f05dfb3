/*
 * Keeps prize-egg activity packages with their downloaded bitmaps and answers which activity is
 * running now. requestPkgs, when the setting allows it, fetches the list, replaces the shared map
 * with a new insertion-ordered one and downloads each package's picture into it. getActivePkg and
 * getBitmap read that map while holding its lock. isActive checks a package's time window and
 * isHit makes a random draw at a given rate.
 */
package com.meltavex.mini.android.like.type;

import android.graphics.Bitmap;

import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class PrizeEasterEggsLikeManager {

    /**
     * Stays null until a requestPkgs reply arrives; the LinkedHashMap keeps server order, so
     * getActivePkg returns the earliest-listed active package.
     */
    static Map<ActivityLikePkg, Bitmap> pkgBitmaps = null;

    // 得到正在抽奖活动的
    private static ActivityLikePkg getActivePkg() {
        if (pkgBitmaps != null) {
            synchronized (pkgBitmaps) {
                Iterator<ActivityLikePkg> it = pkgBitmaps.keySet().iterator();
                while (it.hasNext()) {
                    ActivityLikePkg pkg = it.next();
                    if (pkg != null) {
                        if (isActive(pkg)) {
                            return pkg;
                        }
                    }
                }
            }
        }
        return null;
    }

    private static void requestPkgs() {
        if (SettingManager.getInstance().isPrizeEasterEggsEnabled()) {
            ServiceProvider.getActivityConfigList(new INetResponseWrapper() {
                @Override
                public void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                    List<ActivityLikePkg> pkgs = LikeParser.parsePrizeEggPkgs(jsonObject);
                    pkgBitmaps = new LinkedHashMap<ActivityLikePkg, Bitmap>();
                    for (ActivityLikePkg pkg : pkgs) {
                        Bitmap bitmap = NewsfeedUtils.downloadBitmap(pkg.imageUrl);
                        pkgBitmaps.put(pkg, bitmap);
                    }
                }
            }, false, 1, 1);
        }
    }

    private static Bitmap getBitmap(ActivityLikePkg pkg) {
        synchronized (pkgBitmaps) {
            return pkgBitmaps.get(pkg);
        }
    }

    // 判断该活动是否合理是合法时间
    private static boolean isActive(ActivityLikePkg activityLikePkg) {
        long curTime = System.currentTimeMillis();
        // Start is inclusive and end exclusive: with startTime 1000 and endTime 2000, time 2000 is
        // already inactive.
        if (activityLikePkg.startTime <= curTime && activityLikePkg.endTime > curTime) {
            return true;
        }
        return false;
    }

    // 根据概率判断是否能够获得抽奖
    private static boolean isHit(float rate) {
        if (rate <= 0) {
            return false;
        }
        Random random = new Random();
        // Odds are one in (int)(1/rate): rate 0.25 gives nextInt(4), a hit only on 0, so 1 in 4;
        // rate 0.3 gives 3.33, cast to 3, so 1 in 3.
        return random.nextInt((int) (1 / rate)) == 0;
    }



}
