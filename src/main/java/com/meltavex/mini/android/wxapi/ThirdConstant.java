package com.meltavex.mini.android.wxapi;

/**
 * App keys of the share and login partners (placeholders: the real keys are issued to the app by
 * each partner and are not part of the sources) and the bases of the links that shares carry.
 */
public final class ThirdConstant {
    public static final String wxAppId = "YOUR_WECHAT_APP_ID";
    public static final String wxAppSecret = "YOUR_WECHAT_APP_SECRET";
    public static final String qqAppId = "YOUR_QQ_APP_ID";
    public static final String weiboAppKey = "YOUR_WEIBO_APP_KEY";

    /** Card shares: homeUrl + ownerId + "/card". */
    public static final String homeUrl = "http://m.example/home/";
    /** Live room shares: liveRoomUrl + ownerId + "/" + roomId. */
    public static final String liveRoomUrl = "http://m.example/live/";
    /** Other shares: outShareUrl + type + "/" + ownerId + "/" + sourceId. */
    public static final String outShareUrl = "http://m.example/share/";
    /** Activity shares: activityStUrl + activity id. */
    public static final String activityStUrl = "http://m.example/activity/";

    private ThirdConstant() {
    }
}
