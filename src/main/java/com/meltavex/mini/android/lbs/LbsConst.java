/*
 * Holds constants for the location screens: type codes, list and page key prefixes, mode and
 * request codes, Chinese UI labels, screen widths, intent actions, timing values and service URLs.
 * Only FROM_LBS_DETAIL_NEW_UPLOAD_SELECT_PLACE and appId are public. Every other field is private,
 * and this class has no accessors, so those fields can be read only from inside it.
 */
package com.meltavex.mini.android.lbs;

import com.meltavex.mini.android.utils.Variables;

public class LbsConst {
    /**
     * "from" value of a place created while picking the place of a new upload.
     */
    public static final String FROM_LBS_DETAIL_NEW_UPLOAD_SELECT_PLACE = "FromLbsDetailNewUploadSelectPlace";
    private static int defaultCount = 4;

    /**
     * Type codes are kept as strings so that the leading zero survives, which an int would drop.
     * typeCodeActivity and typeCodeNearby also end in a hyphen, unlike the other codes.
     */
    private static String typeCodeEvent = "0201";
    private static String typeCodePoi = "0301";
    private static String typeCodeTopic = "0401";
    private static String typeCodeActivity = "0501-";
    private static String typeCodeTopicEvent = "0404";
    private static String typeCodeFilter = "0304";
    private static String typeCodeNearby = "0504-";

    /**
     * Each prefix ends in a hyphen. topicEventKeySecond and topicPoiKeySecond are exactly
     * topicEventPrefix and topicPoiPrefix followed by "2".
     */
    private static String eventListPrefix = "CLIENT-EVENT-LIST-";
    private static String poiListPrefix = "CLIENT-POI-LIST-";
    private static String topicEventPrefix = "ZT-EVENT-";
    private static String topicPoiPrefix = "ZT-POI-";
    private static String topicEventTitlePrefix = "CLIENT-TOPIC-EVENT-TITLE-";
    private static String topicPoiTitlePrefix = "CLIENT-TOPIC-POI-TITLE-";
    private static String topicEventKeySecond = "ZT-EVENT-2";
    private static String topicPoiKeySecond = "ZT-POI-2";

    /**
     * poiKey2 to poiKey7 are poiPrefix followed by a single digit, for example "POI-" plus "3"
     * gives "POI-3".
     */
    private static String poiPrefix = "POI-";
    private static String poiPagePrefix = "CLIENT-POI-PAGE-";
    private static String poiKey2 = "POI-2";
    private static String poiKey3 = "POI-3";
    private static String poiKey4 = "POI-4";
    private static String poiKey5 = "POI-5";
    private static String poiKey6 = "POI-6";
    private static String poiKey7 = "POI-7";

    private static String eventPrefix = "EVENT-";
    /**
     * Despite the Prefix name, this already holds a complete key that ends in "3-1". eventKey312
     * below is eventPrefix followed by "3-1-2".
     */
    private static String eventPagePrefix = "CLIENT-EVENT-PAGE-3-1";

    private static int modeOne = 1;
    private static int modeTwo = 2;
    private static int modeThree = 3;

    private static int requestCode8 = 8;
    private static int requestCode9 = 9;
    private static int requestCode10 = 10;
    private static int requestCode11 = 11;
    private static int requestCode12 = 12;
    private static int requestCode13 = 13;
    private static int requestCode14 = 14;

    private static String choiceOne = "1";
    private static String choiceTwo = "2";
    private static String choiceThree = "3";

    private static int dataVersion = 20130530;

    private static int codeA161 = 161;
    private static int codeA158 = 158;
    private static int codeA154 = 154;
    private static int codeA162 = 162;
    private static int codeA165 = 165;
    private static int codeA159 = 159;
    private static int codeA151 = 151;
    private static int codeA153 = 153;
    private static int codeA163 = 163;
    private static int codeA152 = 152;

    /**
     * The label reads "1000 meters" and matches distanceDefault; allLabel reads "all".
     */
    private static String distanceLabel1000m = "1000米";
    private static String allLabel = "全部";
    private static int distanceDefault = 1000;

    private static int zeroOffset = 0;

    /**
     * Reads "all areas"; allTimeLabel further down reads "all time".
     */
    private static String allAreaLabel = "全部地区";

    private static String eventKey312 = "EVENT-3-1-2";

    /**
     * widthLarge and widthLargeAlt both hold 800, and widthHdReady (720) is smaller than widthHd
     * (1280).
     */
    private static int widthSmall = 320;
    private static int widthMedium = 480;
    private static int widthLarge = 800;
    private static int widthFwvga = 854;
    private static int widthQhd = 960;
    private static int widthHd = 1280;
    private static int widthHdReady = 720;
    private static int widthLargeAlt = 800;

    private static String snsExpWidthKey = "_sns_exp_width_";
    private static String rightAngleBitmapKey = "_right_angle_bitmap_";

    /**
     * Intent action strings in the app's package namespace, one for pulling up and one for pulling
     * down.
     */
    private static String pullUpAction = "com.meltavex.mini.android.refresh.to.pull.up";
    private static String pullDownAction = "com.meltavex.mini.android.refresh.to.pull.down";

    /**
     * Request codes 1002 to 1004 are consecutive, and they do not overlap requestCode8 to
     * requestCode14.
     */
    private static int requestPullUp = 1002;
    private static int requestRefresh = 1003;
    private static int requestLoadMore = 1004;

    /**
     * statusOne and statusOneAlt both hold 1, and statusFive and statusFiveAlt both hold 5, so a
     * stored value cannot show which name was used.
     */
    private static int zeroFlag = 0;
    private static int statusOne = 1;
    private static int statusOneAlt = 1;
    private static int statusTwo = 2;
    private static int statusThree = 3;
    private static int statusFour = 4;
    private static int statusFive = 5;
    private static int statusFiveAlt = 5;
    private static int statusSix = 6;
    private static int statusSeven = 7;

    private static int sortOne = 1;
    private static int sortTwo = 2;
    private static int sortThree = 3;
    private static int sortNone = 0;

    private static int viewOne = 1;
    private static int viewTwo = 2;

    private static String actionUrl = "http://mapapi.example/biz/open/action";
    private static String allTimeLabel = "全部时间";

    /**
     * timeoutMs and intervalMs further down are both 5000 milliseconds, which is five seconds.
     */
    private static int timeoutMs = 5000;

    private static int typeOne = 1;
    private static int typeTwo = 2;
    private static int typeThree = 3;

    private static int kindOne = 1;
    private static int kindTwo = 2;
    private static int kindFour = 4;

    private static int from = 2;

    private static int intervalMs = 5000;

    private static int zeroIndex = 0;

    private static int levelOne = 1;
    private static int levelTwo = 2;
    private static int levelThree = 3;

    /**
     * pageLimit and pageSize are both 100.
     */
    private static int pageLimit = 100;
    private static int pageSize = 100;
    private static int pageStep = 5;

    /**
     * delayMs is 500 milliseconds, half a second.
     */
    private static int retryCount = 2;
    private static int delayMs = 500;

    /**
     * Both intro URLs end in an empty pid query value, so a place id must be appended to the
     * string. The backup URL has the same path on a different host and port.
     */
    private static String introUrl = "http://ios.mt.example/place/nearby-new/industryPoi/intro?pid=";
    private static String introBackupUrl = "http://203.0.113.10:8888/place/nearby-new/industryPoi/intro?pid=";

    /**
     * Holds whatever Variables.appid is when this class is initialized.
     */
    public static final int appId = Variables.appid;

    private static int zeroCode = 0;

    /**
     * Enabled is 1 and disabled is 2, so 0 matches neither.
     */
    private static int enabledFlag = 1;
    private static int disabledFlag = 2;

    /**
     * A string, so its leading zeros are kept.
     */
    private static String fixedCode = "0010";

    private static int maxLines = 2;

    private static int defaultIndex = 0;
}
