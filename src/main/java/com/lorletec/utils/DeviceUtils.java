/*
 * Collects device, screen, network, carrier and app facts and packs them into a JSON string, which
 * buildAdUrl URL-encodes into an ad request URL. buildJsonData calls most of the private getters.
 * Each getter wraps its platform call in a try and falls back to a default (0, empty string or
 * fixed text), so one failing probe does not abort the payload. getDeviceId and isIntervalElapsed
 * share a key-value store through HttpUtils and call initStorage before reading it. Several
 * methods cast the Context to Activity, so callers are expected to pass an Activity.
 */
package com.lorletec.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebView;

import com.lorletec.LorletecController;
import com.lorletec.adcore.net.HttpUtils;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 说明: 设备工具类
 */
public final class DeviceUtils {

    /**
     * Resolved once, when the class is first loaded, as a "lorletec" folder directly under the
     * external storage root.
     */
    public static final String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "lorletec";

    /**
     * Converts density-independent pixels to physical pixels using the display density of the
     * activity's resources.
     */
    public static int dipToPx(Activity activity, float dipValue) {
        float scale = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input, e.g.
        // 10 dip at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Context ctx) {

        // Stays 0 when ctx is null, or when the cast below throws because ctx is not an Activity;
        // the catch swallows that.
        int width = 0;

        try {
            if (null != ctx) {
                // The cast requires an Activity context; an application context makes this throw,
                // and the method then returns 0.
                Display display = ((Activity) ctx).getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                width = metrics.widthPixels;
            }
        } catch (Exception e) {
        }
        return width;
    }

    /**
     * 获取 屏幕高度
     */
    public static int getScreenHeight(Context ctx) {
        // Same rules as getScreenWidth: 0 for a null or non-Activity context.
        int height = 0;
        try {
            if (null != ctx) {
                Display display = ((Activity) ctx).getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                height = metrics.heightPixels;
            }
        } catch (Exception e) {
        }
        return height;
    }

    /**
     * 获取 设备型号
     */
    private static String getModel() {
        // The fallback text is returned only if reading the Build field throws.
        String model = "demo-aphone";
        try {
            model = android.os.Build.MODEL;
        } catch (Exception e) {
        }
        return model;
    }

    /**
     * 获取 厂商
     */
    private static String getVendor() {
        // The fallback text is returned only if reading the Build field throws.
        String vendor = "demo-aphone";
        try {
            vendor = android.os.Build.MANUFACTURER;
        } catch (Exception e) {
        }

        return vendor;
    }

    /**
     * 获取 系统版本号
     */
    private static String getOsVersion() {

        // Empty string is returned only if reading the release string throws.
        String osver = "";

        try {
            osver = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
        }

        return osver;
    }

    /**
     * 获得设备电话机唯一标识 , 需要权限:android.permission.READ_PHONE_STATE
     * <p/>
     * 此方法可以提取手机串号 ， 由于部分平板无此功能 ，使用 getAndroidId 代之
     *
     * @param ctx 上下文对象
     * @return {@link String} 设备Id
     */
    @SuppressLint("NewApi")
    public static String getDeviceId(Context ctx) {
        // Fallback order: a null context goes straight to the Android ID. On API 23+ without the
        // phone permission, it asks for the permission and uses the Android ID for this call. With
        // the permission it uses the cached id, or else reads it from telephony and caches it.
        // Below API 23 it reads telephony directly. Any exception also falls back to the Android
        // ID.
        String deviceId;
        try {
            if (null == ctx) {
                HttpUtils.log("need context but find null");
                // getAndroidId(null) throws inside its own try and so returns an empty string.
                deviceId = getAndroidId(ctx);
            } else {
                // 6.0 兼容
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ctx.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        HttpUtils.log("request permission READ_PHONE_STATE failed");
                        String[] permissions = new String[]{Manifest.permission.READ_PHONE_STATE};
                        //权限请求
                        requestPermissions((Activity) ctx, permissions);
                        // 无电话权限时使用 androidid
                        deviceId = getAndroidId(ctx);
                    } else {
                        //优先从本地读取
                        HttpUtils.initStorage(ctx);
                        // initStorage must run before getStoredValue/putStoredValue; an empty or
                        // absent value under this key means no id has been cached yet.
                        if (TextUtils.isEmpty(HttpUtils.getStoredValue("lorletec-device-id"))) {
                            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                            // Caches the telephony id so later calls skip TelephonyManager; the id
                            // is then read a second time for the return value.
                            HttpUtils.putStoredValue("lorletec-device-id", tm.getDeviceId());
                            deviceId = tm.getDeviceId();
                        } else {
                            deviceId = HttpUtils.getStoredValue("lorletec-device-id");
                        }
                    }
                } else {
                    TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                    // A null TelephonyManager (no telephony service) falls back to the Android ID.
                    deviceId = (tm != null) ? tm.getDeviceId() : getAndroidId(ctx);
                }
            }
        } catch (Exception e) {
            HttpUtils.log(e.getMessage());
            deviceId = getAndroidId(ctx);
        }
        return deviceId;
    }

    /**
     * 请求权限
     */
    public static void requestPermissions(@NonNull Activity activity, String[] permissions) {
        // Skips the request when the activity is finishing, since no permission dialog should be
        // shown over it.
        if (!activity.isFinishing()) {
            //Android 6.0以下默认全部授权
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                List<String> permissionsList = new ArrayList<>();
                //仅判断第一个权限
                for (int i = 0; i <= 0; i++) {
                    String permission = permissions[i];
                    //进行权限的判断如果没有权限就加入到一个list中
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionsList.add(permission);
                    }
                }
                if (!permissionsList.isEmpty()) {
                    //申请权限
                    ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]), 0);
                }
            }
        }
    }


    /**
     * 窗口是否为全屏
     */
    public static boolean isFullScreen(Activity activity) {
        boolean flg = false;
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // Masks the window flags so that only the FLAG_FULLSCREEN bit decides the result; other
        // set flags do not matter.
        if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN) {
            flg = true;
        }
        return flg;
    }

    /**
     * 判断指定包名 的app 是否安装在设备上 ，并且app的版本号是否与指定版本号一致
     */
    public static boolean isAppVersionMatch(Context ctx, String pkgName, int versionCode) {

        boolean flg = false;

        // A null context or an empty package name gives false without querying the package
        // manager.
        if (null != ctx && !TextUtils.isEmpty(pkgName)) {

            PackageInfo p = null;
            try {
                // getPackageInfo throws when the package is not installed; the catch leaves p
                // null, so the result is false.
                p = ctx.getPackageManager().getPackageInfo(pkgName, 0);
            } catch (Exception e) {
            }

            // The version must match exactly; a newer installed version also returns false.
            if (p != null && p.versionCode == versionCode) {
                flg = true;
            }

        }

        return flg;
    }

    /**
     * 打开URL
     *
     * @param url 要打开的URL地址
     * @param ctx 上下文
     * @return 执行结果，ture为成功 , false为失败
     */
    public static boolean openUrl(String url, Context ctx) {
        boolean flg = false;
        // Null context or empty URL returns false before any intent is built.
        if (ctx == null || TextUtils.isEmpty(url)) return false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            // resolveActivity returns null when no installed app handles the URI, and then nothing
            // is started and false is returned.
            if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                // Any exception from startActivity is swallowed, leaving flg false.
                ctx.startActivity(intent);
                flg = true;
            }
        } catch (Exception e) {

        }
        return flg;
    }

    /**
     * 有没有可用的网络连接
     * <p/>
     * 权限获取：android.permission.ACCESS_NETWORK_STATE
     */
    public static boolean isNetworkAvailable(Context ctx) {
        boolean flg = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // No active network gives false; a null ctx or missing service throws and is caught,
            // also giving false.
            flg = manager.getActiveNetworkInfo() != null ? manager.getActiveNetworkInfo().isAvailable() : false;
        } catch (Exception e) {

        }
        return flg;
    }

    /**
     * 是否到了间隔期
     * <p/>
     * 说明: true 已到间隔期或无记录; false 未到间隔期或出错
     */
    public static Boolean isIntervalElapsed(Activity a, int daysInterval) {
        // Boxed Boolean, but every path assigns a non-null value: true when the interval has
        // passed or nothing is stored, false otherwise or on any error.
        Boolean flg = false;
        try {
            //根据上次点击Native广告的时间 , 来判断是否渲染Native广告
            HttpUtils.initStorage(a);
            // The key holds a timestamp written elsewhere in the pattern below; an empty or
            // missing value counts as elapsed.
            if (!TextUtils.isEmpty(HttpUtils.getStoredValue("t_time_native"))) {
                //格式化当前时间
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Format-then-parse truncates the current time to whole seconds, so both dates
                // have the same precision.
                Date date = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                Date date1 = simpleDateFormat.parse(HttpUtils.getStoredValue("t_time_native"));
                //当前时间与点击过的时间相差天数
                long a1 = (date.getTime() - date1.getTime()) / (1000 * 3600 * 24);
                if (Math.abs(a1) >= daysInterval) {
                    flg = true;
                }
            } else {
                //无缓存记录，合法要求渲染
                flg = true;
            }
        } catch (Exception e) {

        }
        return flg;
    }

    /**
     * 获取 Android ID
     */
    private static String getAndroidId(Context ctx) {

        // Returns an empty string when the lookup throws, including for a null context.
        String androidId = "";

        try {
            androidId = android.provider.Settings.Secure.getString(
                    ctx.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            HttpUtils.log(e.getMessage());
        }
        return androidId;
    }

    /**
     * 根据设备和网络属性等参数构造Json 节点值
     */
    private static String buildJsonData(Context ctx, String aid) {

        // Output shape: top-level "version", a "device" object, an "app" object and optionally
        // "aid". The device calls probe permissions, telephony and connectivity, so a missing
        // permission yields a default value for that field rather than an error.
        JSONObject jObject = null;

        try {
            jObject = new JSONObject();
            jObject.put("version", "3.0");

            // 设备节点
            Map<String, Object> ndmap = new HashMap<String, Object>();
            ndmap.put("physical_width", getScreenWidth(ctx));
            ndmap.put("physical_height", getScreenHeight(ctx));
            ndmap.put("udid", getDeviceId(ctx));
            ndmap.put("vendor", getVendor());
            ndmap.put("model", getModel());

            ndmap.put("os_version", getOsVersion());
            // 操作系统:1.Android
            ndmap.put("os", "1");

            ndmap.put("android_id", getAndroidId(ctx));
            ndmap.put("ua", getUserAgent(ctx));
            ndmap.put("identify_type", "imei");
            ndmap.put("type", "1");
            // 网络
            ndmap.put("network", getNetworkType2(ctx));
            // 运营商
            ndmap.put("operator", getOperatorType(ctx));
            // 手机屏幕旋转角度: 竖屏为 90，其余为 180
            ndmap.put("oreintation", getOrientation(ctx));

            // new JSONObject(map) copies the map's entries into the JSON object; later changes to
            // ndmap would not show up.
            jObject.put("device", new JSONObject(ndmap));

            // 应用
            Map<String, Object> appMap = new HashMap<String, Object>();
            appMap.put("version", getVersionInfo(ctx));
            appMap.put("package_name", getAppPackageName(ctx));
            // An aid containing ";," is read as a slot size, e.g. "320;,50" gives slot_width "320"
            // and slot_height "50" as strings. Any other non-empty aid goes to the top-level "aid"
            // key instead.
            if (!TextUtils.isEmpty(aid)) {
                if (aid.contains(";,")) {
                    // A limit of -1 keeps trailing empty parts, so "320;," still has two elements
                    // and slot_height becomes an empty string.
                    String[] size = aid.split(";,", -1);
                    appMap.put("slot_width", size[0]);
                    appMap.put("slot_height", size[1]);
                } else {
                    jObject.put("aid", aid);
                }
            }
            JSONObject appJson = new JSONObject(appMap);
            jObject.put("app", appJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String strjson = jObject.toString();

        return strjson;
    }

    /**
     * 获取 UA
     */
    private static String getUserAgent(Context ctx) {
        String ua;
        try {
            // UA
            ua = System.getProperty("http.agent");
        } catch (Exception e) {
            ua = new WebView(ctx).getSettings().getUserAgentString();
        }

        return ua;
    }

    /**
     * 获取移动网络制式<br>
     * 2G=2;3G=3;4G=4;unknow=0<br>
     * 权限:android.permission.READ_PHONE_STATE
     */
    private static int getNetworkGeneration(Context ctx) {
        // Maps the telephony network type to a generation number. The result is 0 when the
        // permission is missing, the type is not listed, or any call throws.
        int networkType = 0;
        try {
            if (ctx.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager mTelephonyManager = (TelephonyManager) ctx
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // Any type not matched by a case, such as newer radio types, leaves networkType at
                // its initial 0.
                switch (mTelephonyManager.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        networkType = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        networkType = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        networkType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        networkType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        networkType = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        networkType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        networkType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networkType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        networkType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        networkType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = 3;
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = 2;
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = 4;
                        break;
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        networkType = 0;
                        break;
                }
            } else {
                HttpUtils.log("request permission READ_PHONE_STATE failed");
            }
        } catch (Exception e) {
        }

        return networkType;
    }

    /**
     * 获取运营商<br>
     * 移动=1,联通=2,电信:3 未知为0<br>
     * 需要权限:<uses-permission android:name="android.permission.READ_PHONE_STATE" />
     */
    private static int getOperatorType(Context ctx) {
        // Compares the SIM operator code against fixed values; any other code, a missing
        // permission or an exception leaves 0.
        int ip = 0;
        try {
            if (ctx.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = ((TelephonyManager) ctx
                        .getSystemService(Context.TELEPHONY_SERVICE));
                String operator = telephonyManager.getSimOperator();
                if (operator != null) {
                    if (operator.equals("46000") || operator.equals("46002")
                            || operator.equals("46007")) {
                        ip = 1;// China Mobile
                    } else if (operator.equals("46001")) {
                        ip = 2;// China Unicom
                    } else if (operator.equals("46003")) {
                        ip = 3;// China Telecom
                    }
                }
            } else {
                HttpUtils.log("request permission READ_PHONE_STATE failed");
            }
        } catch (Exception e) {

        }
        return ip;
    }

    /**
     * 获取设备网络类型 <br>
     * wifi时，返回1；<br>
     * 无网络连接时，返回0；<br>
     * 2G,3G,4G：返回 2,3,4
     *
     * @param mContext android.content.Context
     * @return int
     */
    public static int getNetworkType2(Context mContext) {

        // Wi-Fi gives 1, mobile data defers to getNetworkGeneration, and any other connection type
        // or no connection gives 0.
        int netType = 0;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile data can still yield 0 here, when the phone permission is missing or
                    // the radio type is unknown.
                    netType = getNetworkGeneration(mContext);
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = 1;
                }
            }
        } catch (Exception e) {
        }
        return netType;
    }

    /**
     * 获取 手机屏幕旋转角度
     *
     * @return 竖屏为 90，其余为 180，无上下文时为 0
     */
    private static int getOrientation(Context ctx) {
        // Portrait maps to 90; every other configuration, including undefined or square, maps to
        // 180.
        int rotation = 0;
        if (null != ctx) {
            try {
                if (ctx.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    rotation = 90;
                } else {
                    rotation = 180;
                }
            } catch (Exception e) {
            }
        }
        return rotation;
    }

    /**
     * 获取 版本信息
     */
    private static String getVersionInfo(Context ctx) {

        // Builds a string such as "vName:1.2.0;vCode:12", using this app's own package; on any
        // failure it returns an empty string.
        String verInfo = "";

        try {
            StringBuilder sb = new StringBuilder();
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            int verCode = packageInfo.versionCode;
            String verName = packageInfo.versionName;
            sb.append("vName:").append(verName).append(";");
            sb.append("vCode:").append(verCode);
            verInfo = sb.toString();
        } catch (Exception e) {

        }
        return verInfo;
    }

    /**
     * 获取 App包名
     */
    private static String getAppPackageName(Context ctx) {

        String appName = "";

        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            // Looks up the caller's own package, so this normally equals ctx.getPackageName(); it
            // returns an empty string if the lookup throws.
            appName = packageInfo.packageName;
        } catch (Exception e) {

        }
        return appName;
    }

    /**
     * 从URL 地址中提取文件名 ,并返回
     */
    public static String getFileNameFromUrl(@NonNull String url) {
        // Returns null for an empty URL or if decoding throws.
        String name = null;
        try {
            if (!TextUtils.isEmpty(url)) {
                //gdt 链接使用固定文件名
                if (url.contains("gdt")) {
                    name = "temp.apk";
                } else {
                    //url解码
                    url = URLDecoder.decode(url);
                    // 取最后一个'/'之后的部分作为文件名
                    int index = url.lastIndexOf("/");
                    // Keeps everything after the last '/', e.g. ".../dl/my%20app.apk" becomes "my
                    // app.apk". Any query string after that slash is kept, and a URL with no '/'
                    // gives index -1, so the whole string is returned.
                    name = url.substring(index + 1);
                }
            }
        } catch (Exception e) {

        }
        return name;
    }

    /**
     * 构造广告 URL
     *
     * @param slotId 广告位Id
     */
    public static String buildAdUrl(String slotId, Context ctx, String aid) {

        String url = null;
        try {
            // The environment flag from LorletecController picks the test host when true and the
            // production host otherwise.
            boolean isDebug = LorletecController.getEnvironment();
            String baseUrl;
            if (isDebug) {
                baseUrl = "https://sx.g.adserver.example/ga?slotid=";
            } else {
                baseUrl = "https://g.adserver.example/ga?slotid=";
            }

            // Only the JSON payload is URL-encoded; slotId is appended as given. Any exception
            // leaves url null.
            url = baseUrl + slotId + "&jdata="
                    + URLEncoder.encode(buildJsonData(ctx, aid));
        } catch (Exception e) {

        }

        return url;
    }

}
