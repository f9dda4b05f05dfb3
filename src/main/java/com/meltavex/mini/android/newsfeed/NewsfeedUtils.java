/*
 * Static helpers for the news feed. One path runs a location refresh, gated by a stored timestamp
 * and the LBS setting. It posts work to the application handler, locates the device, sends the
 * scaled coordinates in a batch with a weather request, and stores the returned city and weather
 * code in SettingManager. Recursive walks over view trees release, clear or reload images as feed
 * rows are recycled. Other helpers turn stamp lists into a comma-separated VIP id string or a JSON
 * array, classify feed entries by type code, and wrap resource, text-styling and network calls.
 */
package com.meltavex.mini.android.newsfeed;

import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertView;
import com.meltavex.mini.android.newsfeed.insert.item.AppreciationHolder;
import com.meltavex.mini.android.newsfeed.insert.item.BrandAdHolder;
import com.meltavex.mini.android.newsfeed.insert.item.BrandVideoHolder;
import com.meltavex.mini.android.newsfeed.insert.item.FlipperAdsHolder;
import com.meltavex.mini.android.newsfeed.insert.item.MiniGameHolder;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.GifView;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.VideoProductManager;
import com.meltavex.mini.android.video.VideoQueueHelper;
import com.meltavex.mini.android.view.DrawableCenterTextView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import android.util.TypedValue;

public class NewsfeedUtils {
    private static final String TAG = "NewsfeedUtils";
    /**
     * Decoded once, when the class is initialized, from seven drawable resources, so the
     * application context must exist before first use. Each cast assumes the resource is a
     * BitmapDrawable; any other drawable makes initialization fail with ClassCastException.
     */
    public static Bitmap[] newsfeedIcons = new Bitmap[]{((BitmapDrawable) RenrenApplication.getContext().getResources().getDrawable(2131232837)).getBitmap(), ((BitmapDrawable) RenrenApplication.getContext().getResources().getDrawable(2131232838)).getBitmap(), ((BitmapDrawable) RenrenApplication.getContext().getResources().getDrawable(2131232839)).getBitmap(), ((BitmapDrawable) RenrenApplication.getContext().getResources().getDrawable(2131232842)).getBitmap(), ((BitmapDrawable) RenrenApplication.getContext().getResources().getDrawable(2131232843)).getBitmap(), ((BitmapDrawable) RenrenApplication.getContext().getResources().getDrawable(2131232840)).getBitmap(), ((BitmapDrawable) RenrenApplication.getContext().getResources().getDrawable(2131232841)).getBitmap()};
    /**
     * SharedPreferences key holding the wall-clock millis of the last location upload. It is read
     * with default 0, so a device that never uploaded passes the age check at once.
     */
    private static final String lbsSendTimeKey = "send_lbs_info_time_for_recommend_feed";
    /**
     * Default-theme title colors as packed ARGB ints; setTitleStyle writes the same values as
     * literals rather than reading these fields.
     */
    private static final int titleColorDay = -13262105;
    private static final int titleColorNight = -14145496;
    private static final int titleTextSize = 16;
    private static final int subtitleTextSize = 16;

    private static void logObject(Object obj) {
        new StringBuilder().append(obj).append(" ");
    }

    /**
     * Does nothing unless LBS is enabled and the saved timestamp is old enough. The locate call is
     * posted to the application handler, not run on the caller's thread. The timestamp is saved
     * only inside onLocateSuccess, so a failed or cancelled locate leaves it stale and the next
     * call tries again.
     */
    public static void refreshLocationIfStale() {
        // 21600000 ms = six hours since the last location upload
        boolean shouldLBS = (!SettingManager.getInstance().isLbsEnabled() || System.currentTimeMillis() - SharedPrefHelper.getLong(lbsSendTimeKey, 0L) <= 21600000) ? false : true;
        if (shouldLBS) {
            RenrenApplication.getApplicationHandler().post(new Runnable() {
                @Override
                public final void run() {
                    new BDMapLocationImpl(RenrenApplication.getContext()).startLocate(new BDMapLocationImpl$LocateStatusListener() {
                        @Override
                        public final void onLocateSuccess(double lat, double lon) {
                            // Degrees are scaled by one million and truncated toward zero, e.g.
                            // 39.9042 becomes 39904200; the scaled longs, not the doubles, go into
                            // both requests.
                            long latValue = (long) (1.0E6d * lat);
                            long lonValue = (long) (1.0E6d * lon);
                            // If either scaled value equals 255000000, neither Variables field is
                            // updated, but both requests below still send the values.
                            if (!(latValue == 255000000 || lonValue == 255000000)) {
                                Variables.maxCacheSizeA = latValue;
                                Variables.maxCacheSizeB = lonValue;
                            }
                            // Both requests go out in one batch. getWeather takes longitude before
                            // latitude, the opposite order to sendSpreadAd.
                            ServiceProvider.runBatch(new INetRequest[]{ServiceProvider.sendSpreadAd(latValue, lonValue, true), ServiceProvider.getWeather(new INetResponse() {
                                @Override
                                public final void onResponse(INetRequest request, JsonValue jsonValue) {
                                    if (jsonValue instanceof JsonObject) {
                                        JsonObject jsonObject = (JsonObject) jsonValue;
                                        JsonArray weatherList = jsonObject.getJsonArray("weather_list");
                                        // Only the first weather_list entry is used; a missing or
                                        // empty list leaves the stored city and weather code
                                        // unchanged.
                                        if (weatherList != null && weatherList.size() > 0) {
                                            JsonObject weather = (JsonObject) weatherList.get(0);
                                            Methods.logInfo("watermark", "city:" + weather.getString("city"));
                                            SettingManager.getInstance().setCity(weather.getString("city"));
                                            // Integer.valueOf throws NumberFormatException on a
                                            // non-numeric weather field, and by then setCity has
                                            // already stored the city.
                                            Methods.logInfo("watermark", "weatherCode:" + Integer.valueOf(weather.getString("weather")));
                                            SettingManager.getInstance().setWeatherCode(Integer.valueOf(weather.getString("weather")).intValue());
                                        }
                                    }
                                }
                            }, lonValue, latValue, true)});
                            // Saved as soon as the batch is queued, without waiting for either
                            // response, so a failed request still counts as a refresh.
                            SharedPrefHelper.saveLong(NewsfeedUtils.lbsSendTimeKey, System.currentTimeMillis());
                        }

                        @Override
                        public final void onLocateStart() {
                        }

                        @Override
                        public final void onLocateCancel() {
                        }

                        @Override
                        public final void onLocateFailed(String errorMessage) {
                        }
                    });
                }
            });
        }
    }

    /**
     * True while the video product manager is running or while VideoQueueHelper reports an upload
     * in progress.
     */
    public static boolean isVideoPlaying() {
        return VideoProductManager.getInstance().isRunning() || VideoQueueHelper.uploading;
    }

    /**
     * Rows tagged with a NewsfeedViewBinder have each view in the binder's recycled list released
     * via recycleView. Otherwise, rows tagged with one of the five insert holder types are handed
     * back to NewsfeedInsertView. Any other tag, including null, is ignored.
     */
    public static void recycleItemView(View view) {
        if (view.getTag() instanceof NewsfeedViewBinder) {
            NewsfeedViewBinder newsfeedViewBinder = (NewsfeedViewBinder) view.getTag();
            ArrayList recycledViews = newsfeedViewBinder.getRecycledViews();
            new StringBuilder("recycle item ").append(newsfeedViewBinder.position);
            for (int i = 0; i < recycledViews.size(); i++) {
                recycleView((View) recycledViews.get(i));
            }
            return;
        }
        Object obj = view.getTag();
        // The doubled negation reduces to: the tag is an instance of any of the five insert holder
        // classes.
        if (!(!(obj instanceof FlipperAdsHolder) && !(obj instanceof BrandAdHolder) && !(obj instanceof MiniGameHolder) && !(obj instanceof BrandVideoHolder) && !(obj instanceof AppreciationHolder))) {
            NewsfeedInsertView.getInstance().recycle(view, false);
        }
    }

    /**
     * Same holder test and hand-back as the second branch of recycleItemView.
     */
    private static void releaseInsertHolder(View view) {
        Object tag = view.getTag();
        if (!(!(tag instanceof FlipperAdsHolder) && !(tag instanceof BrandAdHolder) && !(tag instanceof MiniGameHolder) && !(tag instanceof BrandVideoHolder) && !(tag instanceof AppreciationHolder))) {
            NewsfeedInsertView.getInstance().recycle(view, false);
        }
    }

    /**
     * Depth-first walk. ViewGroups are only descended into, and only non-group
     * AutoAttachRecyclingImageView leaves lose their drawable and drawing cache. reloadImages
     * walks the tree in the same way to restore them.
     */
    public static void clearImages(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                clearImages(viewGroup.getChildAt(i));
            }
        } else if (view instanceof AutoAttachRecyclingImageView) {
            ((AutoAttachRecyclingImageView) view).setImageDrawable(null);
            view.destroyDrawingCache();
            new StringBuilder().append(view);
        }
    }

    /**
     * Mirror of clearImages: each non-group AutoAttachRecyclingImageView is asked to load its
     * image again.
     */
    public static void reloadImages(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                reloadImages(viewGroup.getChildAt(i));
            }
        } else if (view instanceof AutoAttachRecyclingImageView) {
            ((AutoAttachRecyclingImageView) view).reLoadImage();
            new StringBuilder().append(view);
        }
    }

    /**
     * Concatenates collectVipStampIds for each photo. Since each id already ends with a comma,
     * photos with VIP ids 3 and 7,9 give "3,7,9,". A null or empty list gives an empty string.
     */
    public static String buildVipStampIds(ArrayList<PhotoInfoModel> arrayList) {
        String str = "";
        if (arrayList != null && arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                str = str + collectVipStampIds((PhotoInfoModel) it.next());
            }
        }
        Methods.logInfo("NewsfeedUtils", "vipStampIds = " + str);
        return str;
    }

    /**
     * A null or empty list returns an empty string. A list holding only null stamps still returns
     * the serialized empty array, because nulls are skipped inside the loop.
     */
    public static String buildStampJson(ArrayList<Stamp> arrayList) {
        JsonArray jsonArray = new JsonArray();
        if (arrayList != null && arrayList.size() > 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Stamp stamp = (Stamp) it.next();
                if (stamp != null) {
                    int i;
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.put("normal_id", Integer.valueOf(stamp.id).intValue());
                    String str = stamp.showTitle;
                    // Names starting with "phototag" get type 1. Without a showTitle, the name
                    // minus its first 9 and last 4 characters is used, e.g. "phototag_beach.png"
                    // gives "beach". A name shorter than 13 characters makes substring throw.
                    if (stamp.name.startsWith("phototag")) {
                        if (TextUtils.isEmpty(str)) {
                            str = stamp.name.substring(9, stamp.name.length() - 4);
                        }
                        i = 1;
                    } else {
                        // All other stamps get type 2 and fall back to the full name when
                        // showTitle is empty.
                        if (TextUtils.isEmpty(str)) {
                            str = stamp.name;
                        }
                        i = 2;
                    }
                    jsonObject.put("type", i);
                    jsonObject.put("name", str);
                    jsonArray.addValue(jsonObject);
                }
            }
            return jsonArray.toJsonString();
        }
        return "";
    }

    /**
     * Appends the id and a comma for each non-null stamp whose vip field is 1, so the result is
     * empty or ends with a comma. A null stampList yields an empty string; a null photoInfoModel
     * throws NullPointerException.
     */
    public static String collectVipStampIds(PhotoInfoModel photoInfoModel) {
        String str = "";
        if (photoInfoModel.stampList != null) {
            Iterator it = photoInfoModel.stampList.iterator();
            while (it.hasNext()) {
                Stamp stamp = (Stamp) it.next();
                if (stamp != null && stamp.vip == 1) {
                    str = str + stamp.id + ",";
                }
            }
        }
        Methods.logInfo("NewsfeedUtils", "vipStampIds = " + str);
        return str;
    }

    /**
     * Any exception from remove, such as an out-of-range index or an unmodifiable list, is printed
     * and swallowed, and the caller is not told.
     */
    public static <T> void removeAt(List<T> list, int i) {
        try {
            list.remove(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Special user ids are never ignored. For any other user, true only for the 19 listed type
     * codes.
     */
    public static boolean isIgnoredFeedType(int type, long userId) {
        return !Methods.isSpecialUserId(userId) && (type == 502 || type == 601 || type == 701 || type == 709 || type == 1011 || type == 504 || type == 102 || type == 103 || type == 104 || type == 110 || type == 107 || type == 501 || type == 1411 || type == 9002 || type == 9001 || type == 9004 || type == 9005 || type == 9003 || type == 9006);
    }

    public static int getColor(int i) {
        return RenrenApplication.getContext().getResources().getColor(i);
    }

    public static String getString(int i) {
        return RenrenApplication.getContext().getResources().getString(i);
    }

    /**
     * Recurses into ViewGroups and treats each leaf by type. The type checks are independent ifs,
     * so a view matching several types gets every matching treatment. GIF drawables are only
     * paused and stay attached; other images are detached and the view reset.
     */
    public static void recycleView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                recycleView(viewGroup.getChildAt(i));
            }
        } else {
            if (view instanceof AutoAttachRecyclingImageView) {
                AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView) view;
                Drawable drawable = autoAttachRecyclingImageView.getDrawable();
                if (drawable instanceof GifDrawable) {
                    ((GifDrawable) drawable).pause();
                    new StringBuilder().append(view).append(" gif pause");
                } else {
                    autoAttachRecyclingImageView.setImageDrawable(null);
                    autoAttachRecyclingImageView.reset();
                }
            }
            if (view instanceof DrawableCenterTextView) {
                view.destroyDrawingCache();
            }
            if (view instanceof NewsfeedLikeItemView) {
                ((NewsfeedLikeItemView) view).clearImage();
            }
            if (view instanceof GifView) {
                GifView gifView = (GifView) view;
                gifView.stop();
                gifView.setImageDrawable(null);
            }
        }
    }

    /**
     * True for exactly the 15 listed type codes and false for any other.
     */
    public static boolean isSpecialFeedEvent(NewsfeedEvent newsfeedEvent) {
        int type = newsfeedEvent.getType();
        if (type == 8 || type == 136 || type == 9003 || type == 1 || type == 20 || type == 9004 || type == 2 || type == 22 || type == 9005 || type == 6 || type == 21 || type == 9007 || type == 10 || type == 23 || type == 9006) {
            return true;
        }
        return false;
    }

    /**
     * The returned listener captures userId and name, and on each click opens that profile from
     * whichever activity VarComponent reports on top at that moment.
     */
    public static View.OnClickListener createUserClickListener(final long userId, final String name) {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putLong("uid", userId);
                bundle.putString("name", name);
                UserFragment2.startProfileWithName(VarComponent.getTopActivity(), userId, name);
            }
        };
    }

    /**
     * True when the item has exactly one photo id, or when the type is 2002 or 9005. A null item
     * or null photo array skips straight to the type test.
     */
    public static boolean isPhotoEvent(NewsfeedEvent newsfeedEvent) {
        if (newsfeedEvent.getItem() != null && newsfeedEvent.getItem().getPhotoIds() != null && newsfeedEvent.getItem().getPhotoIds().length == 1) {
            return true;
        }
        if (newsfeedEvent.getType() != 2002) {
            return newsfeedEvent.getType() == 9005;
        }
        return true;
    }

    /**
     * Exact, case-sensitive equality with one fixed message; any extra whitespace or change of
     * text returns false.
     */
    public static boolean isInviteMessage(String str) {
        return "我用新版示例客户端给你打了一个免费电话，下载最新示例客户端，开始畅聊 http://mdown.example".equals(str);
    }

    /**
     * Gives every run of ASCII digits the same dark gray color. The loop records a start index
     * when a run begins and an exclusive end index when it stops. A trailing run gets its end
     * added afterwards, e.g. "ab12c345" gives 2,4,5,8, so spans cover [2,4) and [5,8). Flag 33 is
     * SPAN_EXCLUSIVE_EXCLUSIVE. A null string throws NullPointerException.
     */
    public static SpannableStringBuilder highlightDigits(String str) {
        boolean endsWithDigit = false;
        char[] chars = str.toCharArray();
        List arrayList = new ArrayList();
        boolean inDigits = false;
        // collect start/end index pairs of every run of digits
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] < '0' || chars[i] > '9') {
                if (inDigits) {
                    arrayList.add(Integer.valueOf(i));
                    inDigits = false;
                }
            } else if (!inDigits) {
                arrayList.add(Integer.valueOf(i));
                inDigits = true;
            }
        }
        if (chars.length > 0 && chars[chars.length - 1] >= '0' && chars[chars.length - 1] <= '9') {
            endsWithDigit = true;
        }
        if (endsWithDigit) {
            arrayList.add(Integer.valueOf(chars.length));
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        for (int i2 = 0; i2 < arrayList.size() / 2; i2++) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.rgb(28, 28, 28)), ((Integer) arrayList.get(i2 * 2)).intValue(), ((Integer) arrayList.get((i2 * 2) + 1)).intValue(), 33);
        }
        return spannableStringBuilder;
    }

    /**
     * Blocks the calling thread for the whole download, with a 6000 ms connect timeout and HTTP
     * caching disabled. Returns null on any exception or when BitmapFactory cannot decode the
     * data. The finally block closes the stream and disconnects on both the success and the
     * failure path.
     */
    public static Bitmap downloadBitmap(String str) {
        Bitmap bitmap = null;
        HttpURLConnection openConnection = null;
        InputStream inputStream = null;
        try {
            openConnection = (HttpURLConnection) new URL(str).openConnection();
            openConnection.setConnectTimeout(6000);
            openConnection.setUseCaches(false);
            inputStream = openConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            return bitmap;
        } catch (Exception exception) {
            exception.printStackTrace();
            return bitmap;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (openConnection != null) {
                openConnection.disconnect();
            }
        }
    }

    public static float getDimension(int i) {
        return getDimensionPx(i);
    }

    /**
     * Resources.getDimension returns the value converted to pixels for the current display
     * metrics; getDimension above delegates to it.
     */
    public static float getDimensionPx(int i) {
        return RenrenApplication.getContext().getResources().getDimension(i);
    }

    /**
     * Builds a fixed click record for the terminal home source, with the given integer stored as
     * its decimal string in the other field.
     */
    public static JsonObject buildClickStat(int i) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("source", "terminal-home");
        jsonObject.put("action", "click");
        jsonObject.put("other", new StringBuilder().append(i).toString());
        return jsonObject;
    }

    /**
     * Reads byte by byte until end of stream and decodes the whole buffer as UTF-8 at once, so
     * multi-byte characters are never split. The caller still owns and must close the stream.
     */
    private static String readStreamToString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int read = inputStream.read();
        while (read != -1) {
            byteArrayOutputStream.write(read);
            read = inputStream.read();
        }
        return byteArrayOutputStream.toString("utf-8");
    }

    /**
     * A null view is ignored. Highlighted and plain titles differ only in color, and both are set
     * to 16 sp. The default theme uses fixed colors, while other themes read color resources.
     */
    public static void setTitleStyle(TextView textView, boolean highlighted) {
        if (textView != null) {
            if (highlighted) {
                textView.setTextColor(ThemeManager.getInstance().isDefaultTheme() ? -13262105 : getColor(2131100133));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                return;
            }
            textView.setTextColor(ThemeManager.getInstance().isDefaultTheme() ? -14145496 : getColor(2131100134));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        }
    }
}
