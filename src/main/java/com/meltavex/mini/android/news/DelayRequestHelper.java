/*
 * Builds delayed network requests through ServiceProvider, pairing each request with a new
 * response handler from this package. It also exposes one shared handler for game-center "new"
 * checks.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;

public class DelayRequestHelper
{
    private static boolean sRequestInFlight;
    public static INetResponse gameCenterCountResponse;
    
    static {
        // Created once when the class loads and shared by every caller, unlike the per-request
        // handlers below.
        DelayRequestHelper.gameCenterCountResponse = new DelayRequestHelper$1();
    }
    
    private static DelayRequestHelper getInstance() {
        return DelayRequestHelper$Singleton.instance;
    }
    
    public static void preload() {
    }
    
    private static INetRequest createNewsCountRequest() {
        // Each call creates a new handler, so separate requests never share handler state.
        return ServiceProvider.getGameCenterNewsCount(new DelayRequestHelper$2(), true);
    }
    
    public static INetRequest createBindRemindRequest() {
        return ServiceProvider.getBindPhoneRemind(true, new DelayRequestHelper$3());
    }
    
    private static INetRequest createPhotoUploadRemindRequest() {
        return ServiceProvider.getPhotoUploadRemind(new DelayRequestHelper$4(), true);
    }
}
