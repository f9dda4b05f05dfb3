/*
 * Decides which of two ad providers, if any, serves the news feed, and forwards feed ad calls to
 * it. refreshStatus first clears the provider. For a signed-in user who is not in the cached
 * whitelist, it looks up the last digit of the user id in the cached tail-number config to pick a
 * provider and status. It then requests both configs again, so SettingManager holds newer values
 * for a later refresh. bindAd, bindListAd and getAdView do nothing or return null while no
 * provider is set, and buildFeedItem inserts placeholder items only in the HuZhong state.
 */
package com.meltavex.mini.android.newsfeed.newsad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class NewsAdManager implements NewsAd {
    /**
     * Created eagerly when the class loads and returned by getInstance, so every caller shares the
     * same status and adProvider.
     */
    private static NewsAdManager sInstance = new NewsAdManager();
    /**
     * Status codes returned by refreshStatus and getStatus. OTHER and DEFAULT are both 0, so an
     * unknown config value reads the same as ads being off.
     */
    public static int DEFAULT = 0;
    public static int STATUS_HUZHONG = 1;
    public static int STATUS_TANX = 2;
    private static int OTHER = 0;
    /**
     * Null whenever no provider was chosen; each forwarding method checks it before delegating.
     */
    private NewsAd adProvider;
    private int status = 0;

    /**
     * Removes spaces before parsing, so a JsonNum of "12 345" yields 12345. A missing or
     * non-numeric property yields 0, and text that Long.valueOf cannot parse throws
     * NumberFormatException.
     */
    public static long getLongValue(JsonObject jsonObject, String propertyName, long defaultValue) {
        JsonValue jsonValue = jsonObject.getJsonValue(propertyName);
        if (jsonValue == null) return 0L;
        if (jsonValue instanceof JsonNum) {
            return Long.valueOf(((JsonNum) jsonValue).getValue().replaceAll(" ", "")).longValue();
        }
        System.err.println("The value is not a JsonNum! " + propertyName + ":" + jsonValue);
        return 0L;
    }

    /**
     * Builds the log text by string concatenation and stamps the time with the pattern yyyy_MM_dd
     * HH:mm:ss. A click gives ClickTime, ClickUrl, Id, AdPosId and AdType, and position is not
     * used. An impression gives Id, ImpressionTime, ImpressionUrl, AdPosId and AdType, plus a
     * trailing pos unless position is -1, so position 5 ends the object with ,"pos":5.
     */
    public static String buildAdLog(int adId, boolean isClick, int position, String clickUrl) {
        StringBuilder sb = new StringBuilder();
        String format = new SimpleDateFormat("yyyy_MM_dd HH:mm:ss").format(new Date());
        sb.append("{");
        if (isClick) {
            sb.append("\"ClickTime\":\"" + format + "\",");
            sb.append("\"ClickUrl\":\"" + clickUrl + "\",");
            sb.append("\"Id\":" + adId + ",");
            sb.append("\"AdPosId\":\"null\",");
            sb.append("\"AdType\":0");
        } else {
            sb.append("\"Id\":" + adId + ",");
            sb.append("\"ImpressionTime\":\"" + format + "\",");
            sb.append("\"ImpressionUrl\":\"" + "null" + "\",");
            sb.append("\"AdPosId\": \"null\",");
            sb.append("\"AdType\":0");
            if (position != -1) {
                sb.append(",\"pos\":" + position);
            }
        }
        sb.append("}");
        new StringBuilder("===extra===").append(sb.toString());
        return sb.toString();
    }

    public static NewsAdManager getInstance() {
        return sInstance;
    }

    /**
     * Sends both config requests in one batch, keyed "whitelist" and "ad_numberlimited_910". Each
     * successful response stores its "content" string in SettingManager, where refreshStatus reads
     * it. A failed response leaves the stored value unchanged.
     */
    private void requestAdConfig() {
        ServiceProvider.batchRun(new INetRequest[]{ServiceProvider.getAppConfig(true, new INetResponse() {
            @Override
            public void response(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject, false)) {
                    new StringBuilder("白名单 = ").append(jsonObject.toString());
                    String string = jsonObject.getString("content");
                    SettingManager.getInstance().setAdWhitelist(string);
                }
            }
        }, "whitelist"), ServiceProvider.getAppConfig(true, new INetResponse() {
            @Override
            public void response(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject, false)) {
                    new StringBuilder("广告_尾号 = ").append(jsonObject.toString());
                    String string = jsonObject.getString("content");
                    SettingManager.getInstance().setAdTailNumberConfig(string);
                }
            }
        }, "ad_numberlimited_910")});
    }

    // Picks the ad provider by the last digit of the user id.
    private void applyAdConfig(JsonObject jsonObject) {
        // refreshStatus calls this only for positive ids, so the key is a single digit from "0" to
        // "9"; user id 1234567 looks up "7".
        String string = jsonObject.getString(Integer.toString((int) (Variables.user_id % 10)));
        if ("a".equals(string)) {
            // refreshStatus has already cleared adProvider. The forwarding methods check
            // adProvider, not status.
            this.status = 0;
        } else if ("b".equals(string)) {
            this.status = STATUS_HUZHONG;
            this.adProvider = new HuZhongAd();
        } else if ("c".equals(string)) {
            this.status = STATUS_TANX;
            this.adProvider = new TanxAd();
        } else {
            // Any other value, including a missing key, leaves the provider null.
            this.status = OTHER;
        }
    }

    @Override
    public final void bindAd(Activity activity, View view) {
        if (this.adProvider != null) {
            this.adProvider.bindAd(activity, view);
        }
    }

    @Override
    public final void bindListAd(Activity activity, ScrollOverListView scrollOverListView) {
        if (this.adProvider != null) {
            this.adProvider.bindListAd(activity, scrollOverListView);
        }
    }

    public final int refreshStatus() {
        // Status starts at 0 and the provider is cleared on each call, so a missing or empty
        // config leaves ads off.
        this.status = 0;
        this.adProvider = null;
        // With no signed-in user, this returns -1 without refreshing the stored configs.
        if (Variables.user_id <= 0) {
            return -1;
        }

        String whitelist = SettingManager.getInstance().getAdWhitelist();
        String tailNumberConfig = SettingManager.getInstance().getAdTailNumberConfig();
        // If either stored config is empty, no provider is chosen on this call. The whitelist
        // regex uses lookarounds to match the id only as a whole run of digits, so id 123 matches
        // "123,456" but not "1234".
        if (!TextUtils.isEmpty(whitelist) && !TextUtils.isEmpty(tailNumberConfig)) {
            // Whitelisted users keep the default status.
            if (!Pattern.compile("(?<!\\d)" + Variables.user_id + "(?!\\d)").matcher(whitelist).find()) {
                applyAdConfig((JsonObject) JsonParser.parse(tailNumberConfig));
            }
        }

        // The status returned below comes from the values read above; newly fetched configs take
        // effect only at a later call.
        requestAdConfig();
        return this.status;
    }

    @Override
    public final View getAdView(NewsfeedEvent newsfeedEvent, View view, int i) {
        if (this.adProvider != null) {
            return this.adProvider.getAdView(newsfeedEvent, view, i);
        }
        return null;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * Returns a placeholder item only in the HuZhong state and only at indexes 3, 7, 11 and so on,
     * one every four positions; in all other cases it returns null. The id adds the current time
     * in milliseconds to 55500000, and the type is set to 55500000.
     */
    public final NewsfeedItem buildFeedItem(int index) {
        NewsfeedItem newsfeedItem = null;
        if (this.status == STATUS_HUZHONG && index % 4 == 3) {
            newsfeedItem = new NewsfeedItem();
            newsfeedItem.setId(55500000L + System.currentTimeMillis());
            newsfeedItem.setType(55500000);
        }
        return newsfeedItem;
    }
}
