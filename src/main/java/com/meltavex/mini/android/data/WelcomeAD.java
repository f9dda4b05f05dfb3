/*
 * Fetches, caches and shows a dated splash-screen ad. requestData posts signed device parameters
 * to the ads/getStrategies endpoint, parses the "daily_list" reply into WelcomeADData records,
 * stores them as JSON in preferences named after this class and prefetches each picture, while
 * loadData reads that JSON back when the in-memory array is empty. show picks the entry dated
 * today, and only if its picture is already cached, clamps its show time and starts a countdown
 * thread. breakShow sets the shared isBreak flag, which stops the countdown and suppresses
 * onShowEnd.
 */
package com.meltavex.mini.android.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageLoader$HttpImageRequest;
import com.meltavex.mini.android.img.ImageLoader$TagResponse;
import com.meltavex.mini.android.img.ImageLoaderManager;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.newsfeed.newsad.NewsAdManager;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

public final class WelcomeAD {
    /**
     * Bounds in milliseconds for display time; show clamps show_time into them, so 100 becomes 200
     * and 400000 becomes 300000.
     */
    private static final long MAX_SHOW_DURATION = 300000;
    private static final long MIN_SHOW_DURATION = 200;
    /**
     * Ads held in memory: null until loadData reads the stored JSON or a successful reply replaces
     * it; the network callback writes it and the show path reads it.
     */
    WelcomeADData[] ads = null;
    /**
     * Set by breakShow and read by the countdown thread; volatile makes the write visible to that
     * thread without locking.
     */
    volatile boolean isBreak = false;

    /**
     * Overwrites the stored ad JSON with an empty string, which loadData treats the same as no
     * stored data.
     */
    private void clearADData() {
        RenrenApplication.getContext()
                .getSharedPreferences(WelcomeAD.class.getSimpleName(), Context.MODE_PRIVATE)
                .edit().putString(WelcomeAD.class.getSimpleName(), "").commit();
    }

    /**
     * Turns each parameter into a key=value string, cutting the value's text to its first 50
     * characters, so a 60-character value contributes only 50, then has ServiceProvider.signParams
     * sign the pairs in the order getKeys returns them.
     */
    private String getSig(JsonObject params) {
        String keys[] = params.getKeys();
        Vector vector = new Vector();
        String keyArray[] = keys;
        int count = keyArray.length;
        int j = 0;
        while (j < count) {
            String key = keyArray[j];
            String value = params.getValue(key).toString();
            if (value.length() > 50) {
                value = value.substring(0, 50);
            }
            vector.add((new StringBuilder(String.valueOf(key))).append("=")
                    .append(value).toString());
            j++;
        }
        String pairs[] = new String[vector.size()];
        vector.copyInto(pairs);
        return ServiceProvider.signParams(pairs, ServiceProvider.secretKey);
    }

    /**
     * Returns the first entry whose datetime, written as a decimal number, equals today's yyyyMMdd
     * date. If that entry's picture is not yet in the file cache, it starts downloading all
     * pictures and returns null, so the ad can show only on a later call.
     */
    private WelcomeADData getTodayAD() {
        String today = (new SimpleDateFormat("yyyyMMdd", Locale.getDefault()))
                .format(new Date(System.currentTimeMillis()));
        if (ads == null)
            ads = loadData();
        if (ads != null && ads.length > 0) {
            WelcomeADData[] adList = ads;
            int count = adList.length;
            int j = 0;
            while (j < count) {
                WelcomeADData data = adList[j];
                // A datetime of 0 is skipped; otherwise its digits must match the formatted date
                // exactly, and the search ends at the first match whether or not it is cached.
                if (data.datetime != 0L
                        && ("" + data.datetime).equals(today)) {
                    if (RecyclingUtils.isFileCached(data.pic_url))
                        return data;
                    startDownload(RenrenApplication.getContext());

                    return null;
                }
                j++;
            }

        }
        return null;
    }

    /**
     * Builds a WebSettings through its non-public (Context, WebView) constructor with a null
     * WebView to read the default user-agent string; if reflection or construction throws, it
     * falls back to the http.agent system property.
     */
    private String getUA(Context context) {
        try {
            Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(
                    Context.class, WebView.class);
            constructor.setAccessible(true);
            try {
                return constructor.newInstance(context, null).getUserAgentString();
            } finally {
                constructor.setAccessible(false);
            }
        } catch (Exception e) {
            return System.getProperty("http.agent");
        }
    }

    /**
     * When the current strategies URL differs from the one saved under last_url, including a first
     * run with nothing saved, it saves the new URL, clears the stored ads and returns true; the
     * in-memory ads array is left as it is.
     */
    private boolean isUrlChange() {
        String currentUrl = (new StringBuilder(

                ConstantUrls.mobileApiAliasUrl)).append("/ads/getStrategies")
                .toString();
        String lastUrl = RenrenApplication
                .getContext()
                .getSharedPreferences(WelcomeAD.class.getSimpleName(), Context.MODE_PRIVATE)
                .getString("last_url", "");
        if (!currentUrl.equals(lastUrl)) {
            RenrenApplication
                    .getContext()
                    .getSharedPreferences(WelcomeAD.class.getSimpleName(), Context.MODE_PRIVATE)
                    .edit().putString("last_url", currentUrl).commit();
            clearADData();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null when the stored string is missing or empty, when parsing yields null, or when
     * the parsed object has no entries in daily_list.
     */
    private WelcomeADData[] loadData() {
        Methods.log("loadData");
        WelcomeADData []ads=null;
        SharedPreferences prefernces = RenrenApplication.getContext()
                .getSharedPreferences(WelcomeAD.class.getSimpleName(), Context.MODE_PRIVATE);
        JsonObject object = null;
        String saved = prefernces.getString(WelcomeAD.class.getSimpleName(), null);
        if (!TextUtils.isEmpty(saved)) {
            object = (JsonObject) JsonParser.parseString(saved);
            if (object != null)
                ads = parseAdData(object);
        }
        return ads;
    }

    /**
     * Maps each daily_list element to a new WelcomeADData with the same field names, narrowing
     * show_time to int; a missing or empty list returns null, which every caller treats as no ads.
     */
    final WelcomeADData[] parseAdData(JsonObject object) {
        WelcomeADData[] tmpWelcomeAds = null;
        JsonArray array = object.getJsonArray("daily_list");
        if (array != null && array.size() > 0) {
            int i = array.size();
            tmpWelcomeAds = new WelcomeADData[i];
            JsonObject objects[] = new JsonObject[i];
            array.copyTo(objects);
            for (int j = 0; j < objects.length; j++) {
                WelcomeADData data = new WelcomeADData();
                data.adgroup_id = objects[j].getNum("adgroup_id");
                data.creative_id = objects[j].getNum("creative_id");
                data.pic_url = objects[j].getString("pic_url");
                data.ext1 = objects[j].getString("ext1");
                data.ext2 = objects[j].getString("ext2");
                data.show_time = (int) objects[j]
                        .getNum("show_time");
                data.datetime = objects[j].getNum("datetime");
                tmpWelcomeAds[j] = data;
            }
        }
        return tmpWelcomeAds;
    }

    private void requestData(final Context context) {
        // Only a reply that passes Methods.noError and yields entries replaces ads, is saved and
        // has its pictures prefetched; a null request or body, an error reply or an empty list
        // leaves the current ads as they were.
        INetResponse response = new INetResponse() {

            @Override
            public final void onResponse(INetRequest request,
                                         JsonValue jsontmpvalue) {
                if (request != null){
                if (jsontmpvalue != null) {
                    JsonObject object = (JsonObject) jsontmpvalue;
                    if (Methods.noError(request, object)) {
                        WelcomeADData[] apdtmp = parseAdData(object);
                        if (apdtmp != null) {
                            ads = apdtmp;
                            saveADData();
                            startDownload(context);
                        }
                    }
                }
                }
            }
        };
        JsonObject tmpJsonObj = ServiceProvider.createBaseParams(false);
        tmpJsonObj.put("v", "1.0");
        tmpJsonObj.put("access_type", Methods.getNetworkType(context));
        tmpJsonObj.put("mobile_operator", Methods.getCarrierType(context));
        // The ua value joins app version, Android release, language and country, device model,
        // then the WebView user agent after a ## separator.
        tmpJsonObj
                .put("ua",
                        String.format(
                                "Acmeapp %s; Android %s; %s-%s; %s;##%s",
                                new Object[]{AppConfig.getVersion(),
                                        Build.VERSION.RELEASE,
                                        Locale.getDefault().getLanguage(),
                                        Locale.getDefault().getCountry(),
                                        Build.MODEL, getUA(context)}));
        String macAddress = Variables.macAddress;
        // An empty MAC address or the string 000000 is sent as -1; the value is upper-cased either
        // way.
        if (TextUtils.isEmpty(macAddress) || macAddress.equals("000000"))
            macAddress = "-1";
        tmpJsonObj.put("mac_address", macAddress.toUpperCase());
        tmpJsonObj.put("adzone_id", "100000000109");
        tmpJsonObj.put("screen_width", Variables.screenWidthForPortrait);
        tmpJsonObj.put("screen_length", Variables.screenHeightForPortrait);
        tmpJsonObj.put("slot_id", 1L);
        tmpJsonObj.put("gz", "compression");
        // Added last because getSig signs the keys present at the time of the call, so any
        // parameter put after this line would be left out of the signature.
        tmpJsonObj.put("sig", getSig(tmpJsonObj));
        String url = (new StringBuilder(
                ConstantUrls.mobileApiAliasUrl))
                .append("/ads/getStrategies").toString();
        // Called only for its side effect: when the endpoint URL has changed, stale stored ads are
        // cleared before this request is sent.
        isUrlChange();
        INetRequest adRequest = ServiceProvider.buildRequest(url,
                tmpJsonObj, response);
        ServiceProvider.sendRequest(adRequest);
        // The check time is recorded when the request is sent, not when a reply arrives, so a
        // request that fails still counts as a check.
        RenrenApplication
                .getContext()
                .getSharedPreferences(WelcomeAD.class.getSimpleName(), Context.MODE_PRIVATE)
                .edit()
                .putLong("last_check_time", System.currentTimeMillis())
                .commit();
    }

    /**
     * A recycling image view loads the URL itself in a task posted to the application handler; any
     * other ImageView gets its bitmap from ImageLoaderManager, whose callback posts setImageBitmap
     * to that handler. Both paths leave the view unchanged on failure.
     */
    final void showAD(final Context context, final ImageView imageView,
                      final String url) {
        if (imageView instanceof AutoAttachRecyclingImageView) {
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public void run() {
                    ((AutoAttachRecyclingImageView) imageView).loadImage(url,
                            null, new BaseImageLoadingListener() {
                                @Override
                                public void onLoadingFailed(
                                        String imageUrl,
                                        RecyclingImageView recyclingImageView,
                                        LoadOptions options,
                                        FailReason reason) {
                                }
                            });
                }
            });
        } else {
            ImageLoader$HttpImageRequest request = new ImageLoader$HttpImageRequest(
                    url, false);
            ImageLoader$TagResponse response = new ImageLoader$TagResponse(url) {

                private void showBitmap(final Bitmap bitmap) {
                    if (bitmap == null)
                        return;
                    RenrenApplication.getApplicationHandler().post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    imageView.setImageBitmap(bitmap);
                                }
                            });
                }

                @Override
                protected final void handleBitmap(final Bitmap bitmap, Object obj) {
                    if (bitmap != null) {
                        RenrenApplication.getApplicationHandler().post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        imageView.setImageBitmap(bitmap);
                                    }
                                });
                    }
                }

                @Override
                public void failed() {
                }
            };
            ImageLoaderManager.get(2, context).get(request, response);
        }
    }

    /**
     * Passes every ad picture with a non-empty URL to RecyclingImageLoader with no target view,
     * high quality and createMemory off, so the file reaches the cache getTodayAD checks; both
     * callers in this class reach it only after finding or parsing entries.
     */
    final void startDownload(Context context) {
        if (ads == null)
            ads = loadData();
        for (int i = 0; i < ads.length; i++) {
            WelcomeADData data = ads[i];
            if (data != null
                    && !TextUtils.isEmpty(data.pic_url)) {
                LoadOptions options = new LoadOptions();
                options.highQuality();
                options.createMemory = false;
                RecyclingImageLoader.displayImage(null,
                        data.pic_url, options, null);
            }
        }

    }

    /**
     * Requests fresh data when the time since last_check_time exceeds time milliseconds or is
     * negative because the clock went back; a missing check time reads as -1, giving a very large
     * gap.
     */
    private void update(long time) {
        long last_check_time = RenrenApplication
                .getContext()
                .getSharedPreferences(WelcomeAD.class.getSimpleName(), Context.MODE_PRIVATE)
                .getLong("last_check_time", -1L);
        long dif_time = System.currentTimeMillis() - last_check_time;
        if (dif_time < 0L || dif_time > time)
            requestData(RenrenApplication.getContext());
    }

    public final void breakShow() {
        isBreak = true;
    }

    /**
     * Writes ads as the same daily_list JSON that parseAdData reads, plus a count the parser
     * ignores; a null or empty array writes nothing, so the previous stored copy stays.
     */
    public final void saveADData() {
        Methods.log("saveADData");
        if (ads != null && ads.length > 0) {
            JsonObject object = new JsonObject();
            object.put("count", ads.length);
            JsonArray array = new JsonArray();
            for (int i = 0; i < ads.length; i++) {
                JsonObject item = new JsonObject();
                item.put("adgroup_id", ads[i].adgroup_id);
                item.put("creative_id", ads[i].creative_id);
                item.put("pic_url", ads[i].pic_url);
                item.put("ext1", ads[i].ext1);
                item.put("ext2", ads[i].ext2);
                item.put("show_time", ads[i].show_time);
                item.put("datetime", ads[i].datetime);
                array.addValue(item);
            }
            object.putValue("daily_list", array);
            RenrenApplication
                    .getContext()
                    .getSharedPreferences(WelcomeAD.class.getSimpleName(), Context.MODE_PRIVATE)
                    .edit()
                    .putString(WelcomeAD.class.getSimpleName(),
                            object.toJsonString()).commit();

        }
    }

    // 显示圖片，如果成功，返回值为图片显示的时间，如果失败。返回-1
    public final long show(Context context, ImageView imageView,
                           WelcomeADListener listener) {
        // Clears any break left from an earlier display so it cannot end this one at once.
        isBreak = false;
        if (isUrlChange())
            return -1L;
        // time stays -1 until a usable ad is found, so an exception before that returns -1 and one
        // while starting the thread returns the clamped time.
        long time = -1L;
        try {
            // 判断是否有网络如果没有直接退出函数，返回-1，表示失败。
            if (!Methods.isNetworkAvailable())
                return -1L;
            WelcomeADData todayAD = getTodayAD();
            if (todayAD == null
                    || TextUtils.isEmpty(todayAD.pic_url))
                return -1L;
            // A show_time of zero or less means the entry is not displayed.
            if (todayAD.show_time <= 0)
                return -1L;

            time = todayAD.show_time;
            // 保证time的值在区间MIN_SHOW_DURATION，MAX_SHOW_DURATION之间
            time = Math.max(MIN_SHOW_DURATION,
                    Math.min(MAX_SHOW_DURATION, time));
            // 启动广告显示线程
            startADThread(context, imageView, todayAD.pic_url, time,
                    listener);
            return time;
        } catch (Exception exception) {
            exception.printStackTrace();
            return time;
        }
    }

    /**
     * Posts the image load to the main thread, then counts down on a new thread in 50 ms sleeps,
     * so 1000 ms takes 20 steps; an interrupted sleep skips that decrement. Unless breakShow ends
     * it early, onShowEnd runs on this worker thread, not the main thread.
     */
    public final void startADThread(final Context context,
                                    final ImageView imageView, final String pic_url,
                                    final long duration, final WelcomeADListener listener) {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                RenrenApplication.getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(pic_url)) {
                            showAD(context, imageView, pic_url);
                        } else {
                            NewsAdManager.getInstance();
                            Activity activity = (Activity) context;
                            RelativeLayout contentView = (RelativeLayout) imageView
                                    .getParent();
                        }
                    }
                });
                // 广告显示时间计数器
                long delay = duration;
                // 计时
                while (!isBreak && 0L < delay) {
                    try {
                        Thread.sleep(50L);
                        delay -= 50L;

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // 广告已经正常显示结束,通知监听者。
                if (!isBreak && listener != null)
                    listener.onShowEnd();

            }
        })).start();
    }

    /**
     * Always calls requestData, since update(long) with -1 treats any non-negative gap as
     * exceeding the limit and any negative gap as a clock change.
     */
    public final void update() {
        update(-1L);
    }
}
