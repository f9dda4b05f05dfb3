/*
 * Fetches one feed ad and hands the result to a listener. requestAd builds a body from imp, device
 * and app sections and encrypts it with NewsfeedInsertUtil.encryptKey. It encodes and URL-escapes
 * the result into the data query parameter and enqueues an HTTP request. The TanxAdData$1 callback
 * passes the reply to handleResponse. That method trims the wrapper, decrypts the "data" field
 * with the same key and calls onSuccess. When the field is missing it calls error().
 */
package com.meltavex.mini.android.newsfeed.newsad;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.monitor.utils.SecureKit;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.mini.net.http.HttpRequestWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class TanxAdData {
    /**
     * Placement id put into the imp section. Its value already includes the surrounding double
     * quotes, so it is emitted as a quoted string.
     */
    private static final String publisherPid = "\"YOUR_TANX_PID\"";

    /**
     * The reply must be at least 7 characters long, or substring throws. For a 20-character reply,
     * only characters 6 through 18 are parsed. A null parse result or a missing "data" key both
     * end in error().
     */
    static void handleResponse(String responseText, TanxAdData$NewsFeedAdListener newsFeedAdListener) {
        // strip the 6-character prefix and the trailing character around the JSON body
        String payload = responseText.substring(6, responseText.length() - 1);
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(payload);
        if (jsonObject == null || !jsonObject.containsKey("data")) {
            newsFeedAdListener.error();
            return;
        }
        // SecureKit decodes the "data" value into bytes and decrypts them with the key requestAd
        // encrypts with. The plaintext is parsed as a JSON object for the listener.
        byte[] encrypted = SecureKit.decode(jsonObject.getString("data"));
        JsonObject decrypted = (JsonObject) JsonParser.parseString(new String(SecureKit.decrypt(encrypted, NewsfeedInsertUtil.encryptKey.getBytes())));
        new StringBuilder("处理服务返回的数据 = ").append(decrypted.toString());
        newsFeedAdListener.onSuccess(decrypted);
    }

    /**
     * Joins the sections with unquoted keys as {version: 1,imp:[...],device:{...},app:{...}}.
     * requestAd and requestFeed build the same string inline.
     */
    private static String buildPostBody() {
        String impSection = buildImpSection();
        String deviceSection = buildDeviceSection();
        String appSection = buildAppSection();
        return "{version: 1," + impSection + "," + deviceSection + "," + appSection + "}";
    }

    /**
     * Yields imp:[{id: 0,pid: <publisherPid>}], one impression slot.
     */
    private static String buildImpSection() {
        return ("" + "imp:[{id: 0") + ",pid: " + publisherPid + "}" + "]";
    }

    /**
     * API level 17 is required because WebSettings.getDefaultUserAgent was added at that level.
     */
    @TargetApi(17)
    private static String buildDeviceSection() {
        Context context = RenrenApplication.getContext();
        // Reading the IMEI through the "phone" system service needs the READ_PHONE_STATE
        // permission; without it, getDeviceId throws a SecurityException.
        String deviceId = ((TelephonyManager) context.getSystemService("phone")).getDeviceId();
        // Device type, network, operator and timezone offset are fixed numbers. Screen size and
        // pixel ratio come from Variables, and ip is empty when no address is found.
        return ((((((((((((((("device:{") + "ip: \"" + getLocalIpAddress() + "\"") + ",user_agent: \"" + WebSettings.getDefaultUserAgent(context) + "\"") + ",imei: \"" + deviceId + "\"") + ",device_type: 0") + ",brand: \"" + Build.MANUFACTURER + "\"") + ",model: \"" + Build.MODEL + "\"") + ",os: \"Android\"") + ",osv: \"" + Build.VERSION.RELEASE + "\"") + ",network: 1") + ",operator: 1") + ",timezone_offset: 480") + ",width: " + Variables.screenWidthForPortrait) + ",height: " + Variables.screenHeightForPortrait) + ",pixel_ratio: " + Variables.density) + "}";
    }

    /**
     * Package name and category are fixed; only the app name comes from resources.
     */
    private static String buildAppSection() {
        return (("app:{") + "package_name: \"com.meltavex.mini.android.ui\"") + ",app_name: \"" + RenrenApplication.getContext().getResources().getString(R.string.renren_name_new) + "\"" + ",category: \"101701\"}";
    }

    /**
     * Returns the first non-loopback IPv4 address, trimmed, scanning interfaces and their
     * addresses in enumeration order. If nothing matches or a SocketException is thrown, it
     * returns the empty string.
     */
    private static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress address = inetAddresses.nextElement();
                    if (!address.isLoopbackAddress() && InetAddressUtils.isIPv4Address(address.getHostAddress()) && !address.getHostAddress().toString().equals("null") && address.getHostAddress() != null) {
                        return address.getHostAddress().toString().trim();
                    }
                }
            }
        } catch (SocketException e) {
            e.toString();
        }
        return "";
    }

    /**
     * Fetches a feed ad. The listener later receives error() or onSuccess() through TanxAdData$1.
     */
    public static void requestAd(TanxAdData$NewsFeedAdListener newsFeedAdListener) {
        INetResponse response = new TanxAdData$1(newsFeedAdListener);
        JsonObject params = ServiceProvider.createBaseParams(false);
        String impSection = buildImpSection();
        String deviceSection = buildDeviceSection();
        String appSection = buildAppSection();
        String data = "{version: 1," + impSection + "," + deviceSection + "," + appSection + "}";
        try {
            // encrypt, encode and URL-escape the request body
            data = URLEncoder.encode(SecureKit.encode(SecureKit.encrypt(data.getBytes(), NewsfeedInsertUtil.encryptKey.getBytes())));
        } catch (Exception e) {
            // If encryption or encoding throws, data keeps the plain, unescaped body and is still
            // sent.
            e.printStackTrace();
        }
        StringBuilder urlBuilder = new StringBuilder("");
        // The query carries type=feed, the session id from NewsfeedInsertUtil.SID and the
        // encrypted body. The ServiceProvider base params go separately as JSON params.
        urlBuilder.append("http://feed-ads.example/feed/newGet?");
        urlBuilder.append("type=");
        urlBuilder.append("feed");
        urlBuilder.append("&sid=");
        urlBuilder.append(NewsfeedInsertUtil.SID);
        urlBuilder.append("&data=");
        urlBuilder.append(data);
        new StringBuilder("向服务发请求url = ").append(urlBuilder.toString());
        String url = urlBuilder.toString();
        INetRequest httpRequestWrapper = new HttpRequestWrapper();
        httpRequestWrapper.setUrl(url);
        httpRequestWrapper.setJsonParams(params);
        httpRequestWrapper.setResponse(response);
        httpRequestWrapper.setType(4);
        httpRequestWrapper.setSecretKey(ServiceProvider.secretKey);
        // Request type 4 and the ServiceProvider secret key are set the same way in requestAd,
        // requestFeed and sendRequest. Each enqueues on the shared HttpProviderWrapper with 1 as
        // the second argument.
        HttpProviderWrapper.getInstance().enqueue(httpRequestWrapper, 1);
    }

    /**
     * Same as requestAd, except that the caller picks the type query value and supplies the
     * response handler.
     */
    private static void requestFeed(String type, INetResponse iNetResponse) {
        JsonObject params = ServiceProvider.createBaseParams(false);
        String impSection = buildImpSection();
        String deviceSection = buildDeviceSection();
        String appSection = buildAppSection();
        String data = "{version: 1," + impSection + "," + deviceSection + "," + appSection + "}";
        try {
            data = URLEncoder.encode(SecureKit.encode(SecureKit.encrypt(data.getBytes(), NewsfeedInsertUtil.encryptKey.getBytes())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuilder urlBuilder = new StringBuilder("");
        urlBuilder.append("http://feed-ads.example/feed/newGet?");
        urlBuilder.append("type=");
        urlBuilder.append(type);
        urlBuilder.append("&sid=");
        urlBuilder.append(NewsfeedInsertUtil.SID);
        urlBuilder.append("&data=");
        urlBuilder.append(data);
        new StringBuilder("向服务发请求url = ").append(urlBuilder.toString());
        String url = urlBuilder.toString();
        INetRequest httpRequestWrapper = new HttpRequestWrapper();
        httpRequestWrapper.setUrl(url);
        httpRequestWrapper.setJsonParams(params);
        httpRequestWrapper.setResponse(iNetResponse);
        httpRequestWrapper.setType(4);
        httpRequestWrapper.setSecretKey(ServiceProvider.secretKey);
        HttpProviderWrapper.getInstance().enqueue(httpRequestWrapper, 1);
    }

    /**
     * Enqueues a request for a caller-built URL and params, using the same type, secret key and
     * queue call as requestAd.
     */
    private static void sendRequest(String url, JsonObject params, int i, INetResponse iNetResponse) {
        INetRequest httpRequestWrapper = new HttpRequestWrapper();
        httpRequestWrapper.setUrl(url);
        httpRequestWrapper.setJsonParams(params);
        httpRequestWrapper.setResponse(iNetResponse);
        httpRequestWrapper.setType(4);
        httpRequestWrapper.setSecretKey(ServiceProvider.secretKey);
        HttpProviderWrapper.getInstance().enqueue(httpRequestWrapper, 1);
    }
}
