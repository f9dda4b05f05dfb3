/*
 * Static helpers that start and stop LiveInfoUpdateService with an explicit Intent built from the
 * caller's Context, so stopping targets the same component that starting launched.
 */
package com.meltavex.mini.android.live.service;

import android.content.Context;
import android.content.Intent;

/**
 * 直播间初始化服务类
 */
public class LiveVideoInitService {

    /**
     * 开始直播间服务
     */
    public static void startLiveInfoService(Context context) {
        Intent liveInfoService = new Intent(context, LiveInfoUpdateService.class);
        context.startService(liveInfoService);
    }

    /**
     * 结束直播间服务
     */
    public static void stopLiveInfoService(Context context) {
        Intent liveInfoService = new Intent(context, LiveInfoUpdateService.class);
        context.stopService(liveInfoService);
    }

}
