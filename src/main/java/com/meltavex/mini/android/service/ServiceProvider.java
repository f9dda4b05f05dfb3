package com.meltavex.mini.android.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.UploadVoiceModel;
import com.meltavex.mini.android.comment.BaseCommentFragment$DeleteCommentParameters;
import com.meltavex.mini.android.contact.Contact;
import com.meltavex.mini.android.contact.Contact$EMail;
import com.meltavex.mini.android.contact.Contact$Phone;
import com.meltavex.mini.android.inform.InformFragment$InformParams;
import com.meltavex.mini.android.lbsgroup.model.VoteItemInfo;
import com.meltavex.mini.android.log.LogInfo;
import com.meltavex.mini.android.loginfree.LoginStatusListener;
import com.meltavex.mini.android.newsfeed.NewsfeedRequest;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BlogRequest;
import com.meltavex.mini.android.queue.BlogRequestModel;
import com.meltavex.mini.android.queue.GroupRequest;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.queue.QueueManager;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.http.HttpProviderWrapper;
import com.meltavex.mini.net.http.HttpRequestWrapper;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonBytes;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The app's API calls. Each call builds its parameters on top of getBaseParams and hands them to
 * dispatch: sent at once to apiBaseUrl + "/" + the method path, or, in batch mode, returned unsent
 * with the method name among the parameters, for runBatch to send together with others.
 *
 * The base URLs come from the app's "base_url" setting through ConstantUrls, and the debug tools
 * (or a run on this machine) replace them through setBaseUrl and the other setters.
 */
public class ServiceProvider {
    // ---------------------------------------------------------------------------------------
    // Session, keys and hosts
    // ---------------------------------------------------------------------------------------

    public static String apiKey = readApiKey();
    public static String secretKey = "";
    public static String sessionKey = "";
    /** The key the account server hands back for a later token login. */
    public static String srtKey = "";
    public static String loginToken = "";
    public static int loginCount;
    public static LoginStatusListener loginStatusListener;

    public static String apiBaseUrl = getDefaultBaseUrl();
    private static String mediaUrl = ConstantUrls.emotionAliasUrl;
    private static String webUrl = ConstantUrls.skinAliasUrl;
    private static String imageUrl = ConstantUrls.friendListAliasUrl;
    private static String videoUploadServer = ConstantUrls.uploadUrl;
    /** Host and path of the API server, as the inner game client reads them. */
    public static String serverHost = hostOf(apiBaseUrl);
    public static String serverPath = pathOf(apiBaseUrl);

    static {
        // RequestManager's calls go to the same server.
        ConstantUrls.mobileApiAliasUrl = apiBaseUrl;
    }

    private static final int MAX_SIG_VALUE_LENGTH = 50;
    /** Terminal type of the Android client. */
    private static final int CLIENT_TYPE = 2;
    /** The multipart boundary HttpProviderWrapper declares for type 2 requests. */
    private static final String BOUNDARY = "FlPm4LpSXsE";
    private static Handler mainHandler;

    private static String readApiKey() {
        try {
            return RenrenApplication.getContext().getResources().getString(2131755373);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The API server that the app's own "base_url" setting names: a domain gives the app's usual
     * api.m host (as ConstantUrls builds it); a full address (http://host:port) is used as the
     * server itself, with the API under /api.
     */
    public static String getDefaultBaseUrl() {
        String setting = null;
        try {
            setting = SharedPrefHelper.getStringWithDefault("base_url", null);
        } catch (Exception e) {
            // No application context yet: the built-in address.
        }
        if (setting != null && (setting.startsWith("http://") || setting.startsWith("https://"))) {
            return setting.endsWith("/") ? setting + "api" : setting + "/api";
        }
        return ConstantUrls.mobileApiSecondaryUrl;
    }

    public static String getBaseUrl() {
        return apiBaseUrl;
    }

    public static String getSecondaryBaseUrl() {
        return ConstantUrls.emotionUrl;
    }

    public static String getTertiaryBaseUrl() {
        return ConstantUrls.skinUrl;
    }

    public static String getQuaternaryBaseUrl() {
        return ConstantUrls.friendListUrl;
    }

    public static String getQuinaryBaseUrl() {
        return ConstantUrls.paymentUrl;
    }

    public static String getSenaryBaseUrl() {
        return mediaUrl;
    }

    public static String getSeptenaryBaseUrl() {
        return webUrl;
    }

    public static String getOctonaryBaseUrl() {
        return imageUrl;
    }

    public static String getVideoUploadServer() {
        return videoUploadServer;
    }

    /** Points every API call (and RequestManager's) at the given server. */
    public static void setBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        apiBaseUrl = url;
        ConstantUrls.mobileApiAliasUrl = url;
        serverHost = hostOf(url);
        serverPath = pathOf(url);
    }

    public static void setMediaUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            mediaUrl = url;
            ConstantUrls.emotionAliasUrl = url;
        }
    }

    public static void setWebUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            webUrl = url;
            ConstantUrls.skinAliasUrl = url;
        }
    }

    public static void setImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            imageUrl = url;
            ConstantUrls.friendListAliasUrl = url;
        }
    }

    public static void setSecureUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            ConstantUrls.paymentBaseUrl = url;
        }
    }

    public static void setStaticUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            videoUploadServer = url;
        }
    }

    private static String hostOf(String url) {
        if (url == null) {
            return "";
        }
        int start = url.indexOf("://");
        start = start < 0 ? 0 : start + 3;
        int end = url.indexOf('/', start);
        return end < 0 ? url.substring(start) : url.substring(start, end);
    }

    private static String pathOf(String url) {
        if (url == null) {
            return "";
        }
        int start = url.indexOf("://");
        start = start < 0 ? 0 : start + 3;
        int end = url.indexOf('/', start);
        return end < 0 ? "" : url.substring(end);
    }

    // ---------------------------------------------------------------------------------------
    // Parameters, signature, requests
    // ---------------------------------------------------------------------------------------

    /**
     * The fields every call carries. A request inside a batch carries none of them: the batch
     * request itself does. withSession false leaves the session key out (calls made before login).
     */
    public static JsonObject getBaseParams(boolean batchRun, boolean withSession) {
        JsonObject params = new JsonObject();
        if (batchRun) {
            return params;
        }
        params.put("api_key", apiKey);
        params.put("call_id", System.currentTimeMillis());
        params.put("v", "1.0");
        if (withSession && !TextUtils.isEmpty(sessionKey)) {
            params.put("session_key", sessionKey);
        }
        params.put("client_info", getClientInfo());
        return params;
    }

    private static JsonObject getBaseParams(boolean batchRun) {
        return getBaseParams(batchRun, true);
    }

    /** Device and app description sent with every call. */
    public static String getClientInfo() {
        JsonObject info = new JsonObject();
        info.put("imsi", "" + Variables.IMSI);
        info.put("imei", "" + Variables.IMEI);
        info.put("os", Build.VERSION.SDK_INT + "_" + Build.VERSION.RELEASE);
        info.put("screen", "" + Variables.screenSizeText);
        info.put("from", AppConfig.getFromId());
        info.put("uniqid", getUniqueDeviceId());
        info.put("version", AppConfig.getVersionName());
        info.put("mac", "" + Variables.macAddress);
        info.put("terminal_type", 2L);
        info.put("os_type", 11L);
        info.put("model", "" + Build.MODEL);
        return info.toJsonString();
    }

    /** The device id saved on first use, so that it stays the same between runs. */
    public static String getUniqueDeviceId() {
        if (!TextUtils.isEmpty(Variables.IMEI)) {
            return Variables.IMEI;
        }
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RenrenApplication.getContext());
            String id = prefs.getString("unique_device_id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("unique_device_id", id).commit();
            }
            return id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The signature of "key=value" pairs: sorted, joined, followed by the secret and hashed with
     * MD5 into lower-case hex.
     */
    public static String computeSig(String[] pairs, String secret) {
        String[] sorted = pairs.clone();
        Arrays.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (String pair : sorted) {
            sb.append(pair);
        }
        sb.append(secret == null ? "" : secret);
        return md5(sb.toString());
    }

    /** A null secret signs with the session's secret key. */
    public static String signParams(String[] pairs, String secret) {
        return computeSig(pairs, secret == null ? secretKey : secret);
    }

    /** Signs every parameter of a JsonObject, each value cut to its first 50 characters. */
    public static String getSig(JsonObject params) {
        String[] keys = params.getKeys();
        String[] pairs = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            String value = params.getValue(keys[i]).toString();
            if (value.length() > MAX_SIG_VALUE_LENGTH) {
                value = value.substring(0, MAX_SIG_VALUE_LENGTH);
            }
            pairs[i] = keys[i] + "=" + value;
        }
        return signParams(pairs, null);
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** A request for url with the given params; it signs itself with the secret key when sent. */
    public static INetRequest createRequest(String url, JsonObject params, INetResponse response) {
        HttpRequestWrapper request = new HttpRequestWrapper();
        request.setUrl(url);
        request.setJsonParams(params);
        request.setResponse(response);
        request.setSecretKey(secretKey);
        return request;
    }

    public static INetRequest buildRequest(String url, JsonObject params, INetResponse response) {
        return createRequest(url, params, response);
    }

    public static void sendRequest(INetRequest request) {
        if (request != null) {
            HttpProviderWrapper.getInstance().enqueue(request, request.getPriority());
        }
    }

    /**
     * Sends a built call, or returns it unsent in batch mode. In a batch the method name goes into
     * the params and the request goes to the base URL; otherwise the name becomes the path
     * ("friends.getFriends" -> apiBaseUrl + "/friends/getFriends") and null is returned.
     */
    private static INetRequest dispatch(String method, JsonObject params, INetResponse response, boolean batchRun) {
        // A file among the params (put as bytes) makes the call an upload.
        String[] keys = params.getKeys();
        for (String key : keys) {
            if (params.getValue(key) instanceof JsonBytes) {
                byte[] file = params.getBytes(key);
                JsonObject rest = new JsonObject();
                for (String other : keys) {
                    if (!other.equals(key)) {
                        rest.putValue(other, params.getValue(other));
                    }
                }
                return dispatchUpload(method, rest, file, response);
            }
        }
        if (batchRun) {
            params.put("method", method);
            return createRequest(apiBaseUrl, params, response);
        }
        params.put("gz", "compression");
        sendRequest(createRequest(apiBaseUrl + "/" + method.replace('.', '/'), params, response));
        return null;
    }

    private static INetRequest dispatch(String method, JsonObject params, INetResponse response) {
        return dispatch(method, params, response, false);
    }

    /**
     * Sends a hot-list call with its type and page as the request's extra (current_type,
     * current_page), where the hotspot page's reply handler reads them.
     */
    private static INetRequest dispatchHotList(String method, JsonObject params, INetResponse response, int type, int page) {
        Bundle extra = new Bundle();
        extra.putInt("current_type", type);
        extra.putInt("current_page", page);
        params.put("gz", "compression");
        INetRequest request = createRequest(apiBaseUrl + "/" + method.replace('.', '/'), params, response);
        request.setExtra(extra);
        sendRequest(request);
        return null;
    }

    /**
     * Sends a call whose caller waits on the upload queue's listener: the request is a queue
     * request, and the reply goes to the listener (without a queue model).
     */
    private static INetRequest dispatchQueued(String method, JsonObject params, final QueueCommend$OnResponseListener listener) {
        params.put("gz", "compression");
        sendRequest(queueRequest(new BaseRequest(), 0L, method, params, null, new QueueListenerResponse(listener)));
        return null;
    }

    /** Hands a reply to an upload queue listener. */
    private static final class QueueListenerResponse implements INetResponse {
        private final QueueCommend$OnResponseListener listener;

        QueueListenerResponse(QueueCommend$OnResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(INetRequest request, JsonValue value) {
            if (listener != null) {
                listener.onResponse((BaseRequest) request, value, null);
            }
        }
    }

    /**
     * Sends the given batch-built requests as one "batch.run" call; the reply is handed out to
     * each request by its method name.
     */
    public static void runBatch(INetRequest... requests) {
        sendBatchRequest(requests, false);
    }

    public static void runBatchWithFlag(INetRequest[] requests, boolean foreground) {
        sendBatchRequest(requests, foreground);
    }

    /** foreground sends the batch ahead of the queued requests (as after a login). */
    public static void sendBatchRequest(INetRequest[] requests, boolean foreground) {
        if (requests == null) {
            return;
        }
        INetRequest[] present = removeNulls(requests);
        if (present.length == 0) {
            return;
        }
        JsonArray feed = new JsonArray();
        for (INetRequest request : present) {
            feed.addValue(request.getJsonParams());
        }
        JsonObject params = getBaseParams(false, true);
        params.put("method_feed", feed.toJsonString());
        params.put("gz", "compression");
        if (foreground) {
            HttpProviderWrapper.getInstance().execute(createRequest(apiBaseUrl + "/batch/run", params, new ServiceProvider$14(present)), false);
        } else {
            sendRequest(createRequest(apiBaseUrl + "/batch/run", params, new ServiceProvider$1(present)));
        }
    }

    private static INetRequest[] removeNulls(INetRequest[] requests) {
        int count = 0;
        for (INetRequest request : requests) {
            if (request != null) {
                count++;
            }
        }
        INetRequest[] present = new INetRequest[count];
        int i = 0;
        for (INetRequest request : requests) {
            if (request != null) {
                present[i++] = request;
            }
        }
        return present;
    }

    /** The phone's contacts as the server matches them: each one's name, phone numbers and email addresses. */
    private static JsonArray contactsJson(Contact[] contacts) {
        JsonArray array = new JsonArray();
        for (Contact contact : contacts) {
            JsonObject json = new JsonObject();
            json.put("name", contact.getUserName());
            JsonArray phones = new JsonArray();
            for (Contact$Phone phone : contact.getPhones()) {
                phones.add(phone.getNumber());
            }
            json.put("phones", phones);
            JsonArray emails = new JsonArray();
            for (Contact$EMail email : contact.getEmails()) {
                emails.add(email.getAddress());
            }
            json.put("emails", emails);
            array.addValue(json);
        }
        return array;
    }

    /** Joins an array or collection into "a,b,c"; other values as their text. */
    private static String join(Object values) {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (values instanceof Collection) {
            for (Object value : (Collection<?>) values) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(value);
            }
        } else if (values.getClass().isArray()) {
            int length = Array.getLength(values);
            for (int i = 0; i < length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append(Array.get(values, i));
            }
        } else {
            sb.append(values);
        }
        return sb.toString();
    }

    /**
     * Sends a call that carries a file: the params and the file go in one multipart body, signed
     * over the params, as a type 2 request to the method's path.
     */
    private static INetRequest dispatchUpload(String method, JsonObject params, byte[] data, INetResponse response) {
        INetRequest request = createRequest(apiBaseUrl + "/" + method.replace('.', '/'), multipartBody(params, data), response);
        request.setType(2);
        sendRequest(request);
        return null;
    }

    /**
     * The body of a file upload, under the "data" key that type 2 requests send as is: one part per
     * param, then "sig" over the params (values cut to 50 characters), then the file.
     */
    private static JsonObject multipartBody(JsonObject params, byte[] data) {
        String[] keys = params.getKeys();
        String[] pairs = new String[keys.length];
        StringBuilder head = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            String value = params.getValue(keys[i]).toString();
            pairs[i] = keys[i] + "=" + (value.length() > MAX_SIG_VALUE_LENGTH ? value.substring(0, MAX_SIG_VALUE_LENGTH) : value);
            appendPart(head, keys[i], value);
        }
        appendPart(head, "sig", signParams(pairs, null));
        head.append("--").append(BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data;name=\"data\";filename=\"").append(System.currentTimeMillis()).append(".jpg\"\r\n")
                .append("Content-Type: application/octet-stream\r\n\r\n");
        JsonObject body = new JsonObject();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(head.toString().getBytes("UTF-8"));
            if (data != null) {
                out.write(data);
            }
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            body.put("data", out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * A request for the upload queue, built but not sent: the queue sends it in its turn. With a
     * file it carries a multipart body (type 2).
     */
    private static <T extends BaseRequest> T queueRequest(T request, long groupId, String method, JsonObject params, byte[] data, INetResponse response) {
        request.setGroupId(groupId);
        request.setUrl(apiBaseUrl + "/" + method.replace('.', '/'));
        request.setSecretKey(secretKey);
        request.setResponse(response);
        if (data != null || method.contains("Upload")) {
            request.setJsonParams(multipartBody(params, data));
            request.setType(2);
        } else {
            request.setJsonParams(params);
        }
        return request;
    }

    /** A GET address for the method with the params (and their signature) in the query. */
    private static String buildUrl(String method, JsonObject params) {
        String[] keys = params.getKeys();
        StringBuilder sb = new StringBuilder(apiBaseUrl).append('/').append(method.replace('.', '/')).append('?');
        for (String key : keys) {
            sb.append(key).append('=').append(Uri.encode(params.getValue(key).toString())).append('&');
        }
        return sb.append("sig=").append(getSig(params)).toString();
    }

    private static void appendPart(StringBuilder sb, String key, String value) {
        sb.append("--").append(BOUNDARY).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(key).append("\"\r\n\r\n")
                .append(value).append("\r\n");
    }

    private static void postOnMain(Runnable runnable) {
        synchronized (ServiceProvider.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    /** Puts a value of any type: numbers, text and JSON as they are, the phone's contacts as JSON, other arrays and lists joined by commas, maps as JSON; null is left out. */
    private static void putParam(JsonObject params, String key, Object value) {
        if (value == null) {
            return;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            params.put(key, ((Number) value).longValue());
        } else if (value instanceof Number) {
            params.put(key, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            params.put(key, ((Boolean) value).booleanValue());
        } else if (value instanceof JsonValue) {
            params.put(key, ((JsonValue) value).toJsonString());
        } else if (value instanceof byte[]) {
            params.put(key, (byte[]) value);
        } else if (value instanceof Contact[]) {
            params.put(key, contactsJson((Contact[]) value).toJsonString());
        } else if (value instanceof Collection || value.getClass().isArray()) {
            params.put(key, join(value));
        } else if (value instanceof Map) {
            JsonObject json = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                json.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            params.put(key, json.toJsonString());
        } else {
            params.put(key, value.toString());
        }
    }

    // ---- Reading replies

    private static long errorCode(JsonObject json) {
        return json != null && json.containsKey("error_code") ? json.getNum("error_code") : 0L;
    }

    /** True when the reply carries no error code. */
    public static boolean isSuccess(JsonObject json) {
        return json != null && !json.containsKey("error_code");
    }

    public static boolean isResponseValid(JsonObject json) {
        return isSuccess(json);
    }

    public static boolean isValidResponse(JsonObject json) {
        return isSuccess(json);
    }

    public static boolean noError(JsonObject json) {
        return isSuccess(json);
    }

    public static boolean noSessionError(JsonObject json) {
        return isSuccess(json);
    }

    /** False for error 10, the server's own failure. */
    public static boolean isNotErrorCode10(JsonObject json) {
        return errorCode(json) != 10L;
    }

    public static boolean noServerError(JsonObject json) {
        return isNotErrorCode10(json);
    }

    /** False for error 200, no permission for the result. */
    public static boolean isNotErrorCode200(JsonObject json) {
        return errorCode(json) != 200L;
    }

    public static boolean noResultError(JsonObject json) {
        return isNotErrorCode200(json);
    }

    /** False for error -99, no network. */
    public static boolean isNotErrorCodeMinus99(JsonObject json) {
        return errorCode(json) != -99L;
    }

    /** True unless the reply says the user may not see the content (error 200). */
    public static boolean checkPermission(JsonObject json) {
        return isNotErrorCode200(json);
    }

    public static String getErrorMessage(JsonObject json) {
        return json == null ? null : json.getString("error_msg");
    }

    // ---- Session

    public static JsonObject createBaseParams(boolean batchRun) {
        return getBaseParams(batchRun, true);
    }

    public static void setLoginStatusListener(LoginStatusListener listener) {
        loginStatusListener = listener;
    }

    /** Forgets the session on logout. */
    public static void resetSecretKey() {
        sessionKey = "";
        secretKey = "";
        srtKey = "";
        loginToken = "";
    }

    /** The Android client's terminal type, as sent in client_info. */
    public static int getClientType() {
        return CLIENT_TYPE;
    }

    /** The extra field uploads send beside the session: the device id under "uniq_id". */
    public static Pair<String, String> getSignaturePair() {
        return new Pair<String, String>("uniq_id", getUniqueDeviceId());
    }

    /** Keeps the session that a login reply hands back, in memory and in the default prefs. */
    public static void saveLoginSession(JsonObject json, Context context) {
        if (json == null) {
            return;
        }
        sessionKey = json.getString("session_key");
        secretKey = json.getString("secret_key");
        if (json.containsKey("srt_key")) {
            srtKey = json.getString("srt_key");
        }
        if (json.containsKey("login_count")) {
            loginCount = (int) json.getNum("login_count");
        }
        Variables.user_id = json.getNum("uid");
        Variables.sessionKey = sessionKey;
        if (json.containsKey("user_name")) {
            Variables.user_name = json.getString("user_name");
        }
        if (json.containsKey("head_url")) {
            Variables.head_url = json.getString("head_url");
        }
        if (json.containsKey("ticket")) {
            Variables.userToken = json.getString("ticket");
        }
        if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("session_key", sessionKey)
                    .putString("secret_key", secretKey)
                    .putLong("uid", Variables.user_id)
                    .commit();
        }
    }

    /** After a login: a one-off location lookup on the main thread, sent on through loginExtra. */
    public static void postToMainHandler() {
        postOnMain(new ServiceProvider$3());
    }

    public static void onLoginCompleted() {
        postToMainHandler();
    }

    // ---- Batches

    public static void batchRun(INetRequest... requests) {
        sendBatchRequest(requests, false);
    }

    public static void sendBatch(INetRequest[] requests) {
        sendBatchRequest(requests, false);
    }

    public static void sendBatchRequests(INetRequest[] requests) {
        sendBatchRequest(requests, false);
    }

    public static void sendBatchRequest(INetRequest... requests) {
        sendBatchRequest(requests, false);
    }

    public static void runBatchRequests(INetRequest[] requests, boolean foreground) {
        sendBatchRequest(requests, foreground);
    }

    // ---- Plain requests

    public static INetRequest requestWithJsonParams(JSONObject values, boolean batchRun, String method, String path, INetResponse response) {
        return sendRequest(values, batchRun, method, path, response);
    }

    public static INetRequest postRequest(JSONObject values, boolean batchRun, String method, String path, INetResponse response) {
        return sendRequest(values, batchRun, method, path, response);
    }

    /** A call that a service class names itself, with its params as an org.json object. */
    public static INetRequest sendRequest(JSONObject values, boolean batchRun, String method, String path, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        Iterator<String> keys = values.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            putParam(params, key, values.opt(key));
        }
        if (batchRun) {
            params.put("method", method);
            return createRequest(apiBaseUrl, params, response);
        }
        params.put("gz", "compression");
        sendRequest(createRequest(apiBaseUrl + path, params, response));
        return null;
    }

    /** Profile fields saved by name: the same call as updateProfile. */
    public static INetRequest sendRequest(int updateType, Map<String, String> values, INetResponse response) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return updateProfile(updateType, json, response);
    }

    /** getAccountById with a handle that can cancel the delivery of the reply. */
    public static ServiceProvider$CommunicationProgress getAccountByIdWithProgress(String account, INetResponse response) {
        ServiceProvider$CommunicationProgress progress = new ServiceProvider$CommunicationProgress(response);
        getAccountById(progress, account);
        return progress;
    }

    // ---- Login

    public static INetRequest login(String account, Object password, int verifyType, String verifyCode, String rsaKey, Context context, LoginStatusListener listener) {
        return passwordLogin(account, password == null ? null : password.toString(), verifyType, verifyCode, rsaKey, context, listener);
    }

    public static INetRequest loginRequest(String account, String password, int verifyType, String captchaId, String rsaKey, Object context, LoginStatusListener listener) {
        return passwordLogin(account, password, verifyType, captchaId, rsaKey, context instanceof Context ? (Context) context : null, listener);
    }

    public static INetRequest loginWithCredentials(Object account, Object password, int verifyType, String verifyCode, String rsaKey, Object context, LoginStatusListener listener) {
        return passwordLogin(account == null ? null : account.toString(), password == null ? null : password.toString(), verifyType, verifyCode, rsaKey, context instanceof Context ? (Context) context : null, listener);
    }

    /** A login with the saved account, without a verify code; the reply carries no account details. */
    public static INetRequest loginWithCredentials(String account, String password, int verifyType, Object rsaKey, Context context, LoginStatusListener listener) {
        JsonObject params = getBaseParams(false, false);
        params.put("user", account);
        params.put("password", password);
        params.put("isverify", verifyType);
        putParam(params, "rkey", rsaKey);
        return dispatch("client.login", params, new ServiceProvider$18(listener, context));
    }

    /** Account and password login; the reply is handled by ServiceProvider$2. */
    private static INetRequest passwordLogin(String account, String password, int verifyType, String verifyCode, String rsaKey, Context context, LoginStatusListener listener) {
        JsonObject params = getBaseParams(false, false);
        params.put("user", account);
        params.put("password", password);
        params.put("isverify", verifyType);
        if (!TextUtils.isEmpty(verifyCode)) {
            params.put("verifycode", verifyCode);
        }
        if (!TextUtils.isEmpty(rsaKey)) {
            params.put("rkey", rsaKey);
        }
        return dispatch("client.login", params, new ServiceProvider$2(listener, account, password, context));
    }

    public static INetRequest thirdPartyLogin(LoginStatusListener listener, boolean batchRun, String openId, int loginType, String thirdToken, Context context) {
        return thirdPartyLogin(listener, batchRun, openId, loginType, thirdToken, 0, 0, null, context);
    }

    public static INetRequest thirdPartyLoginWithAppId(LoginStatusListener listener, boolean batchRun, String openId, int loginType, String thirdToken, int fromVisitor, int visitorType, String appId, Context context) {
        return thirdPartyLogin(listener, batchRun, openId, loginType, thirdToken, fromVisitor, visitorType, appId, context);
    }

    public static INetRequest loginThirdParty(LoginStatusListener listener, boolean batchRun, String openId, long loginType, String thirdToken, Context context) {
        return thirdPartyLogin(listener, batchRun, openId, (int) loginType, thirdToken, 0, 0, null, context);
    }

    /** A login with another platform's token; the reply is handled by ServiceProvider$17. */
    private static INetRequest thirdPartyLogin(LoginStatusListener listener, boolean batchRun, String openId, int loginType, String thirdToken, int fromVisitor, int visitorType, String appId, Context context) {
        JsonObject params = getBaseParams(batchRun, false);
        params.put("open_id", openId);
        params.put("login_type", loginType);
        params.put("access_token", thirdToken);
        params.put("from_visitor", fromVisitor);
        params.put("visitor_type", visitorType);
        if (appId != null) {
            params.put("app_id", appId);
        }
        return dispatch("client.thirdPartyLogin", params, new ServiceProvider$17(listener, openId, loginType, openId, context), batchRun);
    }

    /** Creates an account from another platform's login; the reply is handled by ServiceProvider$4. */
    public static INetRequest createThirdParty(LoginStatusListener listener, boolean batchRun, String openId, int loginType, String accessToken, int gender, int fromVisitor, Object name, Context context) {
        JsonObject params = getBaseParams(batchRun, false);
        params.put("open_id", openId);
        params.put("login_type", loginType);
        params.put("access_token", accessToken);
        params.put("gender", gender);
        params.put("from_visitor", fromVisitor);
        putParam(params, "name", name);
        return dispatch("client.createThirdParty", params, new ServiceProvider$4(listener, context), batchRun);
    }

    /** Binds another platform's login to an account; result 0 is success (ServiceProvider$16). */
    public static INetRequest bindThirdParty(LoginStatusListener listener, boolean batchRun, String openId, int loginType, String thirdToken, String account, String password, String rsaToken) {
        JsonObject params = getBaseParams(batchRun);
        params.put("open_id", openId);
        params.put("login_type", loginType);
        params.put("access_token", thirdToken);
        params.put("user", account);
        params.put("password", password);
        if (!TextUtils.isEmpty(rsaToken)) {
            params.put("rkey", rsaToken);
        }
        return dispatch("client.bindThirdParty", params, new ServiceProvider$16(listener), batchRun);
    }

    /** Sends the location found after a login (micro-degrees). */
    public static INetRequest loginExtra(INetResponse response, String extra, long latitude, long longitude) {
        JsonObject params = getBaseParams(false);
        params.put("extra", extra);
        params.put("lat_gps", latitude);
        params.put("lon_gps", longitude);
        return dispatch("client.loginExtra", params, response);
    }

    /** Registers the push token of this device with the logged-in account. */
    public static INetRequest addLoginToken(boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("token", Variables.userToken == null ? "" : Variables.userToken);
        params.put("uniq_id", getUniqueDeviceId());
        return dispatch("client.addLoginToken", params, null, batchRun);
    }

    /** The client settings (tab list, feature flags); ServiceProvider$13 applies them. */
    public static INetRequest getClientTabList(boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("client.getClientTabList", params, new ServiceProvider$13(), batchRun);
    }

    /** The plug-in switches; ServiceProvider$12 applies the plug page one. */
    public static INetRequest getPlugList(boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("client.getPlugList", params, new ServiceProvider$12(), batchRun);
    }

    /** Friends' birthdays, handed to NewsBirthdayHelper (ServiceProvider$11). */
    public static INetRequest getFriendsBirthdayList() {
        JsonObject params = getBaseParams(false);
        return dispatch("friends.getBirthdayList", params, new ServiceProvider$11());
    }

    // ---- Posts that go through the upload queue

    private static void enqueue(Runnable task) {
        QueueManager.getInstance().getExecutor().execute(task);
    }

    /** A status; the queue sends it (ServiceProvider$5). */
    public static INetRequest publishStatus(String content, String emotionName, long targetUserId, String targetName, String targetHeadUrl, int targetType, Object extra, JsonObject place, String statistic, int htf, int privacy, QueueCommend$OnResponseListener listener) {
        enqueue(new ServiceProvider$5(content, emotionName, targetUserId, targetName, targetHeadUrl, null, place, statistic, privacy, htf, listener, targetType));
        return null;
    }

    /** A status to a group; the queue sends it (ServiceProvider$6). */
    public static INetRequest publishGroupStatus(String content, long groupId, int sourceType, INetResponse response, boolean visible, QueueCommend$OnResponseListener listener) {
        enqueue(new ServiceProvider$6(content, response, groupId, sourceType, visible, listener));
        return null;
    }

    /** A forward of a status; the queue sends it (ServiceProvider$7). */
    public static INetRequest forwardStatus(String text, String comment, Object statusId, Object ownerId, boolean isRetry, boolean syncToGroup, Object visible, boolean batchRun, QueueCommend$OnResponseListener listener, Object extra) {
        enqueue(new ServiceProvider$7(text, toLong(statusId), toLong(ownerId), isRetry, syncToGroup, null, Boolean.TRUE.equals(visible), extra instanceof JsonObject ? (JsonObject) extra : null, comment, listener));
        return null;
    }

    /** A link share; the queue sends it (ServiceProvider$8). */
    public static INetRequest shareLink(String comment, String title, String description, String url, int shareType, String imageUrl, String summary, int width, int height, String source, String sourceUrl, String author, Object response) {
        return shareLinkAsPage(comment, title, description, url, shareType, imageUrl, summary, width, height, source, sourceUrl, author, 0L, response);
    }

    public static INetRequest shareLinkAsPage(String comment, String title, String description, String url, int shareType, String imageUrl, String summary, int width, int height, String source, String sourceUrl, String author, long targetUserId, Object response) {
        enqueue(new ServiceProvider$8(title, description, url, shareType, imageUrl, summary, width, height, source, sourceUrl, author, targetUserId, response instanceof INetResponse ? (INetResponse) response : null, comment));
        return null;
    }

    /** A share of a resource; the queue sends it (ServiceProvider$9). */
    public static INetRequest queueShare(Object comment, Object shareId, Object originId, int shareKind, int sourceType, String summary, Object url, long targetUserId, long ownerId, int shareMode, Object visible, boolean batchRun, QueueCommend$OnResponseListener listener, Object extra) {
        enqueue(new ServiceProvider$9(toLong(shareId), toLong(originId), shareKind, sourceType, shareMode, summary, url == null ? null : url.toString(), targetUserId, ownerId, null, Boolean.TRUE.equals(visible), extra instanceof JsonObject ? (JsonObject) extra : null, comment == null ? null : comment.toString(), listener));
        return null;
    }

    /** A share with a location; the queue sends it (ServiceProvider$10). */
    public static INetRequest queueCommunication(String comment, long userId, long ownerId, int shareType, long shareFlag, String title, Object url, long latitude, long longitude, int shareMode, Object isPrivate, boolean batchRun, Object listener, JsonObject extra) {
        enqueue(new ServiceProvider$10(userId, ownerId, shareType, (int) shareFlag, shareMode, title, url == null ? null : url.toString(), latitude, longitude, listener instanceof INetResponse ? (INetResponse) listener : null, Boolean.TRUE.equals(isPrivate), title, extra, comment, listener instanceof QueueCommend$OnResponseListener ? (QueueCommend$OnResponseListener) listener : null));
        return null;
    }

    private static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    // ---- Short names that some callers use for the calls above

    /** A comment on a share (the call postShareComment makes). */
    public static INetRequest a(int templateId, long shareId, Object ownerId, String content, INetResponse response, Object networkStatus, Object extra) {
        JsonObject params = getBaseParams(false);
        params.put("template_id", templateId);
        params.put("share_id", shareId);
        putParam(params, "owner_id", ownerId);
        params.put("content", content);
        putParam(params, "network_status", networkStatus);
        putParam(params, "extra", extra);
        return dispatch("share.postShareComment", params, response);
    }

    /** The same call as getGameScoreList. */
    public static INetRequest a(long sourceId, int sourceType, int offset, int page, int pageSize, INetResponse response, boolean batchRun) {
        return getGameScoreList(sourceId, sourceType, offset, page, pageSize, response, batchRun);
    }

    /** The same call as getKvList. */
    public static INetRequest u(boolean batchRun, INetResponse response) {
        return getKvList(batchRun, response);
    }

    /** The same call as getWeekStarRankDetail. */
    public static INetRequest getWeekStarInfo(long playerId, boolean flag, INetResponse response) {
        return getWeekStarRankDetail(playerId, flag, response);
    }

    /** The same call as requestGiftList: the gifts of the given types, with their visibility. */
    public static INetRequest getConfigByTypes(String types, boolean flag, INetResponse response) {
        return requestGiftList(types, flag, response);
    }

    /** The same call as requestGiftList. */
    public static INetRequest getConfigData(String types, boolean flag, INetResponse response) {
        return requestGiftList(types, flag, response);
    }

    /** The same call as requestGiftList. */
    public static INetRequest getConfigNumData(String types, boolean flag, INetResponse response) {
        return requestGiftList(types, flag, response);
    }

    /** The same call as requestGiftList. */
    public static INetRequest getLiveConfig(String types, boolean flag, INetResponse response) {
        return requestGiftList(types, flag, response);
    }

    /** The same call as getClientConfig (a config value by key). */
    public static INetRequest getLiveConfig(boolean batchRun, String key, String defaultValue, INetResponse response) {
        return getClientConfig(batchRun, key, defaultValue, response);
    }

    /** The same call as getClientConfig. */
    public static INetRequest getServerConfig(boolean batchRun, String key, String defaultValue, INetResponse response) {
        return getClientConfig(batchRun, key, defaultValue, response);
    }

    /** The same call as getLiveActivity (the host's activity decorations). */
    public static INetRequest getWalletInfo(INetResponse response, boolean batchRun, long playerId) {
        return getLiveActivity(response, batchRun, playerId);
    }

    /** The same call as getLiveActivity. */
    public static INetRequest getPlayerState(INetResponse response, boolean batchRun, long playerId) {
        return getLiveActivity(response, batchRun, playerId);
    }

    /** The same call as createFansPrivateGroup. */
    public static INetRequest getPlayerProfile(boolean batchRun, Object value, long playerId) {
        return createFansPrivateGroup(batchRun, value, playerId);
    }

    /** The same call as createFansPrivateGroup. */
    public static INetRequest getPlayerExtra(boolean batchRun, Object value, long playerId) {
        return createFansPrivateGroup(batchRun, value, playerId);
    }

    /** The same call as getPlayerLoverGift. */
    public static INetRequest getRankList(boolean batchRun, INetResponse response, long playerId) {
        return getPlayerLoverGift(batchRun, response, playerId);
    }

    /** The same call as getPlayerLoverGift. */
    public static INetRequest getPlayerList(boolean batchRun, INetResponse response, long playerId) {
        return getPlayerLoverGift(batchRun, response, playerId);
    }

    /** The same call as fetchPlayerHotRank (the host's rank in the activity). */
    public static INetRequest getActivityInfo(INetResponse response, boolean flag, int type, long playerId) {
        return fetchPlayerHotRank(response, flag, type, playerId);
    }

    /** The same call as getLinkInfo: the two sides of the room's connection. */
    public static INetRequest getLiveRoomInfoText(int playerId, long roomId, INetResponse response, boolean flag) {
        return getLinkInfo(playerId, roomId, response, flag);
    }

    /** The same call as getLinkInfo. */
    public static INetRequest loadPkInfo(int playerId, long roomId, INetResponse response, boolean flag) {
        return getLinkInfo(playerId, roomId, response, flag);
    }

    /** The same call as getFollowTipState. */
    public static INetRequest getFollowHint(boolean flag, long playerId, long roomId, INetResponse response) {
        return getFollowTipState(flag, playerId, roomId, response);
    }

    /** The same call as addComment (a comment in a live room). */
    public static INetRequest sendComment(long userId, long roomId, int type, String content, long keyState, INetResponse response, JsonObject extra, boolean flag1, boolean flag) {
        return addComment(userId, roomId, type, content, keyState, response, extra, flag1, flag);
    }

    // ---- Comments

    /**
     * Deletes a comment; where the comment hangs (blog, photo, place, short video, status, another
     * comment, share, voice status) picks the call.
     */
    public static INetRequest deleteComment(INetResponse response, BaseCommentFragment$DeleteCommentParameters parameters, boolean batchRun) {
        String method;
        switch (ServiceProvider$19.$SwitchMap$com$renren$mini$android$comment$BaseCommentFragment$DeleteCommentParameters$CommentFrom[parameters.commentFrom.ordinal()]) {
            case 1:
                method = "blog.removeComment";
                break;
            case 2:
                method = "photos.removeComment";
                break;
            case 3:
                method = "place.removeComment";
                break;
            case 4:
                method = "shortvideo.removeComment";
                break;
            case 5:
                method = "status.removeComment";
                break;
            case 6:
                method = "comment.deleteComment";
                break;
            case 7:
                method = "share.removeComment";
                break;
            case 8:
                method = "voice.removeComment";
                break;
            default:
                return null;
        }
        JsonObject params = getBaseParams(batchRun);
        params.put("id", parameters.id);
        putParam(params, "comment_id", parameters.commentId);
        putParam(params, "source_id", parameters.sourceId);
        putParam(params, "owner_id", parameters.ownerId);
        putParam(params, "user_id", parameters.userId);
        params.put("uid", parameters.uid);
        if (parameters.type != 0) {
            params.put("type", parameters.type);
        }
        return dispatch(method, params, response, batchRun);
    }

    // ---- Plain addresses (images, files, pages)

    /**
     * Fetches an address as it is; type is the request type HttpProviderWrapper reads (1 and 3:
     * a download with progress, 4 and 9: a plain GET).
     */
    private static INetRequest fetchUrl(String url, INetResponse response, int type) {
        INetRequest request = createRequest(url, null, response);
        request.setType(type);
        sendRequest(request);
        return request;
    }

    public static INetRequest sendHttpRequest(String url, Object listener, int type) {
        return fetchUrl(url, listener instanceof INetResponse ? (INetResponse) listener : null, type);
    }

    public static INetRequest sendUrlRequest(Object url, INetResponse response, int type) {
        return fetchUrl(url == null ? null : url.toString(), response, type);
    }

    public static INetRequest downloadImage(String url, INetResponse response, int type) {
        return fetchUrl(url, response, type);
    }

    public static INetRequest downloadFile(String url, INetResponse response, int type) {
        return fetchUrl(url, response, type);
    }

    public static INetRequest sendGetRequest(String url, INetResponse response) {
        return fetchUrl(url, response, 1);
    }

    public static INetRequest requestVoiceDownload(Object voiceUrl, INetResponse response) {
        return fetchUrl(voiceUrl == null ? null : voiceUrl.toString(), response, 9);
    }

    // ---- API calls: the params from the arguments, sent at once or (batchRun) returned for runBatch

    public static INetRequest abuseReport(String title, String content, String reportUrl, int value1, String text, Object value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "title", title);
        putParam(params, "content", content);
        putParam(params, "report_url", reportUrl);
        params.put("value1", value1);
        putParam(params, "text", text);
        putParam(params, "value", value);
        return dispatch("users.abuseReport", params, response);
    }

    public static INetRequest acceptFriend(long userId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("friends.acceptFriend", params, response);
    }

    public static INetRequest acceptFriendRequest(long userId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("friends.acceptFriend", params, response);
    }

    public static INetRequest activeClient(Object deviceId, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "device_id", deviceId);
        params.put("value", value);
        return dispatch("client.activeClient", params, response);
    }

    public static INetRequest addAlbumComment(Object albumId, long value1, Object ownerId, long value2, String content, int value3, INetResponse response, boolean flag, Object value, JsonObject json) {
        JsonObject params = getBaseParams(false);
        putParam(params, "album_id", albumId);
        params.put("value1", value1);
        putParam(params, "owner_id", ownerId);
        params.put("value2", value2);
        putParam(params, "content", content);
        params.put("value3", value3);
        params.put("flag", flag);
        putParam(params, "value", value);
        putParam(params, "json", json);
        return dispatch("photos.addAlbumComment", params, response);
    }

    public static INetRequest addBanType(int action, long id, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("action", action);
        params.put("id", id);
        return dispatch("feed.addBanType", params, response, batchRun);
    }

    public static INetRequest addBlogComment(Object sourceId, Object actorId, long userId, String content, Object arg1, INetResponse response, boolean flag, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        putParam(params, "actor_id", actorId);
        params.put("user_id", userId);
        putParam(params, "content", content);
        putParam(params, "arg1", arg1);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatch("blog.addBlogComment", params, response);
    }

    public static INetRequest addCheckinComment(Object actorId, Object lbsId, String text, long keyState, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "actor_id", actorId);
        putParam(params, "lbs_id", lbsId);
        putParam(params, "text", text);
        params.put("key_state", keyState);
        params.put("flag", flag);
        return dispatch("comment.addCheckinComment", params, response);
    }

    public static INetRequest addCheckinComment(Object actorId, long time, Object feedId, String text1, INetResponse response, String text, JsonObject json) {
        JsonObject params = getBaseParams(false);
        putParam(params, "actor_id", actorId);
        params.put("time", time);
        putParam(params, "feed_id", feedId);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        putParam(params, "json", json);
        return dispatch("comment.addCheckinComment", params, response);
    }

    public static INetRequest addCheckinComment(long ownerId, long replyToId, Object shareId, String text, INetResponse response, boolean flag, JsonObject json) {
        JsonObject params = getBaseParams(false);
        params.put("owner_id", ownerId);
        params.put("reply_to_id", replyToId);
        putParam(params, "share_id", shareId);
        putParam(params, "text", text);
        params.put("flag", flag);
        putParam(params, "json", json);
        return dispatch("comment.addCheckinComment", params, response);
    }

    public static INetRequest addComment(Object userId, Object roomId, int value, String commentString, long keyState, INetResponse response, JsonObject createCommentParams, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        putParam(params, "room_id", roomId);
        params.put("value", value);
        putParam(params, "comment_string", commentString);
        params.put("key_state", keyState);
        putParam(params, "create_comment_params", createCommentParams);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("comment.addComment", params, response);
    }

    public static INetRequest addComment(Object blogId, int uid, int sourceId, String content, int value, int arg1, Object sourceParamsJson, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "blog_id", blogId);
        params.put("uid", uid);
        params.put("source_id", sourceId);
        putParam(params, "content", content);
        params.put("value", value);
        params.put("arg1", arg1);
        putParam(params, "source_params_json", sourceParamsJson);
        params.put("flag", flag);
        return dispatch("comment.addComment", params, response);
    }

    public static INetRequest addComment(Object albumId, Object value1, Object userId, long value2, String text, Object arg1, INetResponse response, boolean flag1, boolean flag, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "album_id", albumId);
        putParam(params, "value1", value1);
        putParam(params, "user_id", userId);
        params.put("value2", value2);
        putParam(params, "text", text);
        putParam(params, "arg1", arg1);
        params.put("flag1", flag1);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatch("comment.addComment", params, response);
    }

    public static INetRequest addCommentTags(Object ownerId, long photoId, String toJsonString, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "owner_id", ownerId);
        params.put("photo_id", photoId);
        putParam(params, "to_json_string", toJsonString);
        return dispatch("comment.addCommentTags", params, response);
    }

    public static INetRequest addFace2FaceFriends(long value1, long value2, int value3, Object value) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        putParam(params, "value", value);
        return dispatch("friends.addFace2FaceFriends", params, null);
    }

    public static INetRequest addFocusFriend(long uid, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("flag", flag);
        return dispatch("friends.addFocusFriend", params, response);
    }

    public static INetRequest addFriend(Object uid, String string, INetResponse response, boolean flag, int htfType, int value1, Object value2, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "uid", uid);
        putParam(params, "string", string);
        params.put("flag", flag);
        params.put("htf_type", htfType);
        params.put("value1", value1);
        putParam(params, "value2", value2);
        putParam(params, "value", value);
        return dispatch("friends.addFriend", params, response);
    }

    public static INetRequest addFriendRequest(Object uid, String addMessage, INetResponse response, boolean flag, int type, int sourceType, String className, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "uid", uid);
        putParam(params, "add_message", addMessage);
        params.put("flag", flag);
        params.put("type", type);
        params.put("source_type", sourceType);
        putParam(params, "class_name", className);
        putParam(params, "value", value);
        return dispatch("friends.addFriend", params, response);
    }

    public static INetRequest addFriends(List ids, INetResponse response, String text) {
        JsonObject params = getBaseParams(false);
        putParam(params, "ids", ids);
        putParam(params, "text", text);
        return dispatch("friends.addFriends", params, response);
    }

    public static INetRequest addLbsComment(long ownerId, Object evaluationId, String text, Object arg1, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("owner_id", ownerId);
        putParam(params, "evaluation_id", evaluationId);
        putParam(params, "text", text);
        putParam(params, "arg1", arg1);
        params.put("flag", flag);
        return dispatch("comment.addLbsComment", params, response);
    }

    public static INetRequest addLike(int value1, Object targetId, long authorId, int value2, int value3, long currentTimeMillis1, long currentTimeMillis, Object value4, INetResponse response, boolean flag, Object value5, int value) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "target_id", targetId);
        params.put("author_id", authorId);
        params.put("value2", value2);
        params.put("value3", value3);
        params.put("current_time_millis1", currentTimeMillis1);
        params.put("current_time_millis", currentTimeMillis);
        putParam(params, "value4", value4);
        params.put("flag", flag);
        putParam(params, "value5", value5);
        params.put("value", value);
        return dispatch("users.addLike", params, response);
    }

    public static INetRequest addLikeUser(int actionType, String targetId, long authorId, int type, int clickCount, long startTime, long curTime, String password, INetResponse response, boolean flag, JsonObject json, int value) {
        JsonObject params = getBaseParams(false);
        params.put("action_type", actionType);
        putParam(params, "target_id", targetId);
        params.put("author_id", authorId);
        params.put("type", type);
        params.put("click_count", clickCount);
        params.put("start_time", startTime);
        params.put("cur_time", curTime);
        putParam(params, "password", password);
        params.put("flag", flag);
        putParam(params, "json", json);
        params.put("value", value);
        return dispatch("users.addLikeUser", params, response);
    }

    public static INetRequest addPageAlbumComment(Object albumId, int ownerId, int value1, String content, int value2, int value, Object statisticsSource, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "album_id", albumId);
        params.put("owner_id", ownerId);
        params.put("value1", value1);
        putParam(params, "content", content);
        params.put("value2", value2);
        params.put("value", value);
        putParam(params, "statistics_source", statisticsSource);
        params.put("flag", flag);
        return dispatch("photos.addPageAlbumComment", params, response);
    }

    public static INetRequest addPageComment(Object value1, int ownerId, int value2, Object content, int value3, int value, Object commentFrom, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value1", value1);
        params.put("owner_id", ownerId);
        params.put("value2", value2);
        putParam(params, "content", content);
        params.put("value3", value3);
        params.put("value", value);
        putParam(params, "comment_from", commentFrom);
        params.put("flag", flag);
        return dispatch("comment.addPageComment", params, response);
    }

    public static INetRequest addPhotoComment(long value1, Object value2, Object ownerId, long value3, Object content, int value, INetResponse response, boolean flag, String source, JsonObject json) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "value2", value2);
        putParam(params, "owner_id", ownerId);
        params.put("value3", value3);
        putParam(params, "content", content);
        params.put("value", value);
        params.put("flag", flag);
        putParam(params, "source", source);
        putParam(params, "json", json);
        return dispatch("photos.addPhotoComment", params, response);
    }

    public static INetRequest addPhotoComment(int value1, Object sourceId, Object uid, long replyId, String content, int value, INetResponse response, boolean flag1, String networkStatus, JsonObject json, int s) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "source_id", sourceId);
        putParam(params, "uid", uid);
        params.put("reply_id", replyId);
        putParam(params, "content", content);
        params.put("value", value);
        params.put("flag1", flag1);
        putParam(params, "network_status", networkStatus);
        putParam(params, "json", json);
        params.put("s", s);
        return dispatch("photos.addPhotoComment", params, response);
    }

    public static INetRequest addPhotoCommentWithDefaults(Object sourceId, Object value, Object actorId, long filterId, String replyContent, Object arg1, INetResponse response, boolean flag1, String networkStatus, JsonObject json) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        putParam(params, "value", value);
        putParam(params, "actor_id", actorId);
        params.put("filter_id", filterId);
        putParam(params, "reply_content", replyContent);
        putParam(params, "arg1", arg1);
        params.put("flag1", flag1);
        putParam(params, "network_status", networkStatus);
        putParam(params, "json", json);
        return dispatch("photos.addPhotoCommentWithDefaults", params, response);
    }

    public static INetRequest addPoi(Object latGps, Object lonGps, Object need2Deflect, Object value, String searchKeyword, String address, String poiType, INetResponse response, Object activity, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "lat_gps", latGps);
        putParam(params, "lon_gps", lonGps);
        putParam(params, "need2_deflect", need2Deflect);
        putParam(params, "value", value);
        putParam(params, "search_keyword", searchKeyword);
        putParam(params, "address", address);
        putParam(params, "poi_type", poiType);
        putParam(params, "activity", activity);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("place.addPoi", params, response);
    }

    public static INetRequest addPoiComment(Object lbsId, Object actorId, long keyState, String text, INetResponse response, boolean flag, JsonObject json) {
        JsonObject params = getBaseParams(false);
        putParam(params, "lbs_id", lbsId);
        putParam(params, "actor_id", actorId);
        params.put("key_state", keyState);
        putParam(params, "text", text);
        params.put("flag", flag);
        putParam(params, "json", json);
        return dispatch("comment.addPoiComment", params, response);
    }

    public static INetRequest addPushToken(Object token, int value1, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "token", token);
        params.put("value1", value1);
        params.put("value", value);
        return dispatch("livevideo.addPushToken", params, response);
    }

    public static INetRequest addShareComment(Object actorId, long paramLong, Object feedId, Object content, INetResponse response, Object source, JsonObject json) {
        JsonObject params = getBaseParams(false);
        putParam(params, "actor_id", actorId);
        params.put("param_long", paramLong);
        putParam(params, "feed_id", feedId);
        putParam(params, "content", content);
        putParam(params, "source", source);
        putParam(params, "json", json);
        return dispatch("share.addShareComment", params, response);
    }

    public static INetRequest addShareComment(Object sourceId1, Object sourceId, long ownerId, String text, INetResponse response, boolean flag, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id1", sourceId1);
        putParam(params, "source_id", sourceId);
        params.put("owner_id", ownerId);
        putParam(params, "text", text);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatch("share.addShareComment", params, response);
    }

    public static INetRequest addShortVideoComment(Object sourceId, String content, Object actorId, long targetId, INetResponse response, boolean flag, Object arg1, String text, JsonObject json) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        putParam(params, "content", content);
        putParam(params, "actor_id", actorId);
        params.put("target_id", targetId);
        params.put("flag", flag);
        putParam(params, "arg1", arg1);
        putParam(params, "text", text);
        putParam(params, "json", json);
        return dispatch("shortvideo.addShortVideoComment", params, response);
    }

    public static INetRequest addShortVideoShareCount(boolean flag, INetResponse response, long videoId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("video_id", videoId);
        return dispatch("shortvideo.addShortVideoShareCount", params, response);
    }

    public static INetRequest addSourceComment(Object sourceId, int uid, int replyId, String content, int value, int ownerId, Object sourceParamsJson, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        params.put("uid", uid);
        params.put("reply_id", replyId);
        putParam(params, "content", content);
        params.put("value", value);
        params.put("owner_id", ownerId);
        putParam(params, "source_params_json", sourceParamsJson);
        params.put("flag", flag);
        return dispatch("comment.addSourceComment", params, response);
    }

    public static INetRequest addSpecialCare(Object userId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("friends.addSpecialCare", params, response);
    }

    public static INetRequest addSpecialFollow(long uid, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("flag", flag);
        return dispatch("friends.addSpecialFollow", params, response);
    }

    public static INetRequest addStatusComment(Object sourceId, Object uid, long replyId, String content, INetResponse response, boolean flag, String text, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        putParam(params, "uid", uid);
        params.put("reply_id", replyId);
        putParam(params, "content", content);
        params.put("flag", flag);
        putParam(params, "text", text);
        putParam(params, "value", value);
        return dispatch("status.addStatusComment", params, response);
    }

    public static INetRequest addToBlacklist(INetResponse response, String text, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("friends.addToBlacklist", params, response);
    }

    public static INetRequest addToBlocklist(INetResponse response, Object userId, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("friends.addToBlocklist", params, response);
    }

    public static INetRequest addVoiceComment(long voiceId, Object userId, long j2, String content, INetResponse response, boolean flag, String text, Object value) {
        JsonObject params = getBaseParams(false);
        params.put("voice_id", voiceId);
        putParam(params, "user_id", userId);
        params.put("j2", j2);
        putParam(params, "content", content);
        params.put("flag", flag);
        putParam(params, "text", text);
        putParam(params, "value", value);
        return dispatch("comment.addVoiceComment", params, response);
    }

    public static INetRequest addVoicePlayCount(Object userId, Object voiceId, int value1, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        putParam(params, "voice_id", voiceId);
        params.put("value1", value1);
        putParam(params, "value", value);
        return dispatch("voice.addVoicePlayCount", params, null);
    }

    public static INetRequest addVoteItem(INetResponse response, long voteId, long groupId, Object itemContents, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("vote_id", voteId);
        params.put("group_id", groupId);
        putParam(params, "item_contents", itemContents);
        params.put("flag", flag);
        return dispatch("vote.addVoteItem", params, response);
    }

    /** Follows the room's host from the live room: the follow that modifyRelation sends (type 1 watches). */
    public static INetRequest addWatch(long playerId, long roomId, int type, INetResponse response, boolean flag, String[] fromTags) {
        return modifyRelation(playerId, type, response, flag, fromTags);
    }

    public static INetRequest answerTriviaQuestion(long questionId, int answerIndex, String text, Object userId, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("question_id", questionId);
        params.put("answer_index", answerIndex);
        putParam(params, "text", text);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("livevideo.answerTriviaQuestion", params, response);
    }

    public static INetRequest answerWhisperHost(long friendId, Object userId, int value, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("friend_id", friendId);
        putParam(params, "user_id", userId);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("livevideo.answerWhisperHost", params, response);
    }

    public static INetRequest areFriends(Object userId1, long userId, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "user_id1", userId1);
        params.put("user_id", userId);
        return dispatch("friends.areFriends", params, response, batchRun);
    }

    public static INetRequest banAdByFromId(boolean flag, String fromId, String text, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "from_id", fromId);
        putParam(params, "text", text);
        return dispatch("ad.banAdByFromId", params, response);
    }

    public static INetRequest banFriend(String text, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("friends.banFriend", params, response);
    }

    public static INetRequest banFriend(INetResponse response, String uids, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "uids", uids);
        params.put("flag", flag);
        return dispatch("friends.banFriend", params, response);
    }

    public static INetRequest batchDeleteShortVideos(INetResponse response, String sb) {
        JsonObject params = getBaseParams(false);
        putParam(params, "sb", sb);
        return dispatch("shortvideo.batchDeleteShortVideos", params, response);
    }

    public static INetRequest becomePageFan(long uid, INetResponse response, boolean flag, int value) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("page.becomePageFan", params, response);
    }

    public static INetRequest becomePageFans(long uid, INetResponse response, boolean flag, int value) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("page.becomePageFans", params, response);
    }

    public static INetRequest bindIdCard(INetResponse response, String name, String idCard, Object value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "name", name);
        putParam(params, "id_card", idCard);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("client.bindIdCard", params, response);
    }

    public static INetRequest bindMobile(INetResponse response, String phone, String code, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone", phone);
        putParam(params, "code", code);
        putParam(params, "value", value);
        return dispatch("client.bindMobile", params, response);
    }

    public static INetRequest bindPhone(INetResponse response, String phoneNumber, String verifyCode, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone_number", phoneNumber);
        putParam(params, "verify_code", verifyCode);
        putParam(params, "value", value);
        return dispatch("client.bindPhone", params, response);
    }

    public static INetRequest bindPhoneNumber(INetResponse response, String phoneNum, String verifyCode, String text) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone_num", phoneNum);
        putParam(params, "verify_code", verifyCode);
        putParam(params, "text", text);
        return dispatch("client.bindPhoneNumber", params, response);
    }

    public static INetRequest blockFeed(String text, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("feed.blockFeed", params, response);
    }

    public static INetRequest blockUserFeed(String text, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("feed.blockUserFeed", params, response);
    }

    public static String buildAppAdUrl(Object adAppId, Object adId, String text, int value1, int value2, int value, String sourQuery) {
        JsonObject params = getBaseParams(false);
        putParam(params, "ad_app_id", adAppId);
        putParam(params, "ad_id", adId);
        putParam(params, "text", text);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value", value);
        putParam(params, "sour_query", sourQuery);
        return buildUrl("client.buildAppAdUrl", params);
    }

    public static JsonObject buildCoverUploadData(long groupId, long sourceId, byte[] imageData, int totalCount, int imageWidth) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        params.put("source_id", sourceId);
        params.put("total_count", totalCount);
        params.put("image_width", imageWidth);
        return multipartBody(params, imageData);
    }

    public static String buildPhotoSizeUrl(String headUrl, int value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "head_url", headUrl);
        params.put("value", value);
        return buildUrl("photos.buildPhotoSizeUrl", params);
    }

    public static JsonObject buildPhotoUploadData(long groupId, int totalCount, byte[] imageData, String albumId, int imageWidth) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        params.put("total_count", totalCount);
        putParam(params, "album_id", albumId);
        params.put("image_width", imageWidth);
        return multipartBody(params, imageData);
    }

    public static BaseRequest buildSetStatusRequest(long ownerId, String text, String imageUrl, long assId, INetResponse response, JsonObject jsonParams, boolean autoSend, String extraInfo, int mode, int visibility) {
        JsonObject params = getBaseParams(false);
        params.put("owner_id", ownerId);
        putParam(params, "text", text);
        putParam(params, "image_url", imageUrl);
        params.put("ass_id", assId);
        putParam(params, "json_params", jsonParams);
        params.put("auto_send", autoSend);
        putParam(params, "extra_info", extraInfo);
        params.put("mode", mode);
        params.put("visibility", visibility);
        return queueRequest(new BaseRequest(), ownerId, "status.buildSetStatus", params, null, response);
    }

    public static BaseRequest buildSharePublishRequest(long requestId, long id, long uid, int pageId, int sourceType, int type, String comment, String url, long shareOwner, long shareId, INetResponse response, boolean batchRun, JsonObject statistics) {
        JsonObject params = getBaseParams(false);
        params.put("request_id", requestId);
        params.put("id", id);
        params.put("uid", uid);
        params.put("page_id", pageId);
        params.put("source_type", sourceType);
        params.put("type", type);
        putParam(params, "comment", comment);
        putParam(params, "url", url);
        params.put("share_owner", shareOwner);
        params.put("share_id", shareId);
        putParam(params, "statistics", statistics);
        return queueRequest(new BaseRequest(), requestId, "share.buildSharePublish", params, null, response);
    }

    public static String buildSpreadUrl(Object spreadId, Object spreadType, Object adId, int position, int type2, int type3, Object advertiser) {
        JsonObject params = getBaseParams(false);
        putParam(params, "spread_id", spreadId);
        putParam(params, "spread_type", spreadType);
        putParam(params, "ad_id", adId);
        params.put("position", position);
        params.put("type2", type2);
        params.put("type3", type3);
        putParam(params, "advertiser", advertiser);
        return buildUrl("ad.buildSpreadUrl", params);
    }

    public static JsonObject buildTaggedUploadData(long groupId, int totalCount, byte[] imageData, int imageHeight, int uploadType, int value, String albumTag, String albumId, String sourceUrl, String description, String jsonObject, int imageWidth, int rotation, int subType, int subSource, long assUserId, String remark, int imageSize, String uploadToken, String uploadKey) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        params.put("total_count", totalCount);
        params.put("image_height", imageHeight);
        params.put("upload_type", uploadType);
        params.put("value", value);
        putParam(params, "album_tag", albumTag);
        putParam(params, "album_id", albumId);
        putParam(params, "source_url", sourceUrl);
        putParam(params, "description", description);
        putParam(params, "json_object", jsonObject);
        params.put("image_width", imageWidth);
        params.put("rotation", rotation);
        params.put("sub_type", subType);
        params.put("sub_source", subSource);
        params.put("ass_user_id", assUserId);
        putParam(params, "remark", remark);
        params.put("image_size", imageSize);
        putParam(params, "upload_token", uploadToken);
        putParam(params, "upload_key", uploadKey);
        return multipartBody(params, imageData);
    }

    public static JsonObject buildUploadData(long groupId, int totalCount, byte[] imageData, int imageHeight, int uploadType, int value, String albumTag, String albumId, String description, String jsonObject, int imageWidth, int rotation, long assUserId, String remark, int imageSize, String uploadToken, String uploadKey) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        params.put("total_count", totalCount);
        params.put("image_height", imageHeight);
        params.put("upload_type", uploadType);
        params.put("value", value);
        putParam(params, "album_tag", albumTag);
        putParam(params, "album_id", albumId);
        putParam(params, "description", description);
        putParam(params, "json_object", jsonObject);
        params.put("image_width", imageWidth);
        params.put("rotation", rotation);
        params.put("ass_user_id", assUserId);
        putParam(params, "remark", remark);
        params.put("image_size", imageSize);
        putParam(params, "upload_token", uploadToken);
        putParam(params, "upload_key", uploadKey);
        return multipartBody(params, imageData);
    }

    public static BaseRequest buildUploadGroupPhotoRequest(String text, String albumId, byte[] imageData, String caption, int privacy) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        putParam(params, "album_id", albumId);
        putParam(params, "caption", caption);
        params.put("privacy", privacy);
        return queueRequest(new BaseRequest(), 0L, "photos.buildUploadGroupPhoto", params, imageData, null);
    }

    public static JsonObject buildWatermarkParams(byte[] bytes) {
        JsonObject params = getBaseParams(false);
        return multipartBody(params, bytes);
    }

    public static INetRequest buyCar(long userId, long expireTime, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("expire_time", expireTime);
        params.put("flag", flag);
        return dispatch("livevideo.buyCar", params, response);
    }

    public static INetRequest buyLiveCar(Object userId, Object expireTime, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        putParam(params, "expire_time", expireTime);
        params.put("flag", flag);
        return dispatch("livevideo.buyLiveCar", params, response);
    }

    public static INetRequest canTalk(String text, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "text", text);
        return dispatch("users.canTalk", params, response, batchRun);
    }

    public static INetRequest cancelGroupActivity(Object groupId, int activityId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        params.put("activity_id", activityId);
        params.put("flag", flag);
        return dispatch("group.cancelGroupActivity", params, response);
    }

    public static INetRequest changeNewUserTaskStage(INetResponse response, int value1, int value) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("value", value);
        return dispatch("users.changeNewUserTaskStage", params, response);
    }

    public static INetRequest changePassword(Object value, String newPassword, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value", value);
        putParam(params, "new_password", newPassword);
        return dispatch("client.changePassword", params, response);
    }

    public static INetRequest changePassword(String cookie, String password, int value1, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "cookie", cookie);
        putParam(params, "password", password);
        params.put("value1", value1);
        params.put("value", value);
        return dispatch("client.changePassword", params, response);
    }

    public static INetRequest chatAction(INetResponse response, long value1, short type, String extra, int value, Object key, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("type", type);
        putParam(params, "extra", extra);
        params.put("value", value);
        putParam(params, "key", key);
        params.put("flag", flag);
        return dispatch("chat.chatAction", params, response);
    }

    public static INetRequest checkActivityNotice(JsonObject locateInfo, long lonGps, long latGps, int need2Deflect, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "locate_info", locateInfo);
        params.put("lon_gps", lonGps);
        params.put("lat_gps", latGps);
        params.put("need2_deflect", need2Deflect);
        params.put("flag", flag);
        return dispatch("client.checkActivityNotice", params, response);
    }

    public static INetRequest checkChatPermission(String text, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("chat.checkChatPermission", params, response);
    }

    public static INetRequest checkFriendBan(INetResponse response, long userId, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        return dispatch("friends.checkFriendBan", params, response, batchRun);
    }

    public static INetRequest checkFriendship(INetResponse response, Object userId, Object ownerId) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        putParam(params, "owner_id", ownerId);
        return dispatch("friends.checkFriendship", params, response);
    }

    public static INetRequest checkGiftPackOrder(long orderId, String ticket, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("order_id", orderId);
        putParam(params, "ticket", ticket);
        params.put("flag", flag);
        return dispatch("livevideo.checkGiftPackOrder", params, response);
    }

    public static INetRequest checkIn(String text, long value1, long value2, int value3, Object value4, int value, String content, INetResponse response, Activity activity, boolean flag1, boolean flag, int htf) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        putParam(params, "value4", value4);
        params.put("value", value);
        putParam(params, "content", content);
        params.put("flag1", flag1);
        params.put("flag", flag);
        params.put("htf", htf);
        return dispatch("place.checkIn", params, response);
    }

    public static INetRequest checkInvalidStamps(boolean flag, String stampIds, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "stamp_ids", stampIds);
        return dispatch("photos.checkInvalidStamps", params, response);
    }

    public static INetRequest checkPaymentPassword(boolean flag, Object value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatch("pay.checkPaymentPassword", params, response);
    }

    public static INetRequest checkPhotoPop(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("photos.checkPhotoPop", params, response);
    }

    public static INetRequest checkPreviewTime(boolean flag, INetResponse response, int dayIndex, int totalMinutes) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("day_index", dayIndex);
        params.put("total_minutes", totalMinutes);
        return dispatch("video.checkPreviewTime", params, response);
    }

    public static INetRequest checkRelation(String text, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("friends.checkRelation", params, response);
    }

    public static INetRequest checkTieTuWords(String content, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "content", content);
        params.put("flag", flag);
        return dispatch("users.checkTieTuWords", params, response);
    }

    public static INetRequest checkUpdate(int value, INetResponse response, String text, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("client.checkUpdate", params, response);
    }

    public static INetRequest checkUserName(String userName, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_name", userName);
        return dispatch("users.checkUserName", params, response);
    }

    public static INetRequest checkVerifyCode(String savedPhoneNumber, String code, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "saved_phone_number", savedPhoneNumber);
        putParam(params, "code", code);
        return dispatch("client.checkVerifyCode", params, response);
    }

    public static INetRequest checkVipOrder(Object orderId, Object ticket, INetResponse response, boolean flag, Object requestFlag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "order_id", orderId);
        putParam(params, "ticket", ticket);
        params.put("flag", flag);
        putParam(params, "request_flag", requestFlag);
        return dispatch("pay.checkVipOrder", params, response);
    }

    public static INetRequest clearFlashChat(Object groupId, int value, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("chat.clearFlashChat", params, response);
    }

    public static INetRequest clearLocation(Object value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("place.clearLocation", params, null);
    }

    public static INetRequest clickTransfer(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("ad.clickTransfer", params, response);
    }

    public static INetRequest closeRecommendFriends(Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value", value);
        return dispatch("friends.closeRecommendFriends", params, null);
    }

    public static BaseRequest createAddBlogRequest(long groupId2, String title, String content, long assId) {
        JsonObject params = getBaseParams(false);
        params.put("group_id2", groupId2);
        putParam(params, "title", title);
        putParam(params, "content", content);
        params.put("ass_id", assId);
        return queueRequest(new BaseRequest(), groupId2, "blog.createAddBlog", params, null, null);
    }

    public static BaseRequest createAddBlogRequestWithMode(long groupId2, String title, String content, int mode, int subMode, long assId) {
        JsonObject params = getBaseParams(false);
        params.put("group_id2", groupId2);
        putParam(params, "title", title);
        putParam(params, "content", content);
        params.put("mode", mode);
        params.put("sub_mode", subMode);
        params.put("ass_id", assId);
        return queueRequest(new BaseRequest(), groupId2, "blog.createAddBlogRequestWithMode", params, null, null);
    }

    public static BaseRequest createDoingRequest(long ownerGroupId, String content, long targetId, int sendType, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(false);
        params.put("owner_group_id", ownerGroupId);
        putParam(params, "content", content);
        params.put("target_id", targetId);
        params.put("send_type", sendType);
        return queueRequest(new BaseRequest(), ownerGroupId, "status.createDoing", params, null, response);
    }

    public static INetRequest createFansPrivateGroup(boolean batchRun, Object value, Object playerId) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "value", value);
        putParam(params, "player_id", playerId);
        return dispatch("group.createFansPrivateGroup", params, null, batchRun);
    }

    public static INetRequest createGiftPackOrder(Object id, Object quantity, Object payType, String text, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "id", id);
        putParam(params, "quantity", quantity);
        putParam(params, "pay_type", payType);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("livevideo.createGiftPackOrder", params, response);
    }

    public static BaseRequest createGroupActivityRequest(long requestGroupId, long userId, Date sendTime, String content, String location, String tag, String summary, int privacy, Object value, boolean flag) {
        JsonObject params = getBaseParams(false);
        // The model's fields hold the activity as QueueGroupActivityDAO stores them: userId the
        // group, content the subject, location the text, tag the place, summary the poi and
        // privacy the reminder minutes; they go out under the keys the activity replies use.
        params.put("request_group_id", requestGroupId);
        params.put("group_id", userId);
        putParam(params, "begin_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(sendTime));
        putParam(params, "subject", content);
        putParam(params, "summary", location);
        putParam(params, "location", tag);
        putParam(params, "poi", summary);
        params.put("remind_time", privacy);
        putParam(params, "value", value);
        params.put("flag", flag);
        return queueRequest(new BaseRequest(), requestGroupId, "group.createGroupActivity", params, null, null);
    }

    public static GroupRequest createGroupAlbumUploadRequest(long requestId) {
        JsonObject params = getBaseParams(false);
        params.put("request_id", requestId);
        return queueRequest(new GroupRequest(), requestId, "photos.createGroupAlbumUpload", params, null, null);
    }

    public static GroupRequest createGroupCoverUploadRequest(long requestId) {
        JsonObject params = getBaseParams(false);
        params.put("request_id", requestId);
        return queueRequest(new GroupRequest(), requestId, "photos.createGroupCoverUpload", params, null, null);
    }

    public static INetRequest createPayReward(boolean flag, String text, int uid, long resourceId, int resourceType, String str3, int value, String str2, String content, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "text", text);
        params.put("uid", uid);
        params.put("resource_id", resourceId);
        params.put("resource_type", resourceType);
        putParam(params, "str3", str3);
        params.put("value", value);
        putParam(params, "str2", str2);
        putParam(params, "content", content);
        return dispatch("livevideo.createPayReward", params, response);
    }

    public static BlogRequest createPhotoOnlyUploadRequest(long value) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        return queueRequest(new BlogRequest(), value, "photos.createPhotoOnlyUpload", params, null, null);
    }

    public static GroupRequest createPhotoUploadRequest(long id) {
        JsonObject params = getBaseParams(false);
        params.put("id", id);
        return queueRequest(new GroupRequest(), id, "photos.createPhotoUpload", params, null, null);
    }

    public static INetRequest createPoiAndCheckIn(String text, long value1, long value2, int value3, Object value4, int value, INetResponse response, Activity activity, boolean flag1, boolean flag, int htf) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        putParam(params, "value4", value4);
        params.put("value", value);
        params.put("flag1", flag1);
        params.put("flag", flag);
        params.put("htf", htf);
        return dispatch("place.createPoiAndCheckIn", params, response);
    }

    public static BaseRequest createPublishBlogRequest(long value1, String title, Object value, String itemsJson, int i2) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "title", title);
        putParam(params, "value", value);
        putParam(params, "items_json", itemsJson);
        params.put("i2", i2);
        return queueRequest(new BaseRequest(), value1, "blog.createPublishBlog", params, null, null);
    }

    public static INetRequest createRechargeOrder(boolean flag, INetResponse response, Object productId, Object productQuantity, int productType, String text) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "product_id", productId);
        putParam(params, "product_quantity", productQuantity);
        params.put("product_type", productType);
        putParam(params, "text", text);
        return dispatch("pay.createRechargeOrder", params, response);
    }

    public static INetRequest createVipOrder(Object id, Object defaultType, Object purchaseType, String text, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "id", id);
        putParam(params, "default_type", defaultType);
        putParam(params, "purchase_type", purchaseType);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("pay.createVipOrder", params, response);
    }

    public static BaseRequest createVoteRequest(long ownerGroupId, long targetId, long pollId, String title, String optionsJson, int voteType, int visibility, long expireTime) {
        JsonObject params = getBaseParams(false);
        params.put("owner_group_id", ownerGroupId);
        params.put("target_id", targetId);
        params.put("poll_id", pollId);
        putParam(params, "title", title);
        putParam(params, "options_json", optionsJson);
        params.put("vote_type", voteType);
        params.put("visibility", visibility);
        params.put("expire_time", expireTime);
        return queueRequest(new BaseRequest(), ownerGroupId, "vote.createVote", params, null, null);
    }

    public static INetRequest delFocusFriend(long uid, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("flag", flag);
        return dispatch("friends.delFocusFriend", params, response);
    }

    public static INetRequest deleteAccountFans(long value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("page.deleteAccountFans", params, response);
    }

    public static INetRequest deleteAlbum(long albumId, long ownerId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("aid", albumId);
        params.put("uid", ownerId);
        return dispatch("photos.deleteAlbum", params, response);
    }

    public static INetRequest deleteBlog(Object sourceId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        params.put("flag", flag);
        return dispatch("blog.deleteBlog", params, response);
    }

    public static INetRequest deleteComment(long userId, long entryId, Object id, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("entry_id", entryId);
        putParam(params, "id", id);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("comment.deleteComment", params, response);
    }

    public static INetRequest deleteFeed(long id, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("id", id);
        return dispatch("feed.deleteFeed", params, response, batchRun);
    }

    public static INetRequest deleteFeed(Object actorId, Object id, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "actor_id", actorId);
        putParam(params, "id", id);
        params.put("flag", flag);
        return dispatch("feed.deleteFeed", params, response);
    }

    public static INetRequest deleteFlashChat(int userId, Object msgType, Object fromUserId, Object toId, Object msgId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        putParam(params, "msg_type", msgType);
        putParam(params, "from_user_id", fromUserId);
        putParam(params, "to_id", toId);
        putParam(params, "msg_id", msgId);
        params.put("flag", flag);
        return dispatch("chat.deleteFlashChat", params, response);
    }

    public static INetRequest deleteFlashChatOwners(int userId, Object msgType, Object senderId, Object receiverId, Object sendTime, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        putParam(params, "msg_type", msgType);
        putParam(params, "sender_id", senderId);
        putParam(params, "receiver_id", receiverId);
        putParam(params, "send_time", sendTime);
        params.put("flag", flag);
        return dispatch("chat.deleteFlashChatOwners", params, response);
    }

    public static INetRequest deleteFlashSession(long parseLong, int value, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("parse_long", parseLong);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("chat.deleteFlashSession", params, response);
    }

    public static INetRequest deleteFootPrint(Object deletedIds, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "deleted_ids", deletedIds);
        params.put("flag", flag);
        return dispatch("place.deleteFootPrint", params, response);
    }

    public static INetRequest deleteFriend(Object userId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("friends.deleteFriend", params, response);
    }

    public static INetRequest deleteFriend(long uid, INetResponse response, boolean flag, int[] flags) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("flag", flag);
        putParam(params, "flags", flags);
        return dispatch("friends.deleteFriend", params, response);
    }

    public static INetRequest deleteGroupCoverPhoto(INetResponse response, long id, long imgId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("id", id);
        params.put("img_id", imgId);
        params.put("flag", flag);
        return dispatch("photos.deleteGroupCoverPhoto", params, response);
    }

    public static INetRequest deleteGroupMember(INetResponse response, long groupId, String text, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("group.deleteGroupMember", params, response);
    }

    public static INetRequest deleteLiveRoom(Object userId, Object roomId, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "user_id", userId);
        putParam(params, "room_id", roomId);
        return dispatch("livevideo.deleteLiveRoom", params, response, batchRun);
    }

    public static INetRequest deletePhoto(long pid, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("pid", pid);
        params.put("flag", flag);
        return dispatch("photos.deletePhoto", params, response);
    }

    public static INetRequest deletePhotoWallPhoto(long photoId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("photo_id", photoId);
        return dispatch("photos.deletePhotoWallPhoto", params, response);
    }

    public static INetRequest deletePlayedShortVideos(INetResponse response, String ids) {
        JsonObject params = getBaseParams(false);
        putParam(params, "ids", ids);
        return dispatch("shortvideo.deletePlayedShortVideos", params, response);
    }

    public static INetRequest deleteShare(Object sourceId, Object type, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "source_id", sourceId);
        putParam(params, "type", type);
        return dispatch("share.deleteShare", params, response, batchRun);
    }

    public static INetRequest deleteShortVideo(Object sourceId, long actorId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        params.put("actor_id", actorId);
        params.put("flag", flag);
        return dispatch("shortvideo.deleteShortVideo", params, response);
    }

    public static INetRequest deleteStatus(Object id, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "id", id);
        params.put("flag", flag);
        return dispatch("status.deleteStatus", params, response);
    }

    public static INetRequest denyFriendRequest(long userId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("friends.denyFriend", params, response);
    }

    public static INetRequest dismissGroup(INetResponse response, Object groupId, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        params.put("flag", flag);
        return dispatch("group.dismissGroup", params, response);
    }

    public static INetRequest endVote(INetResponse response, long voteId, long groupId, Object userId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("vote_id", voteId);
        params.put("group_id", groupId);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("vote.endVote", params, response);
    }

    public static INetRequest enqueueRequestWithTag(Object value1, Object value2, int value3, int value4, String text, Object value5, int value6, int value7, Object value8, boolean flag1, String networkStatus, int value, QueueCommend$OnResponseListener listener, Object requestTag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value1", value1);
        putParam(params, "value2", value2);
        params.put("value3", value3);
        params.put("value4", value4);
        putParam(params, "text", text);
        putParam(params, "value5", value5);
        params.put("value6", value6);
        params.put("value7", value7);
        putParam(params, "value8", value8);
        params.put("flag1", flag1);
        putParam(params, "network_status", networkStatus);
        params.put("value", value);
        putParam(params, "request_tag", requestTag);
        return dispatchQueued("users.enqueueRequestWithTag", params, listener);
    }

    public static INetRequest exitPrivateChatRoom(long roomId, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("room_id", roomId);
        params.put("flag", flag);
        return dispatch("chat.exitPrivateChatRoom", params, response);
    }

    public static INetRequest fansGroupJoin(INetResponse response, Object guestUid, Object userId) {
        JsonObject params = getBaseParams(false);
        putParam(params, "guest_uid", guestUid);
        putParam(params, "user_id", userId);
        return dispatch("group.fansGroupJoin", params, response);
    }

    public static INetRequest favoriteShortVideo(Object userId1, Object userId, Object id, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id1", userId1);
        putParam(params, "user_id", userId);
        putParam(params, "id", id);
        params.put("flag", flag);
        return dispatch("shortvideo.favoriteShortVideo", params, response);
    }

    public static INetRequest fetchAccountInfo(String text, Object selectedTab, Object liveUserId, Object clientType, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        putParam(params, "selected_tab", selectedTab);
        putParam(params, "live_user_id", liveUserId);
        putParam(params, "client_type", clientType);
        params.put("flag", flag);
        return dispatch("client.fetchAccountInfo", params, response);
    }

    public static INetRequest fetchAliUserState(INetResponse response, String s, String s2, long n, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "s", s);
        putParam(params, "s2", s2);
        params.put("n", n);
        params.put("flag", flag);
        return dispatch("users.fetchAliUserState", params, response);
    }

    public static INetRequest fetchBannerList(INetResponse response, boolean batchRun, String hotRankBannerKey) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "hot_rank_banner_key", hotRankBannerKey);
        return dispatch("client.fetchBannerList", params, response, batchRun);
    }

    public static INetRequest fetchBigEmoticons(INetResponse response, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("emotion.fetchBigEmoticons", params, response);
    }

    public static INetRequest fetchConfig(boolean batchRun, String text1, String text, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        return dispatch("client.fetchConfig", params, response, batchRun);
    }

    public static INetRequest fetchFeedByTag(INetResponse response, String buttonTag, long feedId, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "button_tag", buttonTag);
        params.put("feed_id", feedId);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("feed.fetchFeedByTag", params, response);
    }

    public static INetRequest fetchHotRank(INetResponse response, boolean batchRun, Object value1, Object value2, int value) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "value1", value1);
        putParam(params, "value2", value2);
        params.put("value", value);
        return dispatch("livevideo.fetchHotRank", params, response, batchRun);
    }

    public static INetRequest fetchLatestLivePreview(INetResponse response, boolean batchRun, Object value1, int value, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("livevideo.fetchLatestLivePreview", params, response, batchRun);
    }

    public static INetRequest fetchMultiList(Object value1, String[] value, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "value1", value1);
        putParam(params, "value", value);
        return dispatch("mini.fetchMultiList", params, null, batchRun);
    }

    public static INetRequest fetchMultiList(Object maxCacheSizeA, Object maxCacheSizeB, String text1, long value1, String text2, int page, int pageSize, String text, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "max_cache_size_a", maxCacheSizeA);
        putParam(params, "max_cache_size_b", maxCacheSizeB);
        putParam(params, "text1", text1);
        params.put("value1", value1);
        putParam(params, "text2", text2);
        params.put("page", page);
        params.put("page_size", pageSize);
        putParam(params, "text", text);
        return dispatch("mini.fetchMultiList", params, response);
    }

    public static INetRequest fetchNewPlayerRoomList(INetResponse response, boolean flag, long uid, int offset, Object pageSize) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("uid", uid);
        params.put("offset", offset);
        putParam(params, "page_size", pageSize);
        return dispatch("livevideo.fetchNewPlayerRoomList", params, response);
    }

    public static INetRequest fetchNewsList(INetResponse response, String text, int value, long lastSync, Object lastSyncTimeB, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("value", value);
        params.put("last_sync", lastSync);
        putParam(params, "last_sync_time_b", lastSyncTimeB);
        params.put("flag", flag);
        return dispatch("feed.fetchNewsList", params, response);
    }

    public static INetRequest fetchNewsList2(INetResponse response, String typeIds, Object newsRequestOption, boolean isRefresh, int rqCount, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "type_ids", typeIds);
        putParam(params, "news_request_option", newsRequestOption);
        params.put("is_refresh", isRefresh);
        params.put("rq_count", rqCount);
        params.put("flag", flag);
        return dispatch("feed.fetchNewsList2", params, response);
    }

    public static INetRequest fetchNewsfeed(String text, int pageNo, int value1, long userId, boolean flag1, INetResponse response, boolean flag2, boolean batchRun, boolean flag4, boolean flag5, Object value2, int value, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "text", text);
        params.put("page_no", pageNo);
        params.put("value1", value1);
        params.put("user_id", userId);
        params.put("flag1", flag1);
        params.put("flag2", flag2);
        params.put("flag4", flag4);
        params.put("flag5", flag5);
        putParam(params, "value2", value2);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("feed.fetchNewsfeed", params, response, batchRun);
    }

    public static INetRequest fetchNotice(INetResponse response, String text) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        return dispatch("client.fetchNotice", params, response);
    }

    public static INetRequest fetchPlayerHotRank(INetResponse response, boolean flag, int value, Object playerId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        putParam(params, "player_id", playerId);
        return dispatch("livevideo.fetchPlayerHotRank", params, response);
    }

    public static INetRequest fetchPluginInfo(INetResponse response, boolean flag, int value, String apkName) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        putParam(params, "apk_name", apkName);
        return dispatch("client.fetchPluginInfo", params, response);
    }

    public static INetRequest fetchUsersByGid(String likeTargetId, int pageIndex, int pageSize, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "like_target_id", likeTargetId);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        return dispatch("users.fetchUsersByGid", params, response, batchRun);
    }

    public static INetRequest fetchVideo(INetResponse response, Object url, boolean flag, String title, String imageUrl) {
        JsonObject params = getBaseParams(false);
        putParam(params, "url", url);
        params.put("flag", flag);
        putParam(params, "title", title);
        putParam(params, "image_url", imageUrl);
        return dispatch("video.fetchVideo", params, response);
    }

    public static INetRequest fillUserInfo(INetResponse response, String userName, String gender, int value1, int value2, int value3, int value4, boolean flag, int value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_name", userName);
        putParam(params, "gender", gender);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        params.put("value4", value4);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("users.fillUserInfo", params, response);
    }

    public static INetRequest finishCollegeTask(Object userId, Object recordId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        putParam(params, "record_id", recordId);
        params.put("flag", flag);
        return dispatch("client.finishCollegeTask", params, response);
    }

    public static INetRequest followAllContacts(INetResponse response, String text, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("friends.followAllContacts", params, response);
    }

    public static INetRequest followShortVideo(long userId1, Object userId, Object id, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id1", userId1);
        putParam(params, "user_id", userId);
        putParam(params, "id", id);
        params.put("flag", flag);
        return dispatch("friends.followShortVideo", params, response);
    }

    public static INetRequest followUsers(boolean flag, Object value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatch("friends.followUsers", params, response);
    }

    public static INetRequest forwardFeed(Object userId1, Object userId, Object sourceId, String text1, INetResponse response, String text, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id1", userId1);
        putParam(params, "user_id", userId);
        putParam(params, "source_id", sourceId);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        putParam(params, "value", value);
        return dispatch("feed.forwardFeed", params, response);
    }

    public static INetRequest forwardPhotos(long sourceId, int value, String description, long requestId, int sendMode, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("source_id", sourceId);
        params.put("value", value);
        putParam(params, "description", description);
        params.put("request_id", requestId);
        params.put("send_mode", sendMode);
        return dispatch("photos.forwardPhotos", params, response);
    }

    public static BaseRequest forwardStatusRequest(long ownerId, String forwardText, long shareId, long forwardType, boolean batchRun, boolean commentEnabled, INetResponse response, boolean autoSend, JsonObject extraJson) {
        JsonObject params = getBaseParams(false);
        params.put("owner_id", ownerId);
        putParam(params, "forward_text", forwardText);
        params.put("share_id", shareId);
        params.put("forward_type", forwardType);
        params.put("comment_enabled", commentEnabled);
        params.put("auto_send", autoSend);
        putParam(params, "extra_json", extraJson);
        return queueRequest(new BaseRequest(), ownerId, "status.forwardStatus", params, null, response);
    }

    public static INetRequest generateInviteShortLink(INetResponse response, Object groupId, Object userId, int value, String text1, String text, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        putParam(params, "user_id", userId);
        params.put("value", value);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("share.generateInviteShortLink", params, response);
    }

    public static INetRequest generateRoomId(String localIp, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "local_ip", localIp);
        params.put("flag", flag);
        return dispatch("livevideo.generateRoomId", params, response);
    }

    public static INetRequest getAccountById(INetResponse response, String uid) {
        JsonObject params = getBaseParams(false);
        putParam(params, "uid", uid);
        return dispatch("client.getAccountById", params, response);
    }

    public static INetRequest getActivityConfig(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("client.getActivityConfig", params, response);
    }

    public static INetRequest getActivityConfigList(INetResponse response, boolean flag, int page, int pageSize) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("page", page);
        params.put("page_size", pageSize);
        return dispatch("client.getActivityConfigList", params, response);
    }

    public static INetRequest getActivityEarningList(boolean flag, INetResponse response, int value, int offset) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        params.put("offset", offset);
        return dispatch("livevideo.getActivityEarningList", params, response);
    }

    public static INetRequest getActivityLikePkgs(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getActivityLikePkgs", params, response);
    }

    public static INetRequest getActivityStatus(boolean flag, INetResponse response, int value) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("status.getActivityStatus", params, response);
    }

    public static INetRequest getAlbumInfo(Object albumId, Object ownerId, int value1, int value, Object password, INetResponse response, boolean batchRun, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "album_id", albumId);
        putParam(params, "owner_id", ownerId);
        params.put("value1", value1);
        params.put("value", value);
        putParam(params, "password", password);
        params.put("flag", flag);
        return dispatch("photos.getAlbumInfo", params, response, batchRun);
    }

    public static INetRequest getAlbumList(long value1, Object userId, int pageNum, int value, INetResponse response, boolean flag1, boolean flag2, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "user_id", userId);
        params.put("page_num", pageNum);
        params.put("value", value);
        params.put("flag1", flag1);
        params.put("flag2", flag2);
        params.put("flag", flag);
        return dispatch("photos.getAlbumList", params, response);
    }

    public static INetRequest getAlbumPhotos(Object ownerId, Object photoId, Object password, int value, boolean flag1, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "owner_id", ownerId);
        putParam(params, "photo_id", photoId);
        putParam(params, "password", password);
        params.put("value", value);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("photos.getAlbumPhotos", params, response);
    }

    public static INetRequest getAlbumPhotos(Object albumId, Object currentPhotoId, Object ownerId, Object firstPage, int fetchCount, int value, Object password, INetResponse response, boolean batchRun, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "album_id", albumId);
        putParam(params, "current_photo_id", currentPhotoId);
        putParam(params, "owner_id", ownerId);
        putParam(params, "first_page", firstPage);
        params.put("fetch_count", fetchCount);
        params.put("value", value);
        putParam(params, "password", password);
        params.put("flag", flag);
        return dispatch("photos.getAlbumPhotos", params, response, batchRun);
    }

    public static INetRequest getAlbumsByPage(long value, Object userId, int pageNumber, int pageSize, INetResponse response, boolean flag1, boolean flag2, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        putParam(params, "user_id", userId);
        params.put("page_number", pageNumber);
        params.put("page_size", pageSize);
        params.put("flag1", flag1);
        params.put("flag2", flag2);
        params.put("flag", flag);
        return dispatch("photos.getAlbumsByPage", params, response);
    }

    public static INetRequest getAlbumsDefault(Object lowerBound, Object upperBound, Object gender, Object pageSize, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "lower_bound", lowerBound);
        putParam(params, "upper_bound", upperBound);
        putParam(params, "gender", gender);
        putParam(params, "page_size", pageSize);
        return dispatch("photos.getAlbumsDefault", params, response, batchRun);
    }

    public static INetRequest getAliSignRequest(INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("users.getAliSign", params, response, batchRun);
    }

    public static INetRequest getAllPhotoTagList(long ownerId, long sourceId, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("owner_id", ownerId);
        params.put("source_id", sourceId);
        return dispatch("photos.getAllPhotoTagList", params, response, batchRun);
    }

    public static INetRequest getAnchorInfo(INetResponse response, long playerId, long roomId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("player_id", playerId);
        params.put("room_id", roomId);
        params.put("flag", flag);
        return dispatch("livevideo.getAnchorInfo", params, response);
    }

    public static INetRequest getAnswerShowRankList(INetResponse response, int offset, int pageSize, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("offset", offset);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("livevideo.getAnswerShowRankList", params, response);
    }

    public static INetRequest getAppConfig(boolean batchRun, INetResponse response, String text) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "text", text);
        return dispatch("client.getAppConfig", params, response, batchRun);
    }

    public static INetRequest getAppInfo(String apiKey, String secretkey, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "api_key", apiKey);
        putParam(params, "secretkey", secretkey);
        return dispatch("client.getAppInfo", params, response);
    }

    public static INetRequest getAppSetting(boolean batchRun, String text1, String text, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        return dispatch("client.getAppSetting", params, response, batchRun);
    }

    public static INetRequest getArContribStat(INetResponse response, boolean flag, Object value1, Object value, int count) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "value1", value1);
        putParam(params, "value", value);
        params.put("count", count);
        return dispatch("livevideo.getArContribStat", params, response);
    }

    public static INetRequest getAtFreqFriends(INetResponse response, int maxAtCount, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("max_at_count", maxAtCount);
        return dispatch("friends.getAtFreqFriends", params, response, batchRun);
    }

    public static INetRequest getBasicConfig(long uid, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        return dispatch("client.getBasicConfig", params, response, batchRun);
    }

    public static INetRequest getBindInfo(INetResponse response) {
        JsonObject params = getBaseParams(false);
        return dispatch("client.getBindInfo", params, response);
    }

    public static INetRequest getBindMobile(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("client.getBindMobile", params, response);
    }

    public static INetRequest getBindMobileStatus(INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("status.getBindMobileStatus", params, response, batchRun);
    }

    public static INetRequest getBindPhoneCode(INetResponse response, String phoneNumber, String text, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone_number", phoneNumber);
        putParam(params, "text", text);
        putParam(params, "value", value);
        return dispatch("client.getBindPhoneCode", params, response);
    }

    public static INetRequest getBindPhoneRemind(boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("client.getBindPhoneRemind", params, response, batchRun);
    }

    public static INetRequest getBlacklist(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("friends.getBlacklist", params, response);
    }

    public static INetRequest getBlockedUsers(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("friends.getBlockedUsers", params, response);
    }

    public static INetRequest getBlog(long uid, long blogId, String accsessPassword, int value1, int value, INetResponse response, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("blog_id", blogId);
        putParam(params, "accsess_password", accsessPassword);
        params.put("value1", value1);
        params.put("value", value);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("blog.getBlog", params, response);
    }

    public static INetRequest getBlogComments(long sourceId, long uid, int pageIndex, int value1, String password, int value, INetResponse response, String commentLogType, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("source_id", sourceId);
        params.put("uid", uid);
        params.put("page_index", pageIndex);
        params.put("value1", value1);
        putParam(params, "password", password);
        params.put("value", value);
        putParam(params, "comment_log_type", commentLogType);
        return dispatch("blog.getBlogComments", params, response, batchRun);
    }

    public static INetRequest getBlogDetail(long uid, long sourceId, String password, int value1, int value, INetResponse response, boolean batchRun, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        params.put("source_id", sourceId);
        putParam(params, "password", password);
        params.put("value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("blog.getBlogDetail", params, response, batchRun);
    }

    public static INetRequest getBlogInfo(long blogId, long userId, int type, int value1, int value2, int value3, int value, String password, INetResponse response, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("blog_id", blogId);
        params.put("user_id", userId);
        params.put("type", type);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        params.put("value", value);
        putParam(params, "password", password);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("blog.getBlogInfo", params, response);
    }

    public static INetRequest getBlogList(long userId, int pageNo, int value, INetResponse response, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_no", pageNo);
        params.put("value", value);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("blog.getBlogList", params, response);
    }

    public static INetRequest getBlogPrivacy(INetResponse response, long contentId, long userId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("content_id", contentId);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("blog.getBlogPrivacy", params, response);
    }

    public static INetRequest getBlogs(long userId, int pageNo, int value, INetResponse response, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_no", pageNo);
        params.put("value", value);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("blog.getBlogs", params, response);
    }

    public static INetRequest getCampusNewsList(INetResponse response, String pullTypes, int value, long timeFlag, Object lastCampusNewsTime, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "pull_types", pullTypes);
        params.put("value", value);
        params.put("time_flag", timeFlag);
        putParam(params, "last_campus_news_time", lastCampusNewsTime);
        params.put("flag", flag);
        return dispatch("feed.getCampusNewsList", params, response);
    }

    public static INetRequest getCandidateCoverByIndex(int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("photos.getCandidateCoverByIndex", params, response);
    }

    public static INetRequest getChatBackground(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("chat.getChatBackground", params, response);
    }

    public static INetRequest getChatState(INetResponse response, Object userId1, long userId) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id1", userId1);
        params.put("user_id", userId);
        return dispatch("chat.getChatState", params, response);
    }

    public static INetRequest getCheckInComments(Object sourceId, Object ownerId, Object page, int value1, INetResponse response, boolean pidMissing, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        putParam(params, "owner_id", ownerId);
        putParam(params, "page", page);
        params.put("value1", value1);
        params.put("pid_missing", pidMissing);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("comment.getCheckInComments", params, response);
    }

    public static INetRequest getChristmasGiftInfo(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getChristmasGiftInfo", params, response);
    }

    public static INetRequest getClientConfig(boolean batchRun, INetResponse response, String text) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "text", text);
        return dispatch("client.getClientConfig", params, response, batchRun);
    }

    public static INetRequest getClientConfig(boolean batchRun, String text1, String text, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        return dispatch("client.getClientConfig", params, response, batchRun);
    }

    public static INetRequest getCollegeTaskInfo(Object userId1, Object userId, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "user_id1", userId1);
        putParam(params, "user_id", userId);
        return dispatch("client.getCollegeTaskInfo", params, response, batchRun);
    }

    public static INetRequest getCommentList(long entryId, long userId, int value1, int pageNum, int pageSize, String text1, int value2, int value, INetResponse response, String text, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("entry_id", entryId);
        params.put("user_id", userId);
        params.put("value1", value1);
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        putParam(params, "text1", text1);
        params.put("value2", value2);
        params.put("value", value);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("comment.getCommentList", params, response);
    }

    public static INetRequest getCommentListDefault(Object sourceId, Object uid, int value1, Object pageIndex, int value2, String extraParams, int value, INetResponse response, Object commentLogType, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "source_id", sourceId);
        putParam(params, "uid", uid);
        params.put("value1", value1);
        putParam(params, "page_index", pageIndex);
        params.put("value2", value2);
        putParam(params, "extra_params", extraParams);
        params.put("value", value);
        putParam(params, "comment_log_type", commentLogType);
        return dispatch("comment.getCommentListDefault", params, response, batchRun);
    }

    public static INetRequest getComments(long sourceId, long uid, int adapterType, int pageIndex, int value1, String requestExtra, int value, INetResponse response, String commentLogType, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("source_id", sourceId);
        params.put("uid", uid);
        params.put("adapter_type", adapterType);
        params.put("page_index", pageIndex);
        params.put("value1", value1);
        putParam(params, "request_extra", requestExtra);
        params.put("value", value);
        putParam(params, "comment_log_type", commentLogType);
        return dispatch("comment.getComments", params, response, batchRun);
    }

    public static INetRequest getCommonActivityRewardList(boolean flag, INetResponse response, int value, int activityOffset) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        params.put("activity_offset", activityOffset);
        return dispatch("livevideo.getCommonActivityRewardList", params, response);
    }

    public static INetRequest getCommonPublishers(INetResponse response, long uid, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        return dispatch("page.getCommonPublishers", params, response, batchRun);
    }

    public static INetRequest getCommonPublishers(INetResponse response, boolean flag, long giftId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("gift_id", giftId);
        return dispatch("page.getCommonPublishers", params, response);
    }

    public static INetRequest getCommonPubs(long userId, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        return dispatch("page.getCommonPubs", params, response, batchRun);
    }

    public static INetRequest getCompleteDetailRequest(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("mini.getCompleteDetail", params, response);
    }

    public static INetRequest getConfigValue(boolean flag, String text1, String text, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        return dispatch("client.getConfigValue", params, response);
    }

    public static INetRequest getConsumeRecordList(boolean flag, INetResponse response, int value, int consumeOffset) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        params.put("consume_offset", consumeOffset);
        return dispatch("pay.getConsumeRecordList", params, response);
    }

    public static INetRequest getContactFriends(Contact[] contacts, int currentPage, int count, int requestType, String requestKey, int value1, INetResponse response, int page, int pageSize) {
        JsonObject params = getBaseParams(false);
        putParam(params, "contacts", contacts);
        params.put("current_page", currentPage);
        params.put("count", count);
        params.put("request_type", requestType);
        putParam(params, "request_key", requestKey);
        params.put("value1", value1);
        params.put("page", page);
        params.put("page_size", pageSize);
        return dispatch("friends.getContactFriends", params, response);
    }

    public static INetRequest getContactSetting(INetResponse response) {
        JsonObject params = getBaseParams(false);
        return dispatch("friends.getContactSetting", params, response);
    }

    public static INetRequest getCover(long n, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("n", n);
        return dispatch("photos.getCover", params, response, batchRun);
    }

    public static INetRequest getDIYResultUrl(INetResponse response, long n, int n2, int n3, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("n", n);
        params.put("n2", n2);
        params.put("n3", n3);
        params.put("flag", flag);
        return dispatch("livevideo.getDIYResultUrl", params, response);
    }

    public static INetRequest getDiscoverBannerList(INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("photos.getDiscoverBannerList", params, response, batchRun);
    }

    public static INetRequest getDiscoverCategoryList(INetResponse response) {
        JsonObject params = getBaseParams(true);
        // Its callers only ever run it in a batch.
        return dispatch("photos.getDiscoverCategoryList", params, response, true);
    }

    public static INetRequest getDiscoverContentWithChampion(int pageSize, int value1, long userId, INetResponse response, boolean flag1, int value2, long value3, long value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("page_size", pageSize);
        params.put("value1", value1);
        params.put("user_id", userId);
        params.put("flag1", flag1);
        params.put("value2", value2);
        params.put("value3", value3);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("photos.getDiscoverContentWithChampion", params, response);
    }

    public static INetRequest getDiscoverFeedList(int pageSize, int offset, Object userId, INetResponse response, boolean batchRun, int categoryId, long longitude, long latitude) {
        JsonObject params = getBaseParams(batchRun);
        params.put("page_size", pageSize);
        params.put("offset", offset);
        putParam(params, "user_id", userId);
        params.put("category_id", categoryId);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        return dispatch("photos.getDiscoverFeedList", params, response, batchRun);
    }

    public static INetRequest getDiscoverLabelList(INetResponse response) {
        JsonObject params = getBaseParams(true);
        // Its callers only ever run it in a batch.
        return dispatch("photos.getDiscoverLabelList", params, response, true);
    }

    public static INetRequest getDiscoveryPageList(INetResponse response, int page, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("page", page);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("photos.getDiscoveryPageList", params, response);
    }

    public static INetRequest getEarningCount(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getEarningCount", params, response);
    }

    public static INetRequest getEveryDayHots(long pageStart, int page, int pageSize, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("page_start", pageStart);
        params.put("page", page);
        params.put("page_size", pageSize);
        // The daily list is type 5; its last value is the page (1 first, 2 further).
        return dispatchHotList("feed.getEveryDayHots", params, response, 5, pageSize);
    }

    public static INetRequest getFeed(NewsfeedRequest currentRequest, int page, int value1, long value, INetResponse response, boolean requestLocation, boolean batchRun, boolean flag2, boolean flag3, JsonObject source, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        params.put("type", currentRequest.type);
        params.put("focus", currentRequest.feedId);
        params.put("tab", currentRequest.startPos);
        params.put("sub_type", currentRequest.count);
        params.put("page", page);
        params.put("value1", value1);
        params.put("value", value);
        params.put("request_location", requestLocation);
        params.put("flag2", flag2);
        params.put("flag3", flag3);
        putParam(params, "source", source);
        params.put("flag", flag);
        return dispatch("feed.getFeed", params, response, batchRun);
    }

    public static INetRequest getFeedList(long uid, long value, String feedKey, int source, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("value", value);
        putParam(params, "feed_key", feedKey);
        params.put("source", source);
        return dispatch("feed.getFeedList", params, response);
    }

    public static INetRequest getFeedList(String pageId, int pageIndex, int pageSize, long userId, boolean flag1, INetResponse response, boolean flag2, boolean flag3, boolean flag4, boolean flag5, Object value1, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "page_id", pageId);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("user_id", userId);
        params.put("flag1", flag1);
        params.put("flag2", flag2);
        params.put("flag3", flag3);
        params.put("flag4", flag4);
        params.put("flag5", flag5);
        putParam(params, "value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("feed.getFeedList", params, response);
    }

    public static INetRequest getFeedPhotos(long userId, int pageNo, INetResponse response, int value) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_no", pageNo);
        params.put("value", value);
        return dispatch("photos.getFeedPhotos", params, response);
    }

    public static INetRequest getFeedPhotos(long userId, int pageIndex, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_index", pageIndex);
        params.put("value", value);
        return dispatch("photos.getFeedPhotos", params, response);
    }

    public static INetRequest getFeeds(long value1, long uid, int page, int pageSize, INetResponse response, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("uid", uid);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("feed.getFeeds", params, response);
    }

    public static INetRequest getFlashChatHistory(int chatType, long toId, long pageCursor, int pageSize, INetResponse response, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("chat_type", chatType);
        params.put("to_id", toId);
        params.put("page_cursor", pageCursor);
        params.put("page_size", pageSize);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("chat.getFlashChatHistory", params, response);
    }

    public static INetRequest getFlashChatInfo(boolean flag, INetResponse response, long chatUserId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("chat_user_id", chatUserId);
        return dispatch("chat.getFlashChatInfo", params, response);
    }

    public static INetRequest getFlashChatList(int msgType, long peerId, long localMaxMsgId, int size, INetResponse response, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("msg_type", msgType);
        params.put("peer_id", peerId);
        params.put("local_max_msg_id", localMaxMsgId);
        params.put("size", size);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("chat.getFlashChatList", params, response);
    }

    public static INetRequest getFlashChatResources(boolean flag, INetResponse response, long userId, int value1, int value2, int value) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id", userId);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value", value);
        return dispatch("chat.getFlashChatResources", params, response);
    }

    public static INetRequest getFlashChatShareUrl(long fromUserId, int chatType, long chatId, boolean flag, String arrayTemp, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("from_user_id", fromUserId);
        params.put("chat_type", chatType);
        params.put("chat_id", chatId);
        params.put("flag", flag);
        putParam(params, "array_temp", arrayTemp);
        return dispatch("share.getFlashChatShareUrl", params, response);
    }

    public static INetRequest getFlashChatViewChat(int userId, Object msgType, Object senderId, Object receiverId, Object sendTime, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        putParam(params, "msg_type", msgType);
        putParam(params, "sender_id", senderId);
        putParam(params, "receiver_id", receiverId);
        putParam(params, "send_time", sendTime);
        params.put("flag", flag);
        return dispatch("chat.getFlashChatViewChat", params, response);
    }

    public static INetRequest getFlashSessionList(long userId, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("chat.getFlashSessionList", params, response);
    }

    public static INetRequest getFloatingAdvertise(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("ad.getFloatingAdvertise", params, response);
    }

    public static ServiceProvider$CommunicationProgress getFollowStatus(long value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        ServiceProvider$CommunicationProgress progress = new ServiceProvider$CommunicationProgress(response);
        dispatch("friends.getFollowStatus", params, progress);
        return progress;
    }

    public static ServiceProvider$CommunicationProgress getFollowStatus(String userId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        ServiceProvider$CommunicationProgress progress = new ServiceProvider$CommunicationProgress(response);
        dispatch("friends.getFollowStatus", params, progress);
        return progress;
    }

    public static INetRequest getFollowTipState(boolean flag, long playerId, long roomId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("player_id", playerId);
        params.put("room_id", roomId);
        return dispatch("livevideo.getFollowTipState", params, response);
    }

    public static INetRequest getFollowedLiveRooms(Object value1, int value, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("friends.getFollowedLiveRooms", params, response);
    }

    public static INetRequest getFrequentAtFriends(INetResponse response, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("friends.getFrequentAtFriends", params, response);
    }

    public static INetRequest getFriendAnchorList(Object userId, int roomType, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("room_type", roomType);
        params.put("flag", flag);
        return dispatch("friends.getFriendAnchorList", params, response);
    }

    public static INetRequest getFriendList(INetResponse response, int requestSource, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("request_source", requestSource);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("friends.getFriendList", params, response);
    }

    public static INetRequest getFriendList(long userId, INetResponse response, int page, int pageSize, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("friends.getFriendList", params, response);
    }

    public static INetRequest getFriendNewsList(INetResponse response, String actionFilter, int value, long lastServerPushTime, Object lastSyncTimeA, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "action_filter", actionFilter);
        params.put("value", value);
        params.put("last_server_push_time", lastServerPushTime);
        putParam(params, "last_sync_time_a", lastSyncTimeA);
        params.put("flag", flag);
        return dispatch("friends.getFriendNewsList", params, response);
    }

    public static INetRequest getFriendRequestConfig(int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        return dispatch("friends.getFriendRequestConfig", params, response);
    }

    public static INetRequest getFriends(long userId, INetResponse response, int page, int pageSize, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("friends.getFriends", params, response);
    }

    public static INetRequest getFriendsSimple(long id, INetResponse response, int value, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("id", id);
        params.put("value", value);
        return dispatch("friends.getFriendsSimple", params, response, batchRun);
    }

    public static INetRequest getGameCenterNewsCount(INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("feed.getGameCenterNewsCount", params, response, batchRun);
    }

    public static INetRequest getGameScoreList(long sourceId, int feedType, int page, int pageSize, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("source_id", sourceId);
        params.put("feed_type", feedType);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("game.getGameScoreList", params, response);
    }

    public static INetRequest getGiftByRelativeTime(boolean flag, INetResponse response, Object playerId, int value1, int value, String id, long fromTime, long toTime) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "player_id", playerId);
        params.put("value1", value1);
        params.put("value", value);
        putParam(params, "id", id);
        params.put("from_time", fromTime);
        params.put("to_time", toTime);
        return dispatch("livevideo.getGiftByRelativeTime", params, response);
    }

    public static INetRequest getGiftList(String text, int currentTab, long userId, int clientType, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("current_tab", currentTab);
        params.put("user_id", userId);
        params.put("client_type", clientType);
        params.put("flag", flag);
        return dispatch("livevideo.getGiftList", params, response);
    }

    public static INetRequest getGiftList(boolean batchRun, INetResponse response, int playerId, int page, int pageSize) {
        JsonObject params = getBaseParams(batchRun);
        params.put("player_id", playerId);
        params.put("page", page);
        params.put("page_size", pageSize);
        return dispatch("livevideo.getGiftList", params, response, batchRun);
    }

    public static INetRequest getGiftListForUser(String text, long userId, int clientType, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("user_id", userId);
        params.put("client_type", clientType);
        params.put("flag", flag);
        return dispatch("livevideo.getGiftListForUser", params, response);
    }

    public static INetRequest getGiftMallInfo(boolean flag, INetResponse response, int value) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("livevideo.getGiftMallInfo", params, response);
    }

    public static INetRequest getGiftOrderInfo(boolean flag, INetResponse response, int orderType, int orderCount, int requestType, String text) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("order_type", orderType);
        params.put("order_count", orderCount);
        params.put("request_type", requestType);
        putParam(params, "text", text);
        return dispatch("livevideo.getGiftOrderInfo", params, response);
    }

    public static INetRequest getGiftRankList(int page, int pageSize, boolean flag1, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("livevideo.getGiftRankList", params, response);
    }

    public static INetRequest getGiftRecordById(boolean flag, INetResponse response, Object playerId, int value1, String id, Object value) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "player_id", playerId);
        params.put("value1", value1);
        putParam(params, "id", id);
        putParam(params, "value", value);
        return dispatch("livevideo.getGiftRecordById", params, response);
    }

    public static INetRequest getGiftSendRecordRank(INetResponse response, long resourceId, int resourceType, int pageIndex, int pageSize, boolean flag, int value) {
        JsonObject params = getBaseParams(false);
        params.put("resource_id", resourceId);
        params.put("resource_type", resourceType);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("livevideo.getGiftSendRecordRank", params, response);
    }

    public static INetRequest getGiftSenderList(int giftId, int page, int pageSize, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("gift_id", giftId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("livevideo.getGiftSenderList", params, response);
    }

    public static INetRequest getGossipList(long userId, int pageNo, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_no", pageNo);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("blog.getGossipList", params, response);
    }

    public static INetRequest getGreetList(INetResponse response, Object value1, int value, long presenceSince, Object greetQueryCount, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "value1", value1);
        params.put("value", value);
        params.put("presence_since", presenceSince);
        putParam(params, "greet_query_count", greetQueryCount);
        return dispatch("friends.getGreetList", params, response, batchRun);
    }

    public static INetRequest getGroupDetail(long userId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        return dispatch("group.getGroupDetail", params, response);
    }

    public static INetRequest getGroupMembers(INetResponse response, long groupId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        params.put("flag", flag);
        return dispatch("group.getGroupMembers", params, response);
    }

    public static INetRequest getGroupMembers(INetResponse response, long groupId, int start, int end, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        params.put("start", start);
        params.put("end", end);
        params.put("flag", flag);
        return dispatch("group.getGroupMembers", params, response);
    }

    public static INetRequest getGroupOfUsers(INetResponse response, long userId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("group.getGroupOfUsers", params, response);
    }

    public static INetRequest getGroupPhotoComments(Object groupIdValue, Object groupAlbumId, long pids, int type, Object pageIndex, int value, boolean batchRun, INetResponse response, boolean isRetry) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "group_id_value", groupIdValue);
        putParam(params, "group_album_id", groupAlbumId);
        params.put("pids", pids);
        params.put("type", type);
        putParam(params, "page_index", pageIndex);
        params.put("value", value);
        params.put("is_retry", isRetry);
        return dispatch("photos.getGroupPhotoComments", params, response, batchRun);
    }

    public static INetRequest getGroupPoiList(long pageNo, Object latGps, Object lonGps, Object need2Deflect, Object locateInfoJson, Object value, INetResponse response, Object activity, Object cacheEnabled, boolean flag, int type, int poiType) {
        JsonObject params = getBaseParams(false);
        params.put("page_no", pageNo);
        putParam(params, "lat_gps", latGps);
        putParam(params, "lon_gps", lonGps);
        putParam(params, "need2_deflect", need2Deflect);
        putParam(params, "locate_info_json", locateInfoJson);
        putParam(params, "value", value);
        putParam(params, "activity", activity);
        putParam(params, "cache_enabled", cacheEnabled);
        params.put("flag", flag);
        params.put("type", type);
        params.put("poi_type", poiType);
        return dispatch("group.getGroupPoiList", params, response);
    }

    public static INetRequest getGroupProfile(INetResponse response, Object groupId, long value1, long value, Object type, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "group_id", groupId);
        params.put("value1", value1);
        params.put("value", value);
        putParam(params, "type", type);
        return dispatch("group.getGroupProfile", params, response, batchRun);
    }

    public static INetRequest getGroupStamps(INetResponse response, long groupId, boolean flag, int[] value) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatch("photos.getGroupStamps", params, response);
    }

    public static INetRequest getGroupStampsWithoutLogin(boolean flag, long groupId, Object maxValue, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("group_id", groupId);
        putParam(params, "max_value", maxValue);
        params.put("value", value);
        return dispatch("photos.getGroupStampsWithoutLogin", params, response);
    }

    public static INetRequest getGroupsForUser(INetResponse response, long userId, long value1, long value, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        params.put("value1", value1);
        params.put("value", value);
        return dispatch("group.getGroupsForUser", params, response, batchRun);
    }

    public static INetRequest getGuardCarById(boolean flag, int roomId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("room_id", roomId);
        return dispatch("livevideo.getGuardCarById", params, response);
    }

    public static INetRequest getGuardInfo(long guestUid, boolean batchRun, INetResponse response, int value) {
        JsonObject params = getBaseParams(batchRun);
        params.put("guest_uid", guestUid);
        params.put("value", value);
        return dispatch("livevideo.getGuardInfo", params, response, batchRun);
    }

    public static INetRequest getGuardInfoList(long userId, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("livevideo.getGuardInfoList", params, response);
    }

    public static INetRequest getGuardList(long profileUserId, boolean batchRun, INetResponse response, int value) {
        JsonObject params = getBaseParams(batchRun);
        params.put("profile_user_id", profileUserId);
        params.put("value", value);
        return dispatch("livevideo.getGuardList", params, response, batchRun);
    }

    public static INetRequest getGuardSwitch(INetResponse response, Object userId) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        return dispatch("livevideo.getGuardSwitch", params, response);
    }

    public static INetRequest getGuardWardList(Object userId, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "user_id", userId);
        return dispatch("livevideo.getGuardWardList", params, response, batchRun);
    }

    public static INetRequest getGuardWardList(long userId, boolean batchRun, INetResponse response, int value) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        params.put("value", value);
        return dispatch("livevideo.getGuardWardList", params, response, batchRun);
    }

    public static INetRequest getGuestStampList(boolean flag, int value, Object maxValue, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        putParam(params, "max_value", maxValue);
        return dispatch("photos.getGuestStampList", params, response);
    }

    public static INetRequest getHalloweenGiftInfo(boolean flag, INetResponse response, int liveId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("live_id", liveId);
        return dispatch("livevideo.getHalloweenGiftInfo", params, response);
    }

    public static INetRequest getHeadUrlbyUid(long uid, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("value", value);
        return dispatch("users.getHeadUrlbyUid", params, response);
    }

    public static INetRequest getHeaderUserInfo(boolean flag, INetResponse response, int userId, int uid) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id", userId);
        params.put("uid", uid);
        return dispatch("users.getHeaderUserInfo", params, response);
    }

    public static INetRequest getHongbaoDetail(boolean flag, INetResponse response, Object extraInfo, Object userId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "extra_info", extraInfo);
        putParam(params, "user_id", userId);
        return dispatch("livevideo.getHongbaoDetail", params, response);
    }

    public static INetRequest getHonorMedalList(long userId, INetResponse response, boolean flag, int offset, int limit) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("flag", flag);
        params.put("offset", offset);
        params.put("limit", limit);
        return dispatch("livevideo.getHonorMedalList", params, response);
    }

    public static INetRequest getHonorMedals(long guestUid, INetResponse response, boolean flag, int value1, int value) {
        JsonObject params = getBaseParams(false);
        params.put("guest_uid", guestUid);
        params.put("flag", flag);
        params.put("value1", value1);
        params.put("value", value);
        return dispatch("livevideo.getHonorMedals", params, response);
    }

    public static INetRequest getHostHistoryData(Object userId, int pageNo, int pageSize, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("page_no", pageNo);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("livevideo.getHostHistoryData", params, response);
    }

    public static INetRequest getHostSelfShortVideo(Object userId, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("shortvideo.getHostSelfShortVideo", params, response);
    }

    public static INetRequest getHostThisMonthData(Object userId, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("livevideo.getHostThisMonthData", params, response);
    }

    public static INetRequest getHotLiveList(int pageNum, int page, int pageSize, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("page_num", pageNum);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("livevideo.getHotLiveList", params, response);
    }

    public static INetRequest getHotLiveRoomList(int pageIndex, int page, int pageSize, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("page_index", pageIndex);
        params.put("page", page);
        params.put("page_size", pageSize);
        return dispatch("livevideo.getHotLiveRoomList", params, response, batchRun);
    }

    public static INetRequest getHotTopicList(INetResponse response, int pageIndex, int pageSize, boolean flag, String text) {
        JsonObject params = getBaseParams(false);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        putParam(params, "text", text);
        return dispatch("feed.getHotTopicList", params, response);
    }

    public static INetRequest getHotsBanner(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("feed.getHotsBanner", params, response);
    }

    public static INetRequest getImageVerifyCodeRequest(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("client.getImageVerifyCode", params, response);
    }

    public static INetRequest getInsertFeedList(long maxCacheSizeA, long maxCacheSizeB, int nextRequestCount, int pageNo, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("max_cache_size_a", maxCacheSizeA);
        params.put("max_cache_size_b", maxCacheSizeB);
        params.put("next_request_count", nextRequestCount);
        params.put("page_no", pageNo);
        return dispatch("feed.getInsertFeedList", params, response);
    }

    public static INetRequest getIsInBlockList(boolean flag, INetResponse response, long value) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("friends.getIsInBlockList", params, response);
    }

    public static INetRequest getJoinGroupPermissionNotify(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("group.getJoinGroupPermissionNotify", params, response);
    }

    public static INetRequest getJoinedGroups(INetResponse response, Object userId, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "user_id", userId);
        return dispatch("group.getJoinedGroups", params, response, batchRun);
    }

    public static INetRequest getKnightInfo(long guestUid, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("guest_uid", guestUid);
        return dispatch("livevideo.getKnightInfo", params, response, batchRun);
    }

    public static INetRequest getKvList(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("users.getKvList", params, response);
    }

    public static INetRequest getLatestPhotoList(long ownerId, int value, int nextOffset, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("owner_id", ownerId);
        params.put("value", value);
        params.put("next_offset", nextOffset);
        params.put("flag", flag);
        return dispatch("photos.getLatestPhotoList", params, response);
    }

    public static INetRequest getLbsGroupList(INetResponse response, long userId, long page, long pageSize, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        params.put("page", page);
        params.put("page_size", pageSize);
        return dispatch("group.getLbsGroupList", params, response, batchRun);
    }

    public static INetRequest getLbsLiveRoomList(boolean flag, INetResponse response, int page, int value, double latitude, double longitude) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("page", page);
        params.put("value", value);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        return dispatch("livevideo.getLbsLiveRoomList", params, response);
    }

    public static INetRequest getLetvToken(INetResponse response) {
        JsonObject params = getBaseParams(false);
        return dispatch("livevideo.getLetvToken", params, response);
    }

    public static INetRequest getLikeEarningList(boolean flag, INetResponse response, int value, int offset) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        params.put("offset", offset);
        return dispatch("livevideo.getLikeEarningList", params, response);
    }

    public static INetRequest getLikeIconList(boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("users.getLikeIconList", params, response, batchRun);
    }

    public static INetRequest getLikeIconPackageDetail(boolean batchRun, int localId, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("local_id", localId);
        return dispatch("users.getLikeIconPackageDetail", params, response, batchRun);
    }

    public static INetRequest getLikeList(Object pageCursor, Object pageIndex, Object pageSize, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "page_cursor", pageCursor);
        putParam(params, "page_index", pageIndex);
        putParam(params, "page_size", pageSize);
        return dispatch("users.getLikeList", params, response, batchRun);
    }

    public static INetRequest getLineRecord(int roomId, long otherRoomId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("room_id", roomId);
        params.put("other_room_id", otherRoomId);
        params.put("flag", flag);
        return dispatch("livevideo.getLineRecord", params, response);
    }

    public static INetRequest getLinkInfo(int userId, long roomId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("room_id", roomId);
        params.put("flag", flag);
        return dispatch("share.getLinkInfo", params, response);
    }

    public static INetRequest getLiveActivity(INetResponse response, boolean batchRun, Object playerId) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "player_id", playerId);
        return dispatch("livevideo.getLiveActivity", params, response, batchRun);
    }

    public static INetRequest getLiveAnswerWinnerList(INetResponse response, long roomId, int page, int pageSize, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("room_id", roomId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveAnswerWinnerList", params, response);
    }

    public static INetRequest getLiveBannerListRequest(INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("livevideo.getLiveBannerList", params, response, batchRun);
    }

    public static INetRequest getLiveCarById(long userId, long carId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("car_id", carId);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveCarById", params, response);
    }

    public static INetRequest getLiveCarList(Object userId, Object id, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        putParam(params, "id", id);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveCarList", params, response);
    }

    public static INetRequest getLiveConnectLevel(INetResponse response, int userId, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        return dispatch("livevideo.getLiveConnectLevel", params, response, batchRun);
    }

    public static INetRequest getLiveConnectState(INetResponse response, int userId, long liveId, int value, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        params.put("live_id", liveId);
        params.put("value", value);
        return dispatch("livevideo.getLiveConnectState", params, response, batchRun);
    }

    public static INetRequest getLiveDiyTagInfo(int tagId, Object value1, int value, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("tag_id", tagId);
        putParam(params, "value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveDiyTagInfo", params, response);
    }

    public static INetRequest getLiveGiftList(int value, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveGiftList", params, response);
    }

    public static INetRequest getLiveGiftList(boolean flag, INetResponse response, Object ownerId, int value1, String id, Object value) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "owner_id", ownerId);
        params.put("value1", value1);
        putParam(params, "id", id);
        putParam(params, "value", value);
        return dispatch("livevideo.getLiveGiftList", params, response);
    }

    public static INetRequest getLiveGiftListByRange(boolean flag, INetResponse response, Object ownerId, int value1, int value, String id, long start, long end) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "owner_id", ownerId);
        params.put("value1", value1);
        params.put("value", value);
        putParam(params, "id", id);
        params.put("start", start);
        params.put("end", end);
        return dispatch("livevideo.getLiveGiftListByRange", params, response);
    }

    public static INetRequest getLivePreviewList(boolean batchRun, INetResponse response, int userId, int uid) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        params.put("uid", uid);
        return dispatch("livevideo.getLivePreviewList", params, response, batchRun);
    }

    public static INetRequest getLiveProtocol(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveProtocol", params, response);
    }

    public static INetRequest getLiveRoom(Object roomId, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "room_id", roomId);
        return dispatch("livevideo.getLiveRoom", params, response, batchRun);
    }

    public static INetRequest getLiveRoomContent(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveRoomContent", params, response);
    }

    public static INetRequest getLiveRoomHostInfo(INetResponse response, long playerId, long roomId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("player_id", playerId);
        params.put("room_id", roomId);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveRoomHostInfo", params, response);
    }

    public static INetRequest getLiveRoomList(long uid, int page, int pageSize, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        params.put("page", page);
        params.put("page_size", pageSize);
        return dispatch("livevideo.getLiveRoomList", params, response, batchRun);
    }

    public static INetRequest getLiveRoomState(boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("livevideo.getLiveRoomState", params, response, batchRun);
    }

    public static INetRequest getLiveRoomsByTag(int tagId, Object value1, int value, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("tag_id", tagId);
        putParam(params, "value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveRoomsByTag", params, response);
    }

    public static INetRequest getLiveSubscribeInfo(boolean flag, INetResponse response, int userId1, int userId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id1", userId1);
        params.put("user_id", userId);
        return dispatch("livevideo.getLiveSubscribeInfo", params, response);
    }

    public static INetRequest getLiveTrailerDetail(int bannerId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("banner_id", bannerId);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveTrailerDetail", params, response);
    }

    public static INetRequest getLiveTriviaAnswerShow(INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("livevideo.getLiveTriviaAnswerShow", params, response, batchRun);
    }

    public static INetRequest getLiveTriviaAnswerUserInfo(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveTriviaAnswerUserInfo", params, response);
    }

    public static INetRequest getLiveTriviaShareInfo(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveTriviaShareInfo", params, response);
    }

    public static INetRequest getLiveUserInfo(boolean batchRun, Object userId, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "user_id", userId);
        return dispatch("livevideo.getLiveUserInfo", params, response, batchRun);
    }

    public static INetRequest getLiveVideoList(long userId, int pageNo, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_no", pageNo);
        params.put("value", value);
        return dispatch("livevideo.getLiveVideoList", params, response);
    }

    public static INetRequest getLiveVipCommentColorListRequest(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveVipCommentColorList", params, response);
    }

    public static INetRequest getLiveVipInfoRequest(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getLiveVipInfo", params, response);
    }

    public static INetRequest getLivingUserList(int userId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("users.getLivingUserList", params, response);
    }

    public static INetRequest getLovestGiftStarRankRequest(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getLovestGiftStarRank", params, response);
    }

    public static INetRequest getMusicTypeList(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("video.getMusicTypeList", params, response);
    }

    public static INetRequest getMyGiftList(long userId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("livevideo.getMyGiftList", params, response);
    }

    public static INetRequest getMyNewStamps(boolean batchRun, int value, Object maxValue, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("value", value);
        putParam(params, "max_value", maxValue);
        return dispatch("photos.getMyNewStamps", params, response, batchRun);
    }

    public static INetRequest getMyPage(Object userId, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("page.getMyPage", params, response);
    }

    public static INetRequest getNearbyRequest(INetResponse response, Object groupId, Object latitude, Object longitude, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "group_id", groupId);
        putParam(params, "latitude", latitude);
        putParam(params, "longitude", longitude);
        return dispatch("place.getNearby", params, response, batchRun);
    }

    public static INetRequest getNearbyUsers(long longitude, long latitude, int sex, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("sex", sex);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("place.getNearbyUsers", params, response);
    }

    public static INetRequest getNearbyUsers(int page, int pageSize, int value3, int value4, int value5, int value6, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("value3", value3);
        params.put("value4", value4);
        params.put("value5", value5);
        params.put("value6", value6);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("place.getNearbyUsers", params, response);
    }

    public static INetRequest getNewPlayerListByUser(INetResponse response, boolean batchRun, long userId) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        return dispatch("livevideo.getNewPlayerListByUser", params, response, batchRun);
    }

    public static INetRequest getNewsList(INetResponse response, String typeIds, Object since, boolean moreNews, int count, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "type_ids", typeIds);
        putParam(params, "since", since);
        params.put("more_news", moreNews);
        params.put("count", count);
        return dispatch("feed.getNewsList", params, response, batchRun);
    }

    public static INetRequest getNewsList(INetResponse response, String text, int value, long lastNewsTime, Object newsListOption, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("value", value);
        params.put("last_news_time", lastNewsTime);
        putParam(params, "news_list_option", newsListOption);
        params.put("flag", flag);
        return dispatch("feed.getNewsList", params, response);
    }

    public static INetRequest getNewsListByCategory(INetResponse response, Object value1, int value, Object lastFriendsNewsId, Object friendsNewsPageSize, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "value1", value1);
        params.put("value", value);
        putParam(params, "last_friends_news_id", lastFriendsNewsId);
        putParam(params, "friends_news_page_size", friendsNewsPageSize);
        return dispatch("feed.getNewsListByCategory", params, response, batchRun);
    }

    public static INetRequest getNewsfeedList(String text, int page, int pageSize, long value3, boolean flag1, INetResponse response, boolean flag2, boolean flag3, boolean flag4, boolean flag5, Object value4, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("value3", value3);
        params.put("flag1", flag1);
        params.put("flag2", flag2);
        params.put("flag3", flag3);
        params.put("flag4", flag4);
        params.put("flag5", flag5);
        putParam(params, "value4", value4);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("feed.getNewsfeedList", params, response);
    }

    public static INetRequest getOfficialBlogComments(long sourceId, long uid, int value1, int pageIndex, int value2, String isFromJson, int value, INetResponse response, String commentLogType, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("source_id", sourceId);
        params.put("uid", uid);
        params.put("value1", value1);
        params.put("page_index", pageIndex);
        params.put("value2", value2);
        putParam(params, "is_from_json", isFromJson);
        params.put("value", value);
        putParam(params, "comment_log_type", commentLogType);
        return dispatch("blog.getOfficialBlogComments", params, response, batchRun);
    }

    public static INetRequest getOnlineFriends(long value1, INetResponse response, int page, int pageSize, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("friends.getOnlineFriends", params, response);
    }

    public static INetRequest getOnlineStarRankList(INetResponse response, boolean flag, int value1, Object value, int count) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value1", value1);
        putParam(params, "value", value);
        params.put("count", count);
        return dispatch("livevideo.getOnlineStarRankList", params, response);
    }

    public static INetRequest getOnlineState(String usersStr, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "users_str", usersStr);
        params.put("flag", flag);
        return dispatch("livevideo.getOnlineState", params, response);
    }

    public static INetRequest getPageFeedList(String pageId, int pageIndex, int pageSize, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "page_id", pageId);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("feed.getPageFeedList", params, response);
    }

    public static INetRequest getPageGroups(INetResponse response, long n, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("n", n);
        return dispatch("group.getPageGroups", params, response, batchRun);
    }

    public static INetRequest getPageInfo(long uid, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        return dispatch("page.getPageInfo", params, response, batchRun);
    }

    public static INetRequest getPageList(long userId, INetResponse response, int pageIndex, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_index", pageIndex);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("page.getPageList", params, response);
    }

    public static INetRequest getPaymentNonce(boolean flag, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("pay.getPaymentNonce", params, response);
    }

    public static INetRequest getPendingCounts(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("friends.getPendingCounts", params, response);
    }

    public static INetRequest getPgcBannerTvList(int lastId, int value, long lastStartTime, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("last_id", lastId);
        params.put("value", value);
        params.put("last_start_time", lastStartTime);
        params.put("flag", flag);
        return dispatch("client.getPgcBannerTvList", params, response);
    }

    public static INetRequest getPhotoCategoryList(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("photos.getPhotoCategoryList", params, response);
    }

    public static INetRequest getPhotoChartExtInfo(INetResponse response, int value, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("value", value);
        return dispatch("photos.getPhotoChartExtInfo", params, response, batchRun);
    }

    public static INetRequest getPhotoChartGather(INetResponse response, int normalId, int stampType, int pageSize, int offset, boolean batchRun, boolean reset, boolean addFilter) {
        JsonObject params = getBaseParams(batchRun);
        params.put("normal_id", normalId);
        params.put("stamp_type", stampType);
        params.put("page_size", pageSize);
        params.put("offset", offset);
        params.put("reset", reset);
        params.put("add_filter", addFilter);
        return dispatch("photos.getPhotoChartGather", params, response, batchRun);
    }

    public static INetRequest getPhotoChartInfo(long uid, long photoId, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        params.put("photo_id", photoId);
        return dispatch("photos.getPhotoChartInfo", params, response, batchRun);
    }

    public static INetRequest getPhotoChartInfoList(long ownerId, long sourceId, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("owner_id", ownerId);
        params.put("source_id", sourceId);
        return dispatch("photos.getPhotoChartInfoList", params, response, batchRun);
    }

    public static INetRequest getPhotoChartList(INetResponse response, int value, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("value", value);
        return dispatch("photos.getPhotoChartList", params, response, batchRun);
    }

    public static INetRequest getPhotoChartList(Object uid, Object sourceId, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "uid", uid);
        putParam(params, "source_id", sourceId);
        return dispatch("photos.getPhotoChartList", params, response, batchRun);
    }

    public static INetRequest getPhotoChartList(boolean batchRun, int pageIndex, int pageSize, int value, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("value", value);
        return dispatch("photos.getPhotoChartList", params, response, batchRun);
    }

    public static INetRequest getPhotoCommentList(Object uid, Object sourceId, long value1, Object pageIndex, int page, int pageSize, String password, INetResponse response, Object commentLogType, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "uid", uid);
        putParam(params, "source_id", sourceId);
        params.put("value1", value1);
        putParam(params, "page_index", pageIndex);
        params.put("page", page);
        params.put("page_size", pageSize);
        putParam(params, "password", password);
        putParam(params, "comment_log_type", commentLogType);
        return dispatch("photos.getPhotoCommentList", params, response, batchRun);
    }

    public static INetRequest getPhotoComments(Object uid, int value1, Object sourceId, Object pageIndex, int page, int pageSize, String password, INetResponse response, Object commentLogType, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "uid", uid);
        params.put("value1", value1);
        putParam(params, "source_id", sourceId);
        putParam(params, "page_index", pageIndex);
        params.put("page", page);
        params.put("page_size", pageSize);
        putParam(params, "password", password);
        putParam(params, "comment_log_type", commentLogType);
        return dispatch("photos.getPhotoComments", params, response, batchRun);
    }

    public static INetRequest getPhotoCommentsDefault(long value1, Object albumId, Object ownerId, int value2, int value3, int value, Object albumKey, INetResponse response, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "album_id", albumId);
        putParam(params, "owner_id", ownerId);
        params.put("value2", value2);
        params.put("value3", value3);
        params.put("value", value);
        putParam(params, "album_key", albumKey);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("photos.getPhotoCommentsDefault", params, response);
    }

    public static INetRequest getPhotoFeedList(long userId, int pageNo, INetResponse response, int value) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_no", pageNo);
        params.put("value", value);
        return dispatch("photos.getPhotoFeedList", params, response);
    }

    public static INetRequest getPhotoPrivacy(INetResponse response, int privacyType, long contentId, long userId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("privacy_type", privacyType);
        params.put("content_id", contentId);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("photos.getPhotoPrivacy", params, response);
    }

    public static INetRequest getPhotoTagList(Object uid, Object photoId, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "uid", uid);
        putParam(params, "photo_id", photoId);
        return dispatch("photos.getPhotoTagList", params, response, batchRun);
    }

    public static INetRequest getPhotoUploadRemind(INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("photos.getPhotoUploadRemind", params, response, batchRun);
    }

    public static INetRequest getPhotographer(int value1, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("photos.getPhotographer", params, response);
    }

    public static INetRequest getPhotos(long albumId, long value1, long uid, int page, int pageSize, int value4, Object value, boolean flag1, INetResponse response, boolean flag2, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("album_id", albumId);
        params.put("value1", value1);
        params.put("uid", uid);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("value4", value4);
        putParam(params, "value", value);
        params.put("flag1", flag1);
        params.put("flag2", flag2);
        params.put("flag", flag);
        return dispatch("photos.getPhotos", params, response);
    }

    public static INetRequest getPhotos(int value1, Object sourceId, Object uid, int page, int pageSize, int value4, String password, int value, INetResponse response, boolean batchRun, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        params.put("value1", value1);
        putParam(params, "source_id", sourceId);
        putParam(params, "uid", uid);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("value4", value4);
        putParam(params, "password", password);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("photos.getPhotos", params, response, batchRun);
    }

    public static INetRequest getPhotosAround(Object ownerId, Object albumId, Object albumKey, int value, boolean flag1, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "owner_id", ownerId);
        putParam(params, "album_id", albumId);
        putParam(params, "album_key", albumKey);
        params.put("value", value);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("photos.getPhotosAround", params, response);
    }

    public static INetRequest getPhotosAroundPhoto(Object ownerId, Object currentPhotoId, Object password, int value, boolean refresh, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "owner_id", ownerId);
        putParam(params, "current_photo_id", currentPhotoId);
        putParam(params, "password", password);
        params.put("value", value);
        params.put("refresh", refresh);
        return dispatch("photos.getPhotosAroundPhoto", params, response, batchRun);
    }

    public static INetRequest getPhotosWithChildId(Object sourceId, long value1, Object uid, int value2, int value3, int value4, String password, int value, INetResponse response, boolean batchRun, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "source_id", sourceId);
        params.put("value1", value1);
        putParam(params, "uid", uid);
        params.put("value2", value2);
        params.put("value3", value3);
        params.put("value4", value4);
        putParam(params, "password", password);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("photos.getPhotosWithChildId", params, response, batchRun);
    }

    public static INetRequest getPkCondition(int currentPkId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("current_pk_id", currentPkId);
        params.put("flag", flag);
        return dispatch("livevideo.getPkCondition", params, response);
    }

    public static INetRequest getPkResult(int currentPkId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("current_pk_id", currentPkId);
        params.put("flag", flag);
        return dispatch("livevideo.getPkResult", params, response);
    }

    public static INetRequest getPlayShortVideoInfo(boolean batchRun, INetResponse response, Object id) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "id", id);
        return dispatch("shortvideo.getPlayShortVideoInfo", params, response, batchRun);
    }

    public static INetRequest getPlayedShortVideoList(long userId, int pageIndex, int pageSize, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("shortvideo.getPlayedShortVideoList", params, response);
    }

    public static INetRequest getPlayerLineList(INetResponse response, long roomId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("room_id", roomId);
        params.put("flag", flag);
        return dispatch("livevideo.getPlayerLineList", params, response);
    }

    public static INetRequest getPlayerLoverGift(boolean batchRun, INetResponse response, Object playerId) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "player_id", playerId);
        return dispatch("livevideo.getPlayerLoverGift", params, response, batchRun);
    }

    public static INetRequest getPlayerNoticeInfo(long userId, long giftId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("gift_id", giftId);
        params.put("flag", flag);
        return dispatch("livevideo.getPlayerNoticeInfo", params, response);
    }

    public static INetRequest getPlayerShortVideoList(long userId, int pageIndex, int pageSize, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        return dispatch("shortvideo.getPlayerShortVideoList", params, response, batchRun);
    }

    public static INetRequest getPoiCategory(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("place.getPoiCategory", params, response);
    }

    public static INetRequest getPoiList(long pageNo, Object latGps, Object lonGps, Object need2Deflect, Object locateInfoJson, String searchKeyword, INetResponse response, Object activity, boolean cacheEnabled, boolean flag, int type) {
        JsonObject params = getBaseParams(false);
        params.put("page_no", pageNo);
        putParam(params, "lat_gps", latGps);
        putParam(params, "lon_gps", lonGps);
        putParam(params, "need2_deflect", need2Deflect);
        putParam(params, "locate_info_json", locateInfoJson);
        putParam(params, "search_keyword", searchKeyword);
        putParam(params, "activity", activity);
        params.put("cache_enabled", cacheEnabled);
        params.put("flag", flag);
        params.put("type", type);
        return dispatch("place.getPoiList", params, response);
    }

    public static INetRequest getPoiList(int value1, long latitude, long longitude, int needDeflect, JsonObject poiInfo, Object value2, INetResponse response, Activity activity, boolean locationFlag, boolean flag, int page, int pageSize) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("need_deflect", needDeflect);
        putParam(params, "poi_info", poiInfo);
        putParam(params, "value2", value2);
        params.put("location_flag", locationFlag);
        params.put("flag", flag);
        params.put("page", page);
        params.put("page_size", pageSize);
        return dispatch("place.getPoiList", params, response);
    }

    public static INetRequest getPoiListDefault(long value1, long latitude, long longitude, int needDeflect, JsonObject poiInfo, Object value2, INetResponse response, Object activity, boolean deflected, boolean flag, int value3, int value) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("need_deflect", needDeflect);
        putParam(params, "poi_info", poiInfo);
        putParam(params, "value2", value2);
        putParam(params, "activity", activity);
        params.put("deflected", deflected);
        params.put("flag", flag);
        params.put("value3", value3);
        params.put("value", value);
        return dispatch("place.getPoiListDefault", params, response);
    }

    public static INetRequest getPoisByLocation(INetResponse response, double latitude, double longitude, int pageIndex, int pageSize, String groupIds, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        putParam(params, "group_ids", groupIds);
        params.put("flag", flag);
        return dispatch("place.getPoisByLocation", params, response);
    }

    public static INetRequest getPopularRcdByTag(INetResponse response, Object type, int value1, int value2, int value3, Object page, int pageSize, Object value, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "type", type);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        putParam(params, "page", page);
        params.put("page_size", pageSize);
        putParam(params, "value", value);
        return dispatch("users.getPopularRcdByTag", params, response, batchRun);
    }

    public static INetRequest getPopularTagList(INetResponse response, int pageSize, String guideTaskName, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("page_size", pageSize);
        putParam(params, "guide_task_name", guideTaskName);
        params.put("flag", flag);
        return dispatch("users.getPopularTagList", params, response);
    }

    public static INetRequest getPopularUsers(INetResponse response, String text, int value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("value", value);
        return dispatch("users.getPopularUsers", params, response);
    }

    public static INetRequest getPrivateGiftByRecord(String recordId, String fromId, String toId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "record_id", recordId);
        putParam(params, "from_id", fromId);
        putParam(params, "to_id", toId);
        params.put("flag", flag);
        return dispatch("livevideo.getPrivateGiftByRecord", params, response);
    }

    public static INetRequest getPrivateGiftInfoListRequest(INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("livevideo.getPrivateGiftInfoList", params, response, batchRun);
    }

    public static INetRequest getPrivateGiftListByToUser(INetResponse response, boolean flag, int userId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id", userId);
        return dispatch("livevideo.getPrivateGiftListByToUser", params, response);
    }

    public static INetRequest getPrivateGifts(INetResponse response, boolean flag, int userId, int toUserId, int value, int offset) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id", userId);
        params.put("to_user_id", toUserId);
        params.put("value", value);
        params.put("offset", offset);
        return dispatch("livevideo.getPrivateGifts", params, response);
    }

    public static INetRequest getProfile(Object userId, long value1, INetResponse response, boolean batchRun, int value) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "user_id", userId);
        params.put("value1", value1);
        params.put("value", value);
        return dispatch("users.getProfile", params, response, batchRun);
    }

    public static INetRequest getProfile(Object uid, long value1, INetResponse response, boolean flag, int value, JsonObject jsonObject) {
        JsonObject params = getBaseParams(false);
        putParam(params, "uid", uid);
        params.put("value1", value1);
        params.put("flag", flag);
        params.put("value", value);
        putParam(params, "json_object", jsonObject);
        return dispatch("users.getProfile", params, response);
    }

    public static INetRequest getProfileAds(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("users.getProfileAds", params, response);
    }

    public static INetRequest getProfileData(long profileUid, long value1, long value2, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("profile_uid", profileUid);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("users.getProfileData", params, response);
    }

    public static INetRequest getProfileInfo(long uid, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("value", value);
        return dispatch("users.getProfileInfo", params, response);
    }

    public static INetRequest getProfileInfo(long uid, long value1, INetResponse response, boolean batchRun, int value, JsonObject statistics) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        params.put("value1", value1);
        params.put("value", value);
        putParam(params, "statistics", statistics);
        return dispatch("users.getProfileInfo", params, response, batchRun);
    }

    public static INetRequest getProfileInfo(Object uid, Object value1, INetResponse response, boolean batchRun, int value2, Object value, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "uid", uid);
        putParam(params, "value1", value1);
        params.put("value2", value2);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("users.getProfileInfo", params, response, batchRun);
    }

    public static INetRequest getProfileInfo(Object userId, Object playerId, long value1, INetResponse response, boolean batchRun, int value2, Object value, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "user_id", userId);
        putParam(params, "player_id", playerId);
        params.put("value1", value1);
        params.put("value2", value2);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("users.getProfileInfo", params, response, batchRun);
    }

    public static INetRequest getProfileInfoWithFeedType(long uid, long value1, INetResponse response, boolean batchRun, int value2, Object value, boolean flag, String typeIdsDefault) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        params.put("value1", value1);
        params.put("value2", value2);
        putParam(params, "value", value);
        params.put("flag", flag);
        putParam(params, "type_ids_default", typeIdsDefault);
        return dispatch("feed.getProfileInfoWithFeedType", params, response, batchRun);
    }

    public static INetRequest getProfileScore(INetResponse response, long userId, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        return dispatch("users.getProfileScore", params, response, batchRun);
    }

    public static INetRequest getProfileVisitors(long uid, long page, long pageSize, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("users.getProfileVisitors", params, response);
    }

    public static INetRequest getProfileWithLog(long uid, long value1, INetResponse response, boolean batchRun, int value, JsonObject jsonObject) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        params.put("value1", value1);
        params.put("value", value);
        putParam(params, "json_object", jsonObject);
        return dispatch("users.getProfileWithLog", params, response, batchRun);
    }

    public static INetRequest getPublicAccountInfo(String accountId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "account_id", accountId);
        return dispatch("page.getPublicAccountInfo", params, response);
    }

    public static INetRequest getPublicAccountList(INetResponse response, int page, int pageSize, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("page", page);
        params.put("page_size", pageSize);
        return dispatch("page.getPublicAccountList", params, response, batchRun);
    }

    public static INetRequest getPublicAccounts(INetResponse response, int page, int pageSize, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("page.getPublicAccounts", params, response);
    }

    public static INetRequest getPublisherList(INetResponse response, long userId, int publishersOffset, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("publishers_offset", publishersOffset);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("page.getPublisherList", params, response);
    }

    public static INetRequest getRecallRewardDetail(boolean flag, INetResponse response, Object extraInfo, Object userId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "extra_info", extraInfo);
        putParam(params, "user_id", userId);
        return dispatch("livevideo.getRecallRewardDetail", params, response);
    }

    public static INetRequest getRecommendAccounts(INetResponse response, int pageIndex, int pageSize, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("client.getRecommendAccounts", params, response);
    }

    public static INetRequest getRecommendFeeds(int value, int pageIndex, int pageSize, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        return dispatch("feed.getRecommendFeeds", params, response);
    }

    public static INetRequest getRecommendFriendList(INetResponse response, int page, int pageSize, int pageIndex, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("friends.getRecommendFriendList", params, response);
    }

    public static INetRequest getRecommendFriends(long latitude, long longitude, String phoneNumber, int schoolId, String schoolName, int get, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        putParam(params, "phone_number", phoneNumber);
        params.put("school_id", schoolId);
        putParam(params, "school_name", schoolName);
        params.put("get", get);
        params.put("value", value);
        return dispatch("friends.getRecommendFriends", params, response);
    }

    public static INetRequest getRecommendFriends(long value1, long value2, String text1, long value3, String text2, int value, int pageSize, String text, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("value2", value2);
        putParam(params, "text1", text1);
        params.put("value3", value3);
        putParam(params, "text2", text2);
        params.put("value", value);
        params.put("page_size", pageSize);
        putParam(params, "text", text);
        return dispatch("friends.getRecommendFriends", params, response);
    }

    public static INetRequest getRecommendFriendsByTag(INetResponse response, int value1, int value2, int value3, int pageIndex, int value, String tagName, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        params.put("page_index", pageIndex);
        params.put("value", value);
        putParam(params, "tag_name", tagName);
        params.put("flag", flag);
        return dispatch("friends.getRecommendFriendsByTag", params, response);
    }

    public static INetRequest getRecommendGroups(int schoolId, int schoolType, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("school_id", schoolId);
        params.put("school_type", schoolType);
        return dispatch("group.getRecommendGroups", params, response);
    }

    public static INetRequest getRecommendUniversities(INetResponse response, long lat, long lon) {
        JsonObject params = getBaseParams(false);
        params.put("lat", lat);
        params.put("lon", lon);
        return dispatch("users.getRecommendUniversities", params, response);
    }

    public static INetRequest getRecommendVideos(long userId1, long videoId, Object userId, int offset, int limit, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id1", userId1);
        params.put("video_id", videoId);
        putParam(params, "user_id", userId);
        params.put("offset", offset);
        params.put("limit", limit);
        return dispatch("video.getRecommendVideos", params, response, batchRun);
    }

    public static INetRequest getRecommendedTagList(INetResponse response, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("users.getRecommendedTagList", params, response);
    }

    public static INetRequest getRegexMessage(INetResponse response, String display, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "display", display);
        return dispatch("chat.getRegexMessage", params, response, batchRun);
    }

    public static INetRequest getRegisterVerifyCode(Object savedPhoneNumber, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "saved_phone_number", savedPhoneNumber);
        params.put("flag", flag);
        return dispatch("client.getRegisterVerifyCode", params, response);
    }

    public static INetRequest getRelation(INetResponse response, long userId, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        return dispatch("friends.getRelation", params, response, batchRun);
    }

    public static INetRequest getRelationInfo(boolean flag, long roomPlayerId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("room_player_id", roomPlayerId);
        return dispatch("friends.getRelationInfo", params, response);
    }

    public static INetRequest getRelationStatus(int userId, long chatUserId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("chat_user_id", chatUserId);
        params.put("flag", flag);
        return dispatch("friends.getRelationStatus", params, response);
    }

    public static INetRequest getRewardAccount(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getRewardAccount", params, response);
    }

    public static INetRequest getRewardAccountInfo(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getRewardAccountInfo", params, response);
    }

    public static INetRequest getRewardIdentifier(boolean flag, int type, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("type", type);
        return dispatch("livevideo.getRewardIdentifier", params, response);
    }

    public static INetRequest getRewardList(boolean flag, INetResponse response, int pageSize, int offset, long resourceId, int resourceType) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("page_size", pageSize);
        params.put("offset", offset);
        params.put("resource_id", resourceId);
        params.put("resource_type", resourceType);
        return dispatch("livevideo.getRewardList", params, response);
    }

    public static INetRequest getRewardList(boolean flag1, int offset, int page, int pageSize, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag1", flag1);
        params.put("offset", offset);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("livevideo.getRewardList", params, response);
    }

    public static INetRequest getRoomStatus(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("status.getRoomStatus", params, response);
    }

    public static INetRequest getRoomStatus(long playerId, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("player_id", playerId);
        params.put("flag", flag);
        return dispatch("livevideo.getRoomStatus", params, response);
    }

    public static INetRequest getSchoolFriends(long userId, long schoolId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("school_id", schoolId);
        return dispatch("friends.getSchoolFriends", params, response);
    }

    public static INetRequest getSchoolInfo(Object isMainSite, long schoolId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "is_main_site", isMainSite);
        params.put("school_id", schoolId);
        params.put("flag", flag);
        return dispatch("users.getSchoolInfo", params, response);
    }

    public static INetRequest getSchoolNearbyUsers(Object isMainSite, long schoolId, int sex, int hometownId, String text, Object value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "is_main_site", isMainSite);
        params.put("school_id", schoolId);
        params.put("sex", sex);
        params.put("hometown_id", hometownId);
        putParam(params, "text", text);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("place.getSchoolNearbyUsers", params, response);
    }

    public static INetRequest getSchoolmates(int schoolmateType, int pageIndex, int pageSize, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("schoolmate_type", schoolmateType);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("friends.getSchoolmates", params, response);
    }

    public static INetRequest getSchoolsByLocation(Object latitude, Object longitude, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "latitude", latitude);
        putParam(params, "longitude", longitude);
        return dispatch("place.getSchoolsByLocation", params, response);
    }

    public static INetRequest getSecretStatus(INetResponse response, String imageId) {
        JsonObject params = getBaseParams(false);
        putParam(params, "image_id", imageId);
        return dispatch("status.getSecretStatus", params, response);
    }

    public static INetRequest getSettingStatus(boolean batchRun, int value, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("value", value);
        return dispatch("status.getSettingStatus", params, response, batchRun);
    }

    public static INetRequest getShare(Object sourceId, Object uid, int shareType, int value1, int value2, int value3, int value, INetResponse response, boolean batchRun, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "source_id", sourceId);
        putParam(params, "uid", uid);
        params.put("share_type", shareType);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("share.getShare", params, response, batchRun);
    }

    public static INetRequest getShareComments(INetResponse response, Object sourceId, Object uid, Object pageIndex, int page, int pageSize, Object commentLogType, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "source_id", sourceId);
        putParam(params, "uid", uid);
        putParam(params, "page_index", pageIndex);
        params.put("page", page);
        params.put("page_size", pageSize);
        putParam(params, "comment_log_type", commentLogType);
        return dispatch("share.getShareComments", params, response, batchRun);
    }

    public static INetRequest getShareDetail(Object sourceId, Object userId, Object shareType, int value1, int value2, int value3, int value, INetResponse response, boolean batchRun, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "source_id", sourceId);
        putParam(params, "user_id", userId);
        putParam(params, "share_type", shareType);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("share.getShareDetail", params, response, batchRun);
    }

    public static INetRequest getShareHots(int hotType, int pageStart, int page, int pageSize, int value, String text, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("hot_type", hotType);
        params.put("page_start", pageStart);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("value", value);
        putParam(params, "text", text);
        return dispatchHotList("share.getShareHots", params, response, hotType, pageStart);
    }

    public static INetRequest getShareList(long userId, int value1, int pageNo, int value, INetResponse response, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("value1", value1);
        params.put("page_no", pageNo);
        params.put("value", value);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("share.getShareList", params, response);
    }

    public static INetRequest getShareRank(INetResponse response, boolean flag, Object value1, int value) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "value1", value1);
        params.put("value", value);
        return dispatch("share.getShareRank", params, response);
    }

    public static INetRequest getSharedFriends(long uid, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("friends.getSharedFriends", params, response);
    }

    public static INetRequest getSharedFriends(long uid, int pageIndex, int pageSize, INetResponse response, boolean flag, int value) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("friends.getSharedFriends", params, response);
    }

    public static INetRequest getShares(long userId, int value1, int pageNo, int value, INetResponse response, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("value1", value1);
        params.put("page_no", pageNo);
        params.put("value", value);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("share.getShares", params, response);
    }

    public static INetRequest getShortVideo(Object sourceId, Object userId, int value, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "source_id", sourceId);
        putParam(params, "user_id", userId);
        params.put("value", value);
        return dispatch("shortvideo.getShortVideo", params, response, batchRun);
    }

    public static INetRequest getShortVideoComments(Object sourceId, String text, Object pageIndex, int page, int pageSize, INetResponse response, Object commentLogType, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "source_id", sourceId);
        putParam(params, "text", text);
        putParam(params, "page_index", pageIndex);
        params.put("page", page);
        params.put("page_size", pageSize);
        putParam(params, "comment_log_type", commentLogType);
        return dispatch("shortvideo.getShortVideoComments", params, response, batchRun);
    }

    public static INetRequest getShortVideoInfo(boolean flag, INetResponse response, long videoId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("video_id", videoId);
        return dispatch("shortvideo.getShortVideoInfo", params, response);
    }

    public static INetRequest getShortVideoList(long userId, INetResponse response, int pageNo, int value) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_no", pageNo);
        params.put("value", value);
        return dispatch("shortvideo.getShortVideoList", params, response);
    }

    public static INetRequest getShortVideoMusicList(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("shortvideo.getShortVideoMusicList", params, response);
    }

    public static INetRequest getShortVideoShareCount(boolean flag, INetResponse response, long videoId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("video_id", videoId);
        return dispatch("shortvideo.getShortVideoShareCount", params, response);
    }

    public static INetRequest getSignInInfo(boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("users.getSignInInfo", params, response, batchRun);
    }

    public static INetRequest getSignInfo(INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("users.getSignInfo", params, response, batchRun);
    }

    public static INetRequest getSimpleFollowLiveList(int page, int pageSize, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("page", page);
        params.put("page_size", pageSize);
        return dispatch("friends.getSimpleFollowLiveList", params, response, batchRun);
    }

    public static INetRequest getSkinDetail(String text, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        return dispatch("client.getSkinDetail", params, response);
    }

    public static INetRequest getSnMsgMembers(INetResponse response) {
        JsonObject params = getBaseParams(false);
        return dispatch("friends.getSnMsgMembers", params, response);
    }

    public static INetRequest getSourceComments(Object sourceId, Object uid, int value1, Object pageIndex, int value2, String feedFilterJson, int value, INetResponse response, Object commentLogType, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "source_id", sourceId);
        putParam(params, "uid", uid);
        params.put("value1", value1);
        putParam(params, "page_index", pageIndex);
        params.put("value2", value2);
        putParam(params, "feed_filter_json", feedFilterJson);
        params.put("value", value);
        putParam(params, "comment_log_type", commentLogType);
        return dispatch("comment.getSourceComments", params, response, batchRun);
    }

    public static INetRequest getSpecialAttentionState(INetResponse response) {
        JsonObject params = getBaseParams(false);
        return dispatch("friends.getSpecialAttentionState", params, response);
    }

    public static INetRequest getStampBanners(INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("photos.getStampBanners", params, response, batchRun);
    }

    public static INetRequest getStampCategories(boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("photos.getStampCategories", params, response, batchRun);
    }

    public static INetRequest getStampList(boolean flag, int value, Object maxValue, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        putParam(params, "max_value", maxValue);
        return dispatch("photos.getStampList", params, response);
    }

    public static INetRequest getStampList(boolean flag, int value1, Object maxValue, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value1", value1);
        putParam(params, "max_value", maxValue);
        params.put("value", value);
        return dispatch("photos.getStampList", params, response);
    }

    public static INetRequest getStampThemeList(boolean flag1, int page, Object maxValue, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag1", flag1);
        params.put("page", page);
        putParam(params, "max_value", maxValue);
        params.put("flag", flag);
        return dispatch("photos.getStampThemeList", params, response);
    }

    public static INetRequest getStampThemes(boolean batchRun, int value1, int value, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("photos.getStampThemes", params, response, batchRun);
    }

    public static INetRequest getStamps(boolean batchRun, long groupId, Object maxValue, int value, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("group_id", groupId);
        putParam(params, "max_value", maxValue);
        params.put("value", value);
        return dispatch("photos.getStamps", params, response, batchRun);
    }

    public static INetRequest getStampsByTag(INetResponse response, String tagsName, int value1, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "tags_name", tagsName);
        params.put("value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("photos.getStampsByTag", params, response);
    }

    public static INetRequest getStarPkMatchResult(INetResponse response, int liveId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("live_id", liveId);
        params.put("flag", flag);
        return dispatch("livevideo.getStarPkMatchResult", params, response);
    }

    public static INetRequest getStarPkStandings(INetResponse response, boolean flag, int userId, int offset, int pageSize) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id", userId);
        params.put("offset", offset);
        params.put("page_size", pageSize);
        return dispatch("livevideo.getStarPkStandings", params, response);
    }

    public static INetRequest getStarRankList(INetResponse response, boolean flag, int value1, Object value2, int value) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value1", value1);
        putParam(params, "value2", value2);
        params.put("value", value);
        return dispatch("livevideo.getStarRankList", params, response);
    }

    public static INetRequest getStatus(Object uid, Object sourceId, INetResponse response, boolean batchRun, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "uid", uid);
        putParam(params, "source_id", sourceId);
        params.put("flag", flag);
        return dispatch("status.getStatus", params, response, batchRun);
    }

    public static INetRequest getStatusComments(Object uid, Object sourceId, Object curPage, int value1, int contentEmpty, int value, INetResponse response, Object commentLogType, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "uid", uid);
        putParam(params, "source_id", sourceId);
        putParam(params, "cur_page", curPage);
        params.put("value1", value1);
        params.put("content_empty", contentEmpty);
        params.put("value", value);
        putParam(params, "comment_log_type", commentLogType);
        return dispatch("status.getStatusComments", params, response, batchRun);
    }

    public static INetRequest getStatusList(long userId, int pageNo, int value, INetResponse response, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_no", pageNo);
        params.put("value", value);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("status.getStatusList", params, response);
    }

    public static INetRequest getStatusesPage(long userId, int pageNo, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_no", pageNo);
        params.put("value", value);
        return dispatch("status.getStatusesPage", params, response);
    }

    public static INetRequest getStickerList(int reqIdGetStickers, int page, int pageSize, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("req_id_get_stickers", reqIdGetStickers);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("photos.getStickerList", params, response);
    }

    public static INetRequest getSubscriberList(INetResponse response, long userId, int subscribersOffset, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("subscribers_offset", subscribersOffset);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("friends.getSubscriberList", params, response);
    }

    public static INetRequest getSubscribers(long userId, int offset, int limit, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("offset", offset);
        params.put("limit", limit);
        return dispatch("friends.getSubscribers", params, response);
    }

    public static INetRequest getSubtitleList(int page, int pageSize, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("video.getSubtitleList", params, response);
    }

    public static INetRequest getSupplementNextStage(INetResponse response, int stage) {
        JsonObject params = getBaseParams(false);
        params.put("stage", stage);
        return dispatch("users.getSupplementNextStage", params, response);
    }

    public static INetRequest getTabList(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("client.getTabList", params, response);
    }

    public static INetRequest getTagBanners(int tagId, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("tag_id", tagId);
        return dispatch("users.getTagBanners", params, response, batchRun);
    }

    public static INetRequest getTagByCategoryId(INetResponse response, int value1, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("users.getTagByCategoryId", params, response);
    }

    public static INetRequest getTagHotVideoList(boolean flag, INetResponse response, Object value, int pageSize, int tagId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "value", value);
        params.put("page_size", pageSize);
        params.put("tag_id", tagId);
        return dispatch("users.getTagHotVideoList", params, response);
    }

    public static INetRequest getTagList(INetResponse response, boolean flag, int pageSize) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("page_size", pageSize);
        return dispatch("users.getTagList", params, response);
    }

    public static INetRequest getTagListWithoutLogin(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("client.getTagListWithoutLogin", params, response);
    }

    public static INetRequest getTagLiveList(int tagId, Object value1, int value, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("tag_id", tagId);
        putParam(params, "value1", value1);
        params.put("value", value);
        return dispatch("livevideo.getTagLiveList", params, response, batchRun);
    }

    public static INetRequest getTagRoomList(int tagId, Object value1, int value, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("tag_id", tagId);
        putParam(params, "value1", value1);
        params.put("value", value);
        return dispatch("users.getTagRoomList", params, response, batchRun);
    }

    public static INetRequest getTagSubscribeState(int tagId, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("tag_id", tagId);
        return dispatch("users.getTagSubscribeState", params, response, batchRun);
    }

    public static INetRequest getTaskStatus(INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("status.getTaskStatus", params, response, batchRun);
    }

    public static INetRequest getThemeBannerInfo(INetResponse response, int value) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        return dispatch("client.getThemeBannerInfo", params, response);
    }

    public static INetRequest getThemeConfig(INetResponse response) {
        JsonObject params = getBaseParams(false);
        return dispatch("client.getThemeConfig", params, response);
    }

    public static INetRequest getTodayLikeEarning(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getTodayLikeEarning", params, response);
    }

    public static INetRequest getTokenChangeList(boolean flag, String text, int offset, int pageSize, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "text", text);
        params.put("offset", offset);
        params.put("page_size", pageSize);
        return dispatch("livevideo.getTokenChangeList", params, response);
    }

    public static INetRequest getTokenProductList(boolean batchRun, INetResponse response, int value) {
        JsonObject params = getBaseParams(batchRun);
        params.put("value", value);
        return dispatch("livevideo.getTokenProductList", params, response, batchRun);
    }

    public static INetRequest getTokensAccount(boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("livevideo.getTokensAccount", params, response, batchRun);
    }

    public static INetRequest getTokensStarRewardDetail(boolean flag, INetResponse response, Object extraInfo, Object userId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "extra_info", extraInfo);
        putParam(params, "user_id", userId);
        return dispatch("livevideo.getTokensStarRewardDetail", params, response);
    }

    public static INetRequest getTopGuardList(long userId, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        return dispatch("livevideo.getTopGuardList", params, response, batchRun);
    }

    public static INetRequest getTopLikeUsers(INetResponse response, boolean flag, int userId, int giftId, int value, int pageOffset) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id", userId);
        params.put("gift_id", giftId);
        params.put("value", value);
        params.put("page_offset", pageOffset);
        return dispatch("users.getTopLikeUsers", params, response);
    }

    public static INetRequest getTopLikeUsers(INetResponse response, int scope, Object value, Object pageNum, int pageSize, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("scope", scope);
        putParam(params, "value", value);
        putParam(params, "page_num", pageNum);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("users.getTopLikeUsers", params, response);
    }

    public static INetRequest getTopicFeeds(Object shareUrl, int value, int currentPage, Object userId, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "share_url", shareUrl);
        params.put("value", value);
        params.put("current_page", currentPage);
        putParam(params, "user_id", userId);
        return dispatch("feed.getTopicFeeds", params, response, batchRun);
    }

    public static INetRequest getTopicInfo(Object shareUrl, String source, int sourceType, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "share_url", shareUrl);
        putParam(params, "source", source);
        params.put("source_type", sourceType);
        return dispatch("feed.getTopicInfo", params, response, batchRun);
    }

    public static INetRequest getTopics(INetResponse response, int page, int pageSize, boolean batchRun, String text) {
        JsonObject params = getBaseParams(batchRun);
        params.put("page", page);
        params.put("page_size", pageSize);
        putParam(params, "text", text);
        return dispatch("feed.getTopics", params, response, batchRun);
    }

    public static INetRequest getTypedNewsList(INetResponse response, Object value1, int value, Object greetNewsTime, Object lastSyncTimeA, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "value1", value1);
        params.put("value", value);
        putParam(params, "greet_news_time", greetNewsTime);
        putParam(params, "last_sync_time_a", lastSyncTimeA);
        return dispatch("feed.getTypedNewsList", params, response, batchRun);
    }

    public static INetRequest getUpdateInfo(int value, INetResponse response, String text, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("value", value);
        putParam(params, "text", text);
        return dispatch("client.getUpdateInfo", params, response, batchRun);
    }

    public static INetRequest getUserCarList(boolean flag, long userId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id", userId);
        return dispatch("users.getUserCarList", params, response);
    }

    public static INetRequest getUserCarListSimple(boolean batchRun, long userId, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        return dispatch("users.getUserCarListSimple", params, response, batchRun);
    }

    public static INetRequest getUserEmotion(INetResponse response, long uid, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        return dispatch("users.getUserEmotion", params, response, batchRun);
    }

    public static INetRequest getUserGifHeadUrl(boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("users.getUserGifHeadUrl", params, response, batchRun);
    }

    public static INetRequest getUserGiftPackInfo(INetResponse response, boolean flag, Object userId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "user_id", userId);
        return dispatch("livevideo.getUserGiftPackInfo", params, response);
    }

    public static INetRequest getUserInfo(long uid, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("users.getUserInfo", params, response);
    }

    public static INetRequest getUserInfo(long chatUserId, long value1, INetResponse response, boolean flag, int value) {
        JsonObject params = getBaseParams(false);
        params.put("chat_user_id", chatUserId);
        params.put("value1", value1);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("users.getUserInfo", params, response);
    }

    public static INetRequest getUserInfo(Object userId, Object anchorId, long value1, INetResponse response, boolean flag1, int value2, Object value, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "user_id", userId);
        putParam(params, "anchor_id", anchorId);
        params.put("value1", value1);
        params.put("flag1", flag1);
        params.put("value2", value2);
        putParam(params, "value", value);
        return dispatch("users.getUserInfo", params, response, batchRun);
    }

    public static INetRequest getUserList(long value, long uid, int pageSize, int flags, INetResponse response, boolean batchRun, boolean flag1, boolean flag) {
        JsonObject params = getBaseParams(batchRun);
        params.put("value", value);
        params.put("uid", uid);
        params.put("page_size", pageSize);
        params.put("flags", flags);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("users.getUserList", params, response, batchRun);
    }

    public static INetRequest getUserList(boolean batchRun, long playerId, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("player_id", playerId);
        return dispatch("livevideo.getUserList", params, response, batchRun);
    }

    public static INetRequest getUserListWithCount(long uid, int pageSize, int flags, int count, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        params.put("page_size", pageSize);
        params.put("flags", flags);
        params.put("count", count);
        return dispatch("users.getUserListWithCount", params, response, batchRun);
    }

    public static INetRequest getUserRight(Object userId, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "user_id", userId);
        return dispatch("users.getUserRight", params, response, batchRun);
    }

    public static INetRequest getUserShortVideoList(long userId, int value, int pageSize, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("value", value);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("shortvideo.getUserShortVideoList", params, response);
    }

    public static INetRequest getUserTagList(INetResponse response, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("users.getUserTagList", params, response);
    }

    public static INetRequest getVerifyCode(String phoneNum, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone_num", phoneNum);
        params.put("flag", flag);
        return dispatch("client.getVerifyCode", params, response);
    }

    public static INetRequest getVideo(INetResponse response, Object videoUrl, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "video_url", videoUrl);
        return dispatch("video.getVideo", params, response, batchRun);
    }

    public static INetRequest getVideoListByIds(long userId, int value, int pageSize, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("value", value);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("video.getVideoListByIds", params, response);
    }

    public static INetRequest getVideoMusicList(int categoryId, int pageIndex, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("category_id", categoryId);
        params.put("page_index", pageIndex);
        params.put("flag", flag);
        return dispatch("shortvideo.getVideoMusicList", params, response);
    }

    public static INetRequest getVideoUrl(long sourceId, long userId, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("source_id", sourceId);
        params.put("user_id", userId);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("video.getVideoUrl", params, response);
    }

    public static INetRequest getVipStarRank(INetResponse response, boolean flag, int value1, Object value, int count) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value1", value1);
        putParam(params, "value", value);
        params.put("count", count);
        return dispatch("livevideo.getVipStarRank", params, response);
    }

    public static INetRequest getVisitors(long userId, long page, long pageSize, int value, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("value", value);
        return dispatch("users.getVisitors", params, response, batchRun);
    }

    public static INetRequest getVisitorsWithLog(long userId, int page, int pageSize, int value, INetResponse response, boolean flag, String source) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("value", value);
        params.put("flag", flag);
        putParam(params, "source", source);
        return dispatch("users.getVisitorsWithLog", params, response);
    }

    public static INetRequest getVoiceComments(Object userId, long voiceId, Object page, int value1, int value, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "user_id", userId);
        params.put("voice_id", voiceId);
        putParam(params, "page", page);
        params.put("value1", value1);
        params.put("value", value);
        return dispatch("comment.getVoiceComments", params, response, batchRun);
    }

    public static INetRequest getVoiceStatus(Object userId, long voiceId, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "user_id", userId);
        params.put("voice_id", voiceId);
        return dispatch("status.getVoiceStatus", params, response, batchRun);
    }

    public static INetRequest getVoteDetail(INetResponse response, long voteId, long groupId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("vote_id", voteId);
        params.put("group_id", groupId);
        params.put("flag", flag);
        return dispatch("vote.getVoteDetail", params, response);
    }

    public static INetRequest getWeather(INetResponse response, long lonValue, long latValue, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("lon_value", lonValue);
        params.put("lat_value", latValue);
        return dispatch("place.getWeather", params, response, batchRun);
    }

    public static INetRequest getWeekStarFollowRankCount(long userId, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("friends.getWeekStarFollowRankCount", params, response);
    }

    public static INetRequest getWeekStarRankDetail(Object playerId, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "player_id", playerId);
        params.put("flag", flag);
        return dispatch("livevideo.getWeekStarRankDetail", params, response);
    }

    public static INetRequest getWhisperPriceSection(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.getWhisperPriceSection", params, response);
    }

    public static INetRequest getWhisperRestStatus(Object userId, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("livevideo.getWhisperRestStatus", params, response);
    }

    public static INetRequest getWithdraw(boolean flag, String amountInput, Object value, String alipayAccount, String alipayName, String identifier, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "amount_input", amountInput);
        putParam(params, "value", value);
        putParam(params, "alipay_account", alipayAccount);
        putParam(params, "alipay_name", alipayName);
        putParam(params, "identifier", identifier);
        return dispatch("pay.getWithdraw", params, response);
    }

    public static INetRequest getWithdrawList(boolean flag, int offset, int pageSize, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("offset", offset);
        params.put("page_size", pageSize);
        return dispatch("pay.getWithdrawList", params, response);
    }

    public static INetRequest getWithdrawMin(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("pay.getWithdrawMin", params, response);
    }

    public static INetRequest giveStarDustToNewUser(boolean flag, long roomId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("room_id", roomId);
        return dispatch("livevideo.giveStarDustToNewUser", params, response);
    }

    public static INetRequest giveStarDustToUsers(boolean flag, long roomId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("room_id", roomId);
        return dispatch("livevideo.giveStarDustToUsers", params, response);
    }

    public static INetRequest grabGiftRedPacket(int giftId, long redPackageId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("gift_id", giftId);
        params.put("red_package_id", redPackageId);
        params.put("flag", flag);
        return dispatch("livevideo.grabGiftRedPacket", params, response);
    }

    public static INetRequest grabGuoRedEnvelope(int roomType, long roomId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("room_type", roomType);
        params.put("room_id", roomId);
        params.put("flag", flag);
        return dispatch("livevideo.grabGuoRedEnvelope", params, response);
    }

    public static INetRequest grabStarRedEnvelope(int roomType, long roomId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("room_type", roomType);
        params.put("room_id", roomId);
        params.put("flag", flag);
        return dispatch("livevideo.grabStarRedEnvelope", params, response);
    }

    public static INetRequest handleJoinGroupRequest(INetResponse response, Object groupId, Object userId, int value, Object msgId, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        putParam(params, "user_id", userId);
        params.put("value", value);
        putParam(params, "msg_id", msgId);
        params.put("flag", flag);
        return dispatch("group.handleJoinGroup", params, response);
    }

    public static INetRequest hasGreeted(String text, boolean batchRun, Object value) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "text", text);
        putParam(params, "value", value);
        return dispatch("friends.hasGreeted", params, null, batchRun);
    }

    public static INetRequest hasUsersSatisfy(boolean batchRun, Object id, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "id", id);
        return dispatch("users.hasUsersSatisfy", params, response, batchRun);
    }

    public static INetRequest ignoreFriendRequest(long uid, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("flag", flag);
        return dispatch("friends.ignoreFriend", params, response);
    }

    public static INetRequest ignoreRecommendFriend(boolean flag, String text, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "text", text);
        return dispatch("friends.ignoreRecommendFriend", params, response);
    }

    public static INetRequest importContacts(Contact[] contacts, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "contacts", contacts);
        return dispatch("friends.importContacts", params, response);
    }

    public static INetRequest incPlayCount(Object fromId, long voiceId, int incCount, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "from_id", fromId);
        params.put("voice_id", voiceId);
        params.put("inc_count", incCount);
        return dispatch("video.incPlayCount", params, response);
    }

    public static INetRequest incrementVoicePlayCount(long userId, long sourceId, long commentId, int value, int statType, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("source_id", sourceId);
        params.put("comment_id", commentId);
        params.put("value", value);
        params.put("stat_type", statType);
        return dispatch("voice.incrementVoicePlayCount", params, response);
    }

    public static INetRequest inviteGroupMembers(INetResponse response, Object groupId, String uids, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        putParam(params, "uids", uids);
        params.put("flag", flag);
        return dispatch("group.inviteGroupMembers", params, response);
    }

    public static INetRequest isQualifiedToCreateGroup(INetResponse response, Object userId, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("group.isQualifiedToCreateGroup", params, response);
    }

    public static INetRequest joinGroup(INetResponse response, long parseLong2, long parseLong3, int parseInt, long parseLong, String queryParameter) {
        JsonObject params = getBaseParams(false);
        params.put("parse_long2", parseLong2);
        params.put("parse_long3", parseLong3);
        params.put("parse_int", parseInt);
        params.put("parse_long", parseLong);
        putParam(params, "query_parameter", queryParameter);
        return dispatch("group.joinGroup", params, response);
    }

    public static INetRequest joinGroupByInvite(INetResponse response, long groupId, long parseLong3, int type, long linkId, String queryParameter) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        params.put("parse_long3", parseLong3);
        params.put("type", type);
        params.put("link_id", linkId);
        putParam(params, "query_parameter", queryParameter);
        return dispatch("group.joinGroupByInvite", params, response);
    }

    public static INetRequest leaveGroup(INetResponse response, Object groupId, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        params.put("flag", flag);
        return dispatch("group.leaveGroup", params, response);
    }

    public static INetRequest liveVideoVerifyUser(INetResponse response, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("livevideo.liveVideoVerifyUser", params, response);
    }

    public static INetRequest loadAllGroupActivities(long roomId, int offset, int count, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("room_id", roomId);
        params.put("offset", offset);
        params.put("count", count);
        params.put("flag", flag);
        return dispatch("group.loadAllGroupActivities", params, response);
    }

    public static INetRequest loadGroupActivities(long roomId, int offset, int count, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("room_id", roomId);
        params.put("offset", offset);
        params.put("count", count);
        return dispatch("group.loadGroupActivities", params, response);
    }

    public static INetRequest loadGroupActivityCount(long roomId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("room_id", roomId);
        return dispatch("group.loadGroupActivityCount", params, response);
    }

    public static INetRequest locateByLatLon(String toJsonString, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "to_json_string", toJsonString);
        return dispatch("place.locateByLatLon", params, response);
    }

    public static INetRequest login(Object value1, Object loginAccount, Object loginPassword, Object verifyCode, Object clientInfo, Object loginExtra, INetResponse response, int value2, int value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value1", value1);
        putParam(params, "login_account", loginAccount);
        putParam(params, "login_password", loginPassword);
        putParam(params, "verify_code", verifyCode);
        putParam(params, "client_info", clientInfo);
        putParam(params, "login_extra", loginExtra);
        params.put("value2", value2);
        params.put("value", value);
        return dispatch("client.login", params, response);
    }

    public static INetRequest loginWithDeviceIdAndRkey(Object userAccount, Object password, String rKey, Object activity, Object apiKey, Object secretkey, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_account", userAccount);
        putParam(params, "password", password);
        putParam(params, "r_key", rKey);
        putParam(params, "activity", activity);
        putParam(params, "api_key", apiKey);
        putParam(params, "secretkey", secretkey);
        return dispatch("client.loginWithDeviceIdAndRkey", params, response);
    }

    public static INetRequest makeAccountFans(long userId, INetResponse response, boolean flag, int value) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("page.makeAccountFans", params, response);
    }

    public static INetRequest makePayCheck(boolean flag, String text, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "text", text);
        return dispatch("pay.makePayCheck", params, response);
    }

    public static INetRequest markFeedRead(long id, int value1, INetResponse response, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("id", id);
        params.put("value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("feed.markFeedRead", params, response);
    }

    public static INetRequest markFlashChatViewed(int userId, Object msgType, Object fromUserId, Object toId, Object msgId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        putParam(params, "msg_type", msgType);
        putParam(params, "from_user_id", fromUserId);
        putParam(params, "to_id", toId);
        putParam(params, "msg_id", msgId);
        params.put("flag", flag);
        return dispatch("chat.markFlashChatViewed", params, response);
    }

    public static INetRequest markSecretStatusRead(INetResponse response, String ids) {
        JsonObject params = getBaseParams(false);
        putParam(params, "ids", ids);
        return dispatch("status.markSecretStatusRead", params, response);
    }

    public static INetRequest modifyFollowRelation(long uid, long userId, int type, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("user_id", userId);
        params.put("type", type);
        return dispatch("friends.modifyFollowRelation", params, response);
    }

    public static INetRequest modifyRelation(long userId, int typeWatch, INetResponse response, boolean flag, Object value) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("type_watch", typeWatch);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatch("friends.modifyRelation", params, response);
    }

    public static INetRequest modifyRelationBatch(boolean flag, String followRequest, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "follow_request", followRequest);
        return dispatch("friends.modifyRelationBatch", params, response);
    }

    public static INetRequest modifyRelationBatchFrom(boolean flag, Object value, INetResponse response, String text) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "value", value);
        putParam(params, "text", text);
        return dispatch("friends.modifyRelationBatchFrom", params, response);
    }

    public static INetRequest muteNewsFeed(String text, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("feed.muteNewsFeed", params, response);
    }

    public static BaseRequest newCampusPostRequest(long groupId, String title, String content) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        putParam(params, "title", title);
        putParam(params, "content", content);
        return queueRequest(new BaseRequest(), groupId, "campus.newCampusPost", params, null, null);
    }

    public static INetRequest notifyCommentAdded(long userId, long sourceId, long id, int adapterType, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("source_id", sourceId);
        params.put("id", id);
        params.put("adapter_type", adapterType);
        params.put("flag", flag);
        return dispatch("comment.notifyCommentAdded", params, response);
    }

    public static INetRequest openSecretGift(Object recordId, Object toId, String userId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "record_id", recordId);
        putParam(params, "to_id", toId);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("livevideo.openSecretGift", params, response);
    }

    public static INetRequest pollNewsNoLogin(INetResponse response, String text) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        return dispatch("feed.pollNewsNoLogin", params, response);
    }

    public static INetRequest pollPushMessages(INetResponse response) {
        JsonObject params = getBaseParams(false);
        return dispatch("chat.pollPushMessages", params, response);
    }

    public static INetRequest postAgreeHostProtocol(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("users.postAgreeHostProtocol", params, response);
    }

    public static INetRequest postComment(Object actorId, long longClickId, Object sourceId, String text1, INetResponse response, String text, JsonObject json) {
        JsonObject params = getBaseParams(false);
        putParam(params, "actor_id", actorId);
        params.put("long_click_id", longClickId);
        putParam(params, "source_id", sourceId);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        putParam(params, "json", json);
        return dispatch("comment.postComment", params, response);
    }

    public static INetRequest postGainSignGift(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.postGainSignGift", params, response);
    }

    public static INetRequest postHostProtocol(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.postHostProtocol", params, response);
    }

    public static INetRequest postOneKeyInviteUsedUp(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("friends.postOneKeyInviteUsedUp", params, response);
    }

    public static INetRequest postShareComment(Object uid, long inputFlags, Object sourceId, String cmt, INetResponse response, String networkStatus, JsonObject json) {
        JsonObject params = getBaseParams(false);
        putParam(params, "uid", uid);
        params.put("input_flags", inputFlags);
        putParam(params, "source_id", sourceId);
        putParam(params, "cmt", cmt);
        putParam(params, "network_status", networkStatus);
        putParam(params, "json", json);
        return dispatch("share.postShareComment", params, response);
    }

    public static INetRequest prepareGiftPack(INetResponse response, boolean flag, Object userId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "user_id", userId);
        return dispatch("livevideo.prepareGiftPack", params, response);
    }

    public static BaseRequest publishBlog(long currentTimeMillis, String title, Object value, String itemsJson, int visibility) {
        JsonObject params = getBaseParams(false);
        params.put("current_time_millis", currentTimeMillis);
        putParam(params, "title", title);
        putParam(params, "value", value);
        putParam(params, "items_json", itemsJson);
        params.put("visibility", visibility);
        return queueRequest(new BaseRequest(), currentTimeMillis, "blog.publishBlog", params, null, null);
    }

    public static INetRequest publishBlogComment(Object bid, int value1, Object uid, Object content, INetResponse response, String text, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "bid", bid);
        params.put("value1", value1);
        putParam(params, "uid", uid);
        putParam(params, "content", content);
        putParam(params, "text", text);
        putParam(params, "value", value);
        return dispatch("blog.publishBlogComment", params, response);
    }

    public static INetRequest publishBlogComment(Object sourceId, Object uid, long inputTypeEId, String body, int value, INetResponse response, boolean flag, JsonObject json) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        putParam(params, "uid", uid);
        params.put("input_type_eid", inputTypeEId);
        putParam(params, "body", body);
        params.put("value", value);
        params.put("flag", flag);
        putParam(params, "json", json);
        return dispatch("blog.publishBlogComment", params, response);
    }

    public static INetRequest publishLink(Object accountName, Object desc, String url, int value, Object headUrl, Object accessToken, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "account_name", accountName);
        putParam(params, "desc", desc);
        putParam(params, "url", url);
        params.put("value", value);
        putParam(params, "head_url", headUrl);
        putParam(params, "access_token", accessToken);
        return dispatch("share.publishLink", params, response);
    }

    public static BaseRequest publishLinkRequest(long requestId, String title, String description, String url, int value, String image, String comment, int notify, int appId, long assId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("request_id", requestId);
        putParam(params, "title", title);
        putParam(params, "description", description);
        putParam(params, "url", url);
        params.put("value", value);
        putParam(params, "image", image);
        putParam(params, "comment", comment);
        params.put("notify", notify);
        params.put("app_id", appId);
        params.put("ass_id", assId);
        return queueRequest(new BaseRequest(), requestId, "share.publishLink", params, null, response);
    }

    public static INetRequest publishLivePreview(boolean flag, INetResponse response, String description, String title, int userId, int type, int duration, int gender) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "description", description);
        putParam(params, "title", title);
        params.put("user_id", userId);
        params.put("type", type);
        params.put("duration", duration);
        params.put("gender", gender);
        return dispatch("livevideo.publishLivePreview", params, response);
    }

    public static INetRequest publishOfficialBlogComment(long sourceId, int uid, int inputTypeEId, String body, int value1, int value, String sourceParamsJson, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("source_id", sourceId);
        params.put("uid", uid);
        params.put("input_type_eid", inputTypeEId);
        putParam(params, "body", body);
        params.put("value1", value1);
        params.put("value", value);
        putParam(params, "source_params_json", sourceParamsJson);
        params.put("flag", flag);
        return dispatch("blog.publishOfficialBlogComment", params, response);
    }

    public static INetRequest publishShare(String xiangText, Object sourceId, Object uid, int value1, boolean flag1, String shareComment, Object value2, long value3, long value4, int shareOriginId, Object value, boolean flag, QueueCommend$OnResponseListener localResponse, JsonObject buildDefaultJson) {
        JsonObject params = getBaseParams(false);
        putParam(params, "xiang_text", xiangText);
        putParam(params, "source_id", sourceId);
        putParam(params, "uid", uid);
        params.put("value1", value1);
        params.put("flag1", flag1);
        putParam(params, "share_comment", shareComment);
        putParam(params, "value2", value2);
        params.put("value3", value3);
        params.put("value4", value4);
        params.put("share_origin_id", shareOriginId);
        putParam(params, "value", value);
        params.put("flag", flag);
        putParam(params, "build_default_json", buildDefaultJson);
        return dispatchQueued("share.publishShare", params, localResponse);
    }

    public static INetRequest queryLocation(String toJsonString, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "to_json_string", toJsonString);
        return dispatch("place.queryLocation", params, response);
    }

    public static INetRequest queryRechargeResult(boolean flag, INetResponse response, long chargeId, String currentAmount) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("charge_id", chargeId);
        putParam(params, "current_amount", currentAmount);
        return dispatch("pay.queryRechargeResult", params, response);
    }

    public static INetRequest querySecretGiftStatus(Object recordId, String text, String str2, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "record_id", recordId);
        putParam(params, "text", text);
        putParam(params, "str2", str2);
        params.put("flag", flag);
        return dispatch("livevideo.querySecretGiftStatus", params, response);
    }

    public static INetRequest queueCommunicationWithTag(String xiangText, Object sourceId, Object feedUserId, int value1, int needRenRen, String content, Object roomTag, long value2, long value, INetResponse response, boolean flag, String ns, Object pageId, QueueCommend$OnResponseListener listener, JsonObject commentLiveJson) {
        JsonObject params = getBaseParams(false);
        putParam(params, "xiang_text", xiangText);
        putParam(params, "source_id", sourceId);
        putParam(params, "feed_user_id", feedUserId);
        params.put("value1", value1);
        params.put("need_ren_ren", needRenRen);
        putParam(params, "content", content);
        putParam(params, "room_tag", roomTag);
        params.put("value2", value2);
        params.put("value", value);
        params.put("flag", flag);
        putParam(params, "ns", ns);
        putParam(params, "page_id", pageId);
        putParam(params, "comment_live_json", commentLiveJson);
        return dispatchQueued("users.queueCommunicationWithTag", params, listener);
    }

    public static INetRequest queueCommunicationWithTag(String xiangText, Object sourceId, Object uid, int value1, int needPublishResult, String storyContent, String storyFtlflag, long value2, long value3, Object value, boolean flag1, boolean flag, int originEditTextLenght, QueueCommend$OnResponseListener onResponseListener, JsonObject buildDefaultJson) {
        JsonObject params = getBaseParams(false);
        putParam(params, "xiang_text", xiangText);
        putParam(params, "source_id", sourceId);
        putParam(params, "uid", uid);
        params.put("value1", value1);
        params.put("need_publish_result", needPublishResult);
        putParam(params, "story_content", storyContent);
        putParam(params, "story_ftlflag", storyFtlflag);
        params.put("value2", value2);
        params.put("value3", value3);
        putParam(params, "value", value);
        params.put("flag1", flag1);
        params.put("flag", flag);
        params.put("origin_edit_text_lenght", originEditTextLenght);
        putParam(params, "build_default_json", buildDefaultJson);
        return dispatchQueued("users.queueCommunicationWithTag", params, onResponseListener);
    }

    public static INetRequest queueUploadTask(String shareContent, String title, String description, String url, int value1, String imgLarge, String key, int shareType, int requestCode, String messageKey, String source, String extraData, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "share_content", shareContent);
        putParam(params, "title", title);
        putParam(params, "description", description);
        putParam(params, "url", url);
        params.put("value1", value1);
        putParam(params, "img_large", imgLarge);
        putParam(params, "key", key);
        params.put("share_type", shareType);
        params.put("request_code", requestCode);
        putParam(params, "message_key", messageKey);
        putParam(params, "source", source);
        putParam(params, "extra_data", extraData);
        putParam(params, "value", value);
        return dispatch("client.queueUploadTask", params, null);
    }

    public static INetRequest quitPageFans(long uid, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("flag", flag);
        return dispatch("page.quitPageFans", params, response);
    }

    public static INetRequest reAuthorizeThirdLogin(boolean flag, INetResponse response, String stringExtra, String stringExtra2, int intExtra, String text) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "string_extra", stringExtra);
        putParam(params, "string_extra2", stringExtra2);
        params.put("int_extra", intExtra);
        putParam(params, "text", text);
        return dispatch("client.reAuthorizeThirdLogin", params, response);
    }

    public static INetRequest readNewsById(INetResponse response, long id) {
        JsonObject params = getBaseParams(false);
        params.put("id", id);
        return dispatch("feed.readNewsById", params, response);
    }

    public static INetRequest readNewsByIds(INetResponse response, String newsIds) {
        JsonObject params = getBaseParams(false);
        putParam(params, "news_ids", newsIds);
        return dispatch("feed.readNewsByIds", params, response);
    }

    public static INetRequest readNewsBySourceId(INetResponse response, long newsid, int sourceType) {
        JsonObject params = getBaseParams(false);
        params.put("newsid", newsid);
        params.put("source_type", sourceType);
        return dispatch("feed.readNewsBySourceId", params, response);
    }

    public static INetRequest receiveBindPhoneReward(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.receiveBindPhoneReward", params, response);
    }

    public static INetRequest receiveFirstPayReward(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.receiveFirstPayReward", params, response);
    }

    public static INetRequest receiveLiveReward(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.receiveLiveReward", params, response);
    }

    public static INetRequest receiveShortVideoReward(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("shortvideo.receiveShortVideoReward", params, response);
    }

    public static INetRequest recommendFromLiveVideo(int pageIndex, int pageSize, int value1, INetResponse response, boolean flag, int value) {
        JsonObject params = getBaseParams(false);
        params.put("page_index", pageIndex);
        params.put("page_size", pageSize);
        params.put("value1", value1);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("livevideo.recommendFromLiveVideo", params, response);
    }

    public static INetRequest recommendGroupsAndFriends(Object latitude, Object longitude, String text1, long value1, String text, int value, int pageSize, String firstRequest, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "latitude", latitude);
        putParam(params, "longitude", longitude);
        putParam(params, "text1", text1);
        params.put("value1", value1);
        putParam(params, "text", text);
        params.put("value", value);
        params.put("page_size", pageSize);
        putParam(params, "first_request", firstRequest);
        return dispatch("friends.recommendGroupsAndFriends", params, response);
    }

    public static INetRequest refreshAccountInfo(INetResponse response) {
        JsonObject params = getBaseParams(false);
        return dispatch("client.refreshAccountInfo", params, response);
    }

    public static INetRequest refreshAccountInfo(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("client.refreshAccountInfo", params, response);
    }

    public static INetRequest refreshCharacter(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("users.refreshCharacter", params, response);
    }

    public static INetRequest register(INetResponse response, String nameEditText, String genderText, int year, int month, int day, int stage, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "name_edit_text", nameEditText);
        putParam(params, "gender_text", genderText);
        params.put("year", year);
        params.put("month", month);
        params.put("day", day);
        params.put("stage", stage);
        params.put("flag", flag);
        return dispatch("client.register", params, response);
    }

    public static INetRequest registerByPhone(String phone, String code, String password, INetResponse response, String rsaKey, boolean flag, int isVisitor) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone", phone);
        putParam(params, "code", code);
        putParam(params, "password", password);
        putParam(params, "rsa_key", rsaKey);
        params.put("flag", flag);
        params.put("is_visitor", isVisitor);
        return dispatch("client.registerByPhone", params, response);
    }

    public static INetRequest rejectGroupActivity(Object groupId, int activityId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        params.put("activity_id", activityId);
        return dispatch("group.rejectGroupActivity", params, response);
    }

    public static INetRequest removeFriend(long uid, INetResponse response, boolean flag, Object value) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatch("friends.removeFriend", params, response);
    }

    public static INetRequest removeFromBlacklist(INetResponse response, String text, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("friends.removeFromBlacklist", params, response);
    }

    public static INetRequest removeFromBlocklist(INetResponse response, Object userId, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("friends.removeFromBlocklist", params, response);
    }

    public static INetRequest removeGroupAdmin(INetResponse response, long groupId, String text) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        putParam(params, "text", text);
        return dispatch("group.removeGroupAdmin", params, response);
    }

    public static INetRequest removeLike(Object targetId, long authorId, Object value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "target_id", targetId);
        params.put("author_id", authorId);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("users.removeLike", params, response);
    }

    public static INetRequest removeLocateInfo(Object value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("place.removeLocateInfo", params, null);
    }

    public static INetRequest removeNewsById(INetResponse response, Object newsId) {
        JsonObject params = getBaseParams(false);
        putParam(params, "news_id", newsId);
        return dispatch("feed.removeNewsById", params, response);
    }

    public static INetRequest removeNewsByIds(Object value, String newsIds) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value", value);
        putParam(params, "news_ids", newsIds);
        return dispatch("feed.removeNewsByIds", params, null);
    }

    public static INetRequest removeNewsByNewsId(INetResponse response, Object newsId) {
        JsonObject params = getBaseParams(false);
        putParam(params, "news_id", newsId);
        return dispatch("feed.removeNewsByNewsId", params, response);
    }

    public static INetRequest removeRecommendedFriend(boolean flag, String text, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "text", text);
        return dispatch("friends.removeRecommendedFriend", params, response);
    }

    public static INetRequest removeSpecialCare(Object userId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("friends.removeSpecialCare", params, response);
    }

    public static INetRequest removeSpecialFollow(long uid, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("flag", flag);
        return dispatch("friends.removeSpecialFollow", params, response);
    }

    public static INetRequest replacePhotoWallPhoto(String text, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        return dispatch("photos.replacePhotoWallPhoto", params, response);
    }

    public static INetRequest replyStatus(Object sourceId, long ownerId, long publishTime, String text1, INetResponse response, boolean flag, String text, JsonObject json) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        params.put("owner_id", ownerId);
        params.put("publish_time", publishTime);
        putParam(params, "text1", text1);
        params.put("flag", flag);
        putParam(params, "text", text);
        putParam(params, "json", json);
        return dispatch("status.replyStatus", params, response);
    }

    public static INetRequest reportChatMessage(INetResponse response, long senderUid, short gameOrGroupID, Object value, int mid, Object msgKey, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("sender_uid", senderUid);
        params.put("game_or_group_id", gameOrGroupID);
        putParam(params, "value", value);
        params.put("mid", mid);
        putParam(params, "msg_key", msgKey);
        params.put("flag", flag);
        return dispatch("chat.reportChatMessage", params, response);
    }

    public static INetRequest reportContent(String title, String text1, String xiangtext, int value1, String text, Object value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "title", title);
        putParam(params, "text1", text1);
        putParam(params, "xiangtext", xiangtext);
        params.put("value1", value1);
        putParam(params, "text", text);
        putParam(params, "value", value);
        return dispatch("log.reportContent", params, response);
    }

    public static INetRequest reportGroup(INetResponse response, Object groupId, short type, String info, int value1, long value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        params.put("type", type);
        putParam(params, "info", info);
        params.put("value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("group.reportGroup", params, response);
    }

    public static INetRequest reportGroupPhotos(String photoId, long requestId, int value, Object reportExtra, Object targetId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "photo_id", photoId);
        params.put("request_id", requestId);
        params.put("value", value);
        putParam(params, "report_extra", reportExtra);
        putParam(params, "target_id", targetId);
        return dispatch("photos.reportGroupPhotos", params, response);
    }

    public static INetRequest reportLiveRoom(Object reportRequestTag, int id, Object dialogType, Object roomCode, Object reportContent, int userId, Object userName, Object reportExtra, Object title, String text, int playerId, Object playerName) {
        JsonObject params = getBaseParams(false);
        putParam(params, "report_request_tag", reportRequestTag);
        params.put("id", id);
        putParam(params, "dialog_type", dialogType);
        putParam(params, "room_code", roomCode);
        putParam(params, "report_content", reportContent);
        params.put("user_id", userId);
        putParam(params, "user_name", userName);
        putParam(params, "report_extra", reportExtra);
        putParam(params, "title", title);
        putParam(params, "text", text);
        params.put("player_id", playerId);
        putParam(params, "player_name", playerName);
        return dispatch("livevideo.reportLiveRoom", params, null);
    }

    public static INetRequest reportLiveShare(boolean flag, Object value, Object liveRoomId, Object userId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "value", value);
        putParam(params, "live_room_id", liveRoomId);
        putParam(params, "user_id", userId);
        return dispatch("livevideo.reportLiveShare", params, null);
    }

    public static INetRequest reportPhoneNumber(INetResponse response, String phoneNumber) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone_number", phoneNumber);
        return dispatch("client.reportPhoneNumber", params, response);
    }

    public static INetRequest reportPhotoUpload(String albumId, long groupId, long targetId, boolean isFin, int shareMode, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "album_id", albumId);
        params.put("group_id", groupId);
        params.put("target_id", targetId);
        params.put("is_fin", isFin);
        params.put("share_mode", shareMode);
        return dispatch("photos.reportPhotoUpload", params, response);
    }

    public static INetRequest reportUser(InformFragment$InformParams value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        for (String key : value.bundle.keySet()) {
            putParam(params, key, value.bundle.get(key));
        }
        params.put("flag", flag);
        return dispatch("users.reportUser", params, response);
    }

    public static INetRequest reportVoicePlay(Object ownerId, long voiceId, int value1, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "owner_id", ownerId);
        params.put("voice_id", voiceId);
        params.put("value1", value1);
        putParam(params, "value", value);
        return dispatch("log.reportVoicePlay", params, null);
    }

    public static INetRequest requestAddBlog(BlogRequestModel model, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "title", model.mTitle);
        putParam(params, "items_json", model.getItemsJson());
        params.put("visibility", value);
        return dispatch("blog.requestAddBlog", params, response);
    }

    public static INetRequest requestAddFriend(long id, Object value1, INetResponse response, boolean flag, int value2, int value3, Object value4, Object value) {
        JsonObject params = getBaseParams(false);
        params.put("id", id);
        putParam(params, "value1", value1);
        params.put("flag", flag);
        params.put("value2", value2);
        params.put("value3", value3);
        putParam(params, "value4", value4);
        putParam(params, "value", value);
        return dispatch("friends.requestAddFriend", params, response);
    }

    public static INetRequest requestAddShareComment(Object actorId, long id, Object sourceId, String text1, INetResponse response, String text, JsonObject json) {
        JsonObject params = getBaseParams(false);
        putParam(params, "actor_id", actorId);
        params.put("id", id);
        putParam(params, "source_id", sourceId);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        putParam(params, "json", json);
        return dispatch("share.requestAddShareComment", params, response);
    }

    public static INetRequest requestAudienceInfo(boolean batchRun, long userId, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        return dispatch("livevideo.requestAudienceInfo", params, response, batchRun);
    }

    public static INetRequest requestBindMobile(String phoneNumber, String code, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone_number", phoneNumber);
        putParam(params, "code", code);
        params.put("flag", flag);
        return dispatch("client.requestBindMobile", params, response);
    }

    public static INetRequest requestCampusAddRp(String text, boolean flag, int postType, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        params.put("post_type", postType);
        params.put("value", value);
        return dispatch("campus.requestCampusAddRp", params, response);
    }

    public static INetRequest requestCarById(boolean flag, long userId, int roomId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id", userId);
        params.put("room_id", roomId);
        return dispatch("livevideo.requestCarById", params, response);
    }

    public static INetRequest requestCreateAlbum(String title, Object selectedAlbumTypeId, String password, String text1, String text, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "title", title);
        putParam(params, "selected_album_type_id", selectedAlbumTypeId);
        putParam(params, "password", password);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("photos.requestCreateAlbum", params, response);
    }

    public static INetRequest requestData(INetResponse response, int first, int second, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("first", first);
        params.put("second", second);
        params.put("flag", flag);
        return dispatch("mini.requestData", params, response);
    }

    public static INetRequest requestDetailPrivacy(boolean flag, Object uid, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "uid", uid);
        return dispatch("users.requestDetailPrivacy", params, response);
    }

    public static INetRequest requestFansGroupCard(boolean flag, INetResponse response, long n) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("n", n);
        return dispatch("group.requestFansGroupCard", params, response);
    }

    public static INetRequest requestFansGroupCurrent(boolean batchRun, INetResponse response, long uid) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        return dispatch("group.requestFansGroupCurrent", params, response, batchRun);
    }

    public static INetRequest requestFansGroupMembership(INetResponse response, Object anchorId, Object userId) {
        JsonObject params = getBaseParams(false);
        putParam(params, "anchor_id", anchorId);
        putParam(params, "user_id", userId);
        return dispatch("group.requestFansGroupMembership", params, response);
    }

    public static INetRequest requestFriendWithSource(long targetUserId, String string, boolean flag, INetResponse response, String[] requestParams) {
        JsonObject params = getBaseParams(false);
        params.put("target_user_id", targetUserId);
        putParam(params, "string", string);
        params.put("flag", flag);
        putParam(params, "request_params", requestParams);
        return dispatch("friends.requestFriendWithSource", params, response);
    }

    public static INetRequest requestGiftList(String text, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("livevideo.requestGiftList", params, response);
    }

    public static INetRequest requestGiftList(String text, Object playerId, int value, boolean batchRun, INetResponse response) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "text", text);
        putParam(params, "player_id", playerId);
        params.put("value", value);
        return dispatch("livevideo.requestGiftList", params, response, batchRun);
    }

    public static INetRequest requestGroupActivityDetail(Object groupId, int activityId, int pageSize, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        params.put("activity_id", activityId);
        params.put("page_size", pageSize);
        return dispatch("group.requestGroupActivityDetail", params, response);
    }

    public static INetRequest requestGroupActivityMembers(long groupId, long activityId, int pageNo, int value, int pageSize, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        params.put("activity_id", activityId);
        params.put("page_no", pageNo);
        params.put("value", value);
        params.put("page_size", pageSize);
        return dispatch("group.requestGroupActivityMembers", params, response);
    }

    public static INetRequest requestHotGroups(INetResponse response, double latitude, double longitude) {
        JsonObject params = getBaseParams(false);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        return dispatch("group.requestHotGroups", params, response);
    }

    public static INetRequest requestHotRankInfos(INetResponse response, boolean flag, int rankType) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("rank_type", rankType);
        return dispatch("livevideo.requestHotRankInfos", params, response);
    }

    public static INetRequest requestHotRankItems(INetResponse response, boolean flag, int rankType) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("rank_type", rankType);
        return dispatch("livevideo.requestHotRankItems", params, response);
    }

    public static INetRequest requestHotShortVideoList(boolean flag, INetResponse response, Object currentPage, int pageSize, String text) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "current_page", currentPage);
        params.put("page_size", pageSize);
        putParam(params, "text", text);
        return dispatch("shortvideo.requestHotShortVideoList", params, response);
    }

    public static INetRequest requestJoinGroupActivity(Object groupId, int activityId, INetResponse response, String text) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        params.put("activity_id", activityId);
        putParam(params, "text", text);
        return dispatch("group.requestJoinGroupActivity", params, response);
    }

    public static INetRequest requestLikeAddUser(String targetId, long authorId, Object value1, boolean flag, Object value, long ownerId) {
        JsonObject params = getBaseParams(false);
        putParam(params, "target_id", targetId);
        params.put("author_id", authorId);
        putParam(params, "value1", value1);
        params.put("flag", flag);
        putParam(params, "value", value);
        params.put("owner_id", ownerId);
        return dispatch("users.requestLikeAddUser", params, null);
    }

    public static INetRequest requestLikeEarningsList(boolean flag, INetResponse response, int value, int likeOffset) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        params.put("like_offset", likeOffset);
        return dispatch("livevideo.requestLikeEarningsList", params, response);
    }

    public static INetRequest requestLikeIconPackageList(boolean flag, int value, int maxValue, String text, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        params.put("max_value", maxValue);
        putParam(params, "text", text);
        return dispatch("users.requestLikeIconPackageList", params, response);
    }

    public static INetRequest requestLikeRemoveUser(String targetId, long authorId, String password, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "target_id", targetId);
        params.put("author_id", authorId);
        putParam(params, "password", password);
        params.put("flag", flag);
        return dispatch("users.requestLikeRemoveUser", params, response);
    }

    public static INetRequest requestLinkInvite(int value1, int userId1, Object ownerUserId, int userId, Object roomId, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("user_id1", userId1);
        putParam(params, "owner_user_id", ownerUserId);
        params.put("user_id", userId);
        putParam(params, "room_id", roomId);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("share.requestLinkInvite", params, response);
    }

    public static INetRequest requestLocation(String toJsonString, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "to_json_string", toJsonString);
        return dispatch("place.requestLocation", params, response);
    }

    /** Logs in again with the account and password restored into Variables (an account switch). */
    public static INetRequest requestLoginInfo(Object activity, LoginStatusListener listener) {
        Context context = activity instanceof Context ? (Context) activity : null;
        return passwordLogin(Variables.userAccount, Variables.password, 1, null, null, context, new SavedLoginListener(listener, context));
    }

    /** The login handler deletes the account's saved row: a login again saves it again, as the desktop saves a login. */
    private static final class SavedLoginListener implements LoginStatusListener {
        private final LoginStatusListener listener;
        private final Context context;

        SavedLoginListener(LoginStatusListener listener, Context context) {
            this.listener = listener;
            this.context = context;
        }

        public void onLoginFailed(long errorCode, String message, String extra) {
            if (listener != null) {
                listener.onLoginFailed(errorCode, message, extra);
            }
        }

        public void onLoginResponse(INetRequest request, JsonValue response) {
            if (listener != null) {
                listener.onLoginResponse(request, response);
            }
        }

        public void onLoginSuccess() {
            Variables.saveLoginInfo(context);
            if (listener != null) {
                listener.onLoginSuccess();
            }
        }
    }

    public static INetRequest requestNewsCount(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("feed.requestNewsCount", params, response);
    }

    public static INetRequest requestPageSearch(long userId, INetResponse response, int value1, int value, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        params.put("value1", value1);
        params.put("value", value);
        return dispatch("page.requestPageSearch", params, response, batchRun);
    }

    public static INetRequest requestPhotoRank(INetResponse response, int normalId, int stampType) {
        JsonObject params = getBaseParams(false);
        params.put("normal_id", normalId);
        params.put("stamp_type", stampType);
        return dispatch("photos.requestPhotoRank", params, response);
    }

    public static INetRequest requestPhotoWallPhotos(long uid, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        return dispatch("photos.requestPhotoWallPhotos", params, response);
    }

    public static INetRequest requestPkMatch(int roomId, int otherRoomId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("room_id", roomId);
        params.put("other_room_id", otherRoomId);
        params.put("flag", flag);
        return dispatch("livevideo.requestPkMatch", params, response);
    }

    public static INetRequest requestPlaceCheckin(Object poiId, Object lat, Object lon, Object value1, Object value2, int value3, String content, Object value, Object activity, boolean flag1, boolean flag, int type) {
        JsonObject params = getBaseParams(false);
        putParam(params, "poi_id", poiId);
        putParam(params, "lat", lat);
        putParam(params, "lon", lon);
        putParam(params, "value1", value1);
        putParam(params, "value2", value2);
        params.put("value3", value3);
        putParam(params, "content", content);
        putParam(params, "activity", activity);
        params.put("flag1", flag1);
        params.put("flag", flag);
        params.put("type", type);
        return dispatch("place.requestPlaceCheckin", params, (INetResponse) value);
    }

    public static INetRequest requestPlaces(int value1, long maxUploadBytesHint, long maxUploadBytes, int value2, Object value3, Object value4, INetResponse response, Activity activity, boolean flag1, boolean flag, int value) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("max_upload_bytes_hint", maxUploadBytesHint);
        params.put("max_upload_bytes", maxUploadBytes);
        params.put("value2", value2);
        putParam(params, "value3", value3);
        putParam(params, "value4", value4);
        params.put("flag1", flag1);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("place.requestPlaces", params, response);
    }

    public static INetRequest requestPlayTogether(int value1, int userId, int i3, int value2, int i2, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("user_id", userId);
        params.put("i3", i3);
        params.put("value2", value2);
        params.put("i2", i2);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("livevideo.requestPlayTogether", params, response);
    }

    public static INetRequest requestPopularTags(INetResponse response, int value) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        return dispatch("users.requestPopularTags", params, response);
    }

    public static INetRequest requestPopularity(boolean flag, long userId, Object likedOffset, int pageSize, int type, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id", userId);
        putParam(params, "liked_offset", likedOffset);
        params.put("page_size", pageSize);
        params.put("type", type);
        return dispatch("livevideo.requestPopularity", params, response);
    }

    public static INetRequest requestPostGossip(Object pid, Object actorId, String text, Object arg1, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "pid", pid);
        putParam(params, "actor_id", actorId);
        putParam(params, "text", text);
        putParam(params, "arg1", arg1);
        return dispatch("blog.requestPostGossip", params, response);
    }

    public static INetRequest requestProductList(int page, int pageSize, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("page", page);
        params.put("page_size", pageSize);
        return dispatch("livevideo.requestProductList", params, response, batchRun);
    }

    public static INetRequest requestPushSet(boolean flag, int value1, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value1", value1);
        params.put("value", value);
        return dispatch("client.requestPushSet", params, response);
    }

    public static INetRequest requestPushSet(boolean flag1, boolean flag, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag1", flag1);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("client.requestPushSet", params, response);
    }

    public static INetRequest requestPushSetting(INetResponse response, int value) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        return dispatch("client.requestPushSetting", params, response);
    }

    public static INetRequest requestQuasiFriend(Object number, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "number", number);
        params.put("flag", flag);
        return dispatch("friends.requestQuasiFriend", params, response);
    }

    public static INetRequest requestReadNewsById(INetResponse response, long sourceId) {
        JsonObject params = getBaseParams(false);
        params.put("source_id", sourceId);
        return dispatch("feed.requestReadNewsById", params, response);
    }

    public static INetRequest requestReadNewsBySourceId(INetResponse response, long id, int sourceType) {
        JsonObject params = getBaseParams(false);
        params.put("id", id);
        params.put("source_type", sourceType);
        return dispatch("feed.requestReadNewsBySourceId", params, response);
    }

    public static INetRequest requestReceivedPrivateStar(INetResponse response, boolean flag, int userId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id", userId);
        return dispatch("livevideo.requestReceivedPrivateStar", params, response);
    }

    public static INetRequest requestRecommendGroups(INetResponse response, int value, String text1, String text, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("group.requestRecommendGroups", params, response);
    }

    public static INetRequest requestRegisterVerifyCode(Object phoneNum, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone_num", phoneNum);
        params.put("flag", flag);
        return dispatch("client.requestRegisterVerifyCode", params, response);
    }

    public static INetRequest requestRelationStatus(boolean flag, long friendId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("friend_id", friendId);
        return dispatch("friends.requestRelationStatus", params, response);
    }

    public static INetRequest requestReportContent(INetResponse response, int sourceId, Object fanLevel, Object fanScore, String title1, int userId, Object userName, Object reportContent, Object title, String text, int publisherId, Object publisherName) {
        JsonObject params = getBaseParams(false);
        params.put("source_id", sourceId);
        putParam(params, "fan_level", fanLevel);
        putParam(params, "fan_score", fanScore);
        putParam(params, "title1", title1);
        params.put("user_id", userId);
        putParam(params, "user_name", userName);
        putParam(params, "report_content", reportContent);
        putParam(params, "title", title);
        putParam(params, "text", text);
        params.put("publisher_id", publisherId);
        putParam(params, "publisher_name", publisherName);
        return dispatch("log.requestReportContent", params, response);
    }

    public static INetRequest requestRewardList(boolean flag1, int offset, int pageSize, int value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag1", flag1);
        params.put("offset", offset);
        params.put("page_size", pageSize);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("livevideo.requestRewardList", params, response);
    }

    public static INetRequest requestSavePlayerCanGiveGift(boolean flag, long userId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id", userId);
        return dispatch("livevideo.requestSavePlayerCanGiveGift", params, response);
    }

    public static INetRequest requestSchoolInfo(INetResponse response, int value1, String toJsonString, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "to_json_string", toJsonString);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("users.requestSchoolInfo", params, response);
    }

    public static INetRequest requestSendGift(boolean flag, INetResponse response, Object giftId, int value1, long userId, String ticket, int value2, int value, Object vipGift, int giftType7Flag, int giftType11Flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "gift_id", giftId);
        params.put("value1", value1);
        params.put("user_id", userId);
        putParam(params, "ticket", ticket);
        params.put("value2", value2);
        params.put("value", value);
        putParam(params, "vip_gift", vipGift);
        params.put("gift_type7_flag", giftType7Flag);
        params.put("gift_type11_flag", giftType11Flag);
        return dispatch("livevideo.requestSendGift", params, response);
    }

    public static INetRequest requestShortVideos(long userId, INetResponse response, int pageNo, int value) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("page_no", pageNo);
        params.put("value", value);
        return dispatch("shortvideo.requestShortVideos", params, response);
    }

    public static INetRequest requestSkinDetail(INetResponse response, int emotionId, String emotionCode, int value) {
        JsonObject params = getBaseParams(false);
        params.put("emotion_id", emotionId);
        putParam(params, "emotion_code", emotionCode);
        params.put("value", value);
        return dispatch("client.requestSkinDetail", params, response);
    }

    public static INetRequest requestSkinPackageList(int page, int pageSize, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("page", page);
        params.put("page_size", pageSize);
        return dispatch("client.requestSkinPackageList", params, response);
    }

    public static INetRequest requestSkinPackageList(String text1, boolean flag, String text, int page, int pageSize, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text1", text1);
        params.put("flag", flag);
        putParam(params, "text", text);
        params.put("page", page);
        params.put("page_size", pageSize);
        return dispatch("client.requestSkinPackageList", params, response);
    }

    public static INetRequest requestStarPkMatch(INetResponse response, long liveId, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("live_id", liveId);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("livevideo.requestStarPkMatch", params, response);
    }

    public static INetRequest requestStarRankItems(INetResponse response, boolean flag, int rankType) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("rank_type", rankType);
        return dispatch("livevideo.requestStarRankItems", params, response);
    }

    public static INetRequest requestStoreSecretStatus(INetResponse response, int secretDuration, String accessToken, String ticket) {
        JsonObject params = getBaseParams(false);
        params.put("secret_duration", secretDuration);
        putParam(params, "access_token", accessToken);
        putParam(params, "ticket", ticket);
        return dispatch("status.requestStoreSecretStatus", params, response);
    }

    public static INetRequest requestTagList(INetResponse response, int limit, String findPeopleType, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("limit", limit);
        putParam(params, "find_people_type", findPeopleType);
        params.put("flag", flag);
        return dispatch("users.requestTagList", params, response);
    }

    public static INetRequest requestTokenProduct(boolean batchRun, INetResponse response, int value) {
        JsonObject params = getBaseParams(batchRun);
        params.put("value", value);
        return dispatch("livevideo.requestTokenProduct", params, response, batchRun);
    }

    public static INetRequest requestUgcRewardList(boolean flag, INetResponse response, int page, int pageSize, long blogId, int value) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("blog_id", blogId);
        params.put("value", value);
        return dispatch("livevideo.requestUgcRewardList", params, response);
    }

    public static INetRequest requestUniteEmoticons(INetResponse response) {
        JsonObject params = getBaseParams(false);
        return dispatch("emotion.requestUniteEmoticons", params, response);
    }

    public static INetRequest requestUpdateInfoMap(int type, Object userInfo, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("type", type);
        putParam(params, "user_info", userInfo);
        return dispatch("client.requestUpdateInfoMap", params, response);
    }

    public static INetRequest requestUserLivePreview(boolean batchRun, INetResponse response, int userId, int uid) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        params.put("uid", uid);
        return dispatch("livevideo.requestUserLivePreview", params, response, batchRun);
    }

    public static INetRequest requestUserProfile(boolean flag, long userId, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("user_id", userId);
        return dispatch("users.requestUserProfile", params, response);
    }

    public static INetRequest requestVipInfo(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.requestVipInfo", params, response);
    }

    public static INetRequest requestWeekStarList(String giftId, boolean flag1, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "gift_id", giftId);
        params.put("flag1", flag1);
        params.put("flag", flag);
        return dispatch("livevideo.requestWeekStarList", params, response);
    }

    public static INetRequest resetPaymentPassword(boolean flag, Object value1, int value, Object secret, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "value1", value1);
        params.put("value", value);
        putParam(params, "secret", secret);
        return dispatch("pay.resetPaymentPassword", params, response);
    }

    public static INetRequest reverseRecommend(INetResponse response, String phoneNum) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone_num", phoneNum);
        return dispatch("friends.reverseRecommend", params, response);
    }

    public static INetRequest saveBrandAdvertise(INetResponse response, Object userId, Object adId, String imgUrl, String soundUrl, Object content, long value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        putParam(params, "ad_id", adId);
        putParam(params, "img_url", imgUrl);
        putParam(params, "sound_url", soundUrl);
        putParam(params, "content", content);
        params.put("value", value);
        return dispatch("ad.saveBrandAdvertise", params, response);
    }

    public static INetRequest saveDynamicBarCode(INetResponse response, long barCodeId, String string, int barCodeType, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("bar_code_id", barCodeId);
        putParam(params, "string", string);
        params.put("bar_code_type", barCodeType);
        params.put("flag", flag);
        return dispatch("ad.saveDynamicBarCode", params, response);
    }

    public static INetRequest saveDynamicTwoDivCodeUrl(INetResponse response, Object groupId, String reason, Object type, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        putParam(params, "reason", reason);
        putParam(params, "type", type);
        params.put("flag", flag);
        return dispatch("ad.saveDynamicTwoDivCodeUrl", params, response);
    }

    public static INetRequest savePlayRecord(long userId1, Object userId, Object id, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id1", userId1);
        putParam(params, "user_id", userId);
        putParam(params, "id", id);
        params.put("flag", flag);
        return dispatch("video.savePlayRecord", params, response);
    }

    public static INetRequest savePlayerNoticeInfo(INetResponse response, Object roomId, String text, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "room_id", roomId);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("livevideo.savePlayerNoticeInfo", params, response);
    }

    public static INetRequest saveSchoolInfo(int type, HashMap hash, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("type", type);
        putParam(params, "hash", hash);
        return dispatch("users.saveSchoolInfo", params, response);
    }

    public static INetRequest saveUserComment(Object userId, long value, String comment, int source, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("value", value);
        putParam(params, "comment", comment);
        params.put("source", source);
        return dispatch("comment.saveUserComment", params, response);
    }

    public static INetRequest searchAccounts(String searchKey, INetResponse response, int pageIndex, int count, boolean batchRun, String text) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "search_key", searchKey);
        params.put("page_index", pageIndex);
        params.put("count", count);
        putParam(params, "text", text);
        return dispatch("search.searchAccounts", params, response, batchRun);
    }

    public static INetRequest searchFocusMe(String key, INetResponse response, long userId, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "key", key);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("friends.searchFocusMe", params, response);
    }

    public static INetRequest searchFocusPersonal(String key, INetResponse response, long userId, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "key", key);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("friends.searchFocusPersonal", params, response);
    }

    public static INetRequest searchFriends(String searchKey, INetResponse response, int pageIndex, int count, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "search_key", searchKey);
        params.put("page_index", pageIndex);
        params.put("count", count);
        return dispatch("friends.searchFriends", params, response, batchRun);
    }

    public static INetRequest searchLbsGroups(INetResponse response, String searchKey, String latitude, String longitude, int page, int count, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "search_key", searchKey);
        putParam(params, "latitude", latitude);
        putParam(params, "longitude", longitude);
        params.put("page", page);
        params.put("count", count);
        return dispatch("group.searchLbsGroups", params, response, batchRun);
    }

    public static INetRequest searchPages(String searchKey, INetResponse response, int pageIndex, int count, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "search_key", searchKey);
        params.put("page_index", pageIndex);
        params.put("count", count);
        return dispatch("page.searchPages", params, response, batchRun);
    }

    public static INetRequest searchPhotoCharts(INetResponse response, String key, int value1, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "key", key);
        params.put("value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("photos.searchPhotoCharts", params, response);
    }

    public static INetRequest searchSchool(INetResponse response, int value1, String toJsonString, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "to_json_string", toJsonString);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("search.searchSchool", params, response);
    }

    public static INetRequest searchSchools(INetResponse response, int value1, String toJsonString, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "to_json_string", toJsonString);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("search.searchSchools", params, response);
    }

    public static INetRequest searchSpecificId(String key, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "key", key);
        return dispatch("search.searchSpecificId", params, response, batchRun);
    }

    public static INetRequest searchStamps(INetResponse response, String keyword, int page, int pageSize, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "keyword", keyword);
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("flag", flag);
        return dispatch("photos.searchStamps", params, response);
    }

    public static INetRequest searchStampsByTag(INetResponse response, String text, int value1, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("photos.searchStampsByTag", params, response);
    }

    public static INetRequest searchUserInfo(INetResponse response, int value1, String paramStr, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "param_str", paramStr);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("search.searchUserInfo", params, response);
    }

    public static INetRequest sendAlbumComment(long id, long ownerId, long value, String text, int arg1, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("id", id);
        params.put("owner_id", ownerId);
        params.put("value", value);
        putParam(params, "text", text);
        params.put("arg1", arg1);
        params.put("flag", flag);
        return dispatch("photos.sendAlbumComment", params, response);
    }

    public static INetRequest sendBindPhoneCode(INetResponse response, String phoneNum, String text1, String text) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone_num", phoneNum);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        return dispatch("client.sendBindPhoneCode", params, response);
    }

    public static INetRequest sendBindPhoneVerifyCode(INetResponse response, Object phoneNum, String text1, String text) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone_num", phoneNum);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        return dispatch("client.sendBindPhoneVerifyCode", params, response);
    }

    public static INetRequest sendCheckInComment(Object sourceId, Object ownerId, long replyId, String content, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        putParam(params, "owner_id", ownerId);
        params.put("reply_id", replyId);
        putParam(params, "content", content);
        params.put("flag", flag);
        return dispatch("comment.sendCheckInComment", params, response);
    }

    public static INetRequest sendComment(long ownerId, long replyId, Object sourceId, String text, INetResponse response, Object value, JsonObject json) {
        JsonObject params = getBaseParams(false);
        params.put("owner_id", ownerId);
        params.put("reply_id", replyId);
        putParam(params, "source_id", sourceId);
        putParam(params, "text", text);
        putParam(params, "value", value);
        putParam(params, "json", json);
        return dispatch("comment.sendComment", params, response);
    }

    public static INetRequest sendComment(String text1, boolean flag1, int uid, long sourceId, int adapterType, String content, int commentId, String text, int value1, Object value2, boolean flag, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text1", text1);
        params.put("flag1", flag1);
        params.put("uid", uid);
        params.put("source_id", sourceId);
        params.put("adapter_type", adapterType);
        putParam(params, "content", content);
        params.put("comment_id", commentId);
        putParam(params, "text", text);
        params.put("value1", value1);
        putParam(params, "value2", value2);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("comment.sendComment", params, response);
    }

    public static INetRequest sendEmotion(String emotionName, String emotionUrl, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "emotion_name", emotionName);
        putParam(params, "emotion_url", emotionUrl);
        return dispatch("users.sendEmotion", params, response);
    }

    public static INetRequest sendErrorReport(long requestTime, String requestStr, String apiUrl, String iNetRequest, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("request_time", requestTime);
        putParam(params, "request_str", requestStr);
        putParam(params, "api_url", apiUrl);
        putParam(params, "i_net_request", iNetRequest);
        return dispatch("log.sendErrorReport", params, response);
    }

    public static INetRequest sendEventLog(LogInfo[] logInfoArray, INetResponse response, Object sessionKey) {
        JsonObject params = getBaseParams(false);
        putParam(params, "log_info_array", logInfoArray);
        putParam(params, "session_key", sessionKey);
        return dispatch("log.sendEventLog", params, response);
    }

    public static INetRequest sendFeedComment(Object sourceId, long value, Object actorId, long currentTime, String text, Object arg1, INetResponse response, boolean flag1, String networkStatus, JsonObject json) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        params.put("value", value);
        putParam(params, "actor_id", actorId);
        params.put("current_time", currentTime);
        putParam(params, "text", text);
        putParam(params, "arg1", arg1);
        params.put("flag1", flag1);
        putParam(params, "network_status", networkStatus);
        putParam(params, "json", json);
        return dispatch("comment.sendFeedComment", params, response);
    }

    public static INetRequest sendFeedOperation(INetResponse response, long feedId, String receiverId, int actionType, long userId) {
        JsonObject params = getBaseParams(false);
        params.put("feed_id", feedId);
        putParam(params, "receiver_id", receiverId);
        params.put("action_type", actionType);
        params.put("user_id", userId);
        return dispatch("feed.sendFeedOperation", params, response);
    }

    public static INetRequest sendGift(boolean flag, INetResponse response, int giftId, int giftNum, long ownerId, String page, int showId, int value, int vipGift, int giftType7, long giftType11) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("gift_id", giftId);
        params.put("gift_num", giftNum);
        params.put("owner_id", ownerId);
        putParam(params, "page", page);
        params.put("show_id", showId);
        params.put("value", value);
        params.put("vip_gift", vipGift);
        params.put("gift_type7", giftType7);
        params.put("gift_type11", giftType11);
        return dispatch("livevideo.sendGift", params, response);
    }

    public static INetRequest sendGreeting(long uid, Object value1, INetResponse response, boolean flag, int value2, int value3, String message, Object value) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        putParam(params, "value1", value1);
        params.put("flag", flag);
        params.put("value2", value2);
        params.put("value3", value3);
        putParam(params, "message", message);
        putParam(params, "value", value);
        return dispatch("friends.sendGreeting", params, response);
    }

    public static INetRequest sendGroupMessageByShortLink(INetResponse response, long groupId, long operatorId, int type, long linkId, String phone) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        params.put("operator_id", operatorId);
        params.put("type", type);
        params.put("link_id", linkId);
        putParam(params, "phone", phone);
        return dispatch("share.sendGroupMessageByShortLink", params, response);
    }

    public static INetRequest sendHeadPhotoRequest(long value1, Object value2, long ownerId, long value3, String text, Object arg1, INetResponse response, boolean flag, Object value, JsonObject json) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "value2", value2);
        params.put("owner_id", ownerId);
        params.put("value3", value3);
        putParam(params, "text", text);
        putParam(params, "arg1", arg1);
        params.put("flag", flag);
        putParam(params, "value", value);
        putParam(params, "json", json);
        return dispatch("photos.sendHeadPhoto", params, response);
    }

    public static INetRequest sendIdRequest(long firstId, long secondId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("first_id", firstId);
        params.put("second_id", secondId);
        params.put("flag", flag);
        return dispatch("friends.sendId", params, response);
    }

    public static INetRequest sendInvite(String phoneNumber, Object value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone_number", phoneNumber);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("friends.sendInvite", params, null);
    }

    public static INetRequest sendLuckyBagGift(boolean flag, INetResponse response, int giftId, int giftNum, long ownerId, String page, int showId, int value, int vipGift) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("gift_id", giftId);
        params.put("gift_num", giftNum);
        params.put("owner_id", ownerId);
        putParam(params, "page", page);
        params.put("show_id", showId);
        params.put("value", value);
        params.put("vip_gift", vipGift);
        return dispatch("livevideo.sendLuckyBagGift", params, response);
    }

    public static INetRequest sendMessage(INetResponse response, Object friendIds, String errorMessage) {
        JsonObject params = getBaseParams(false);
        putParam(params, "friend_ids", friendIds);
        putParam(params, "error_message", errorMessage);
        return dispatch("chat.sendMessage", params, response);
    }

    public static INetRequest sendOpLog(String id, String text) {
        JsonObject params = getBaseParams(false);
        putParam(params, "id", id);
        putParam(params, "text", text);
        return dispatch("log.sendOpLog", params, null);
    }

    public static INetRequest sendPhoneNum(INetResponse response, String phone) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone", phone);
        return dispatch("client.sendPhoneNum", params, response);
    }

    public static INetRequest sendPkRequest(int value1, int userId, Object id, int linkedUserId, Object linkedRoomId, int value2, Object value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("user_id", userId);
        putParam(params, "id", id);
        params.put("linked_user_id", linkedUserId);
        putParam(params, "linked_room_id", linkedRoomId);
        params.put("value2", value2);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("livevideo.sendPk", params, null);
    }

    public static INetRequest sendPrivateGift(long toUserId, int id, int value1, Object value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("to_user_id", toUserId);
        params.put("id", id);
        params.put("value1", value1);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("livevideo.sendPrivateGift", params, response);
    }

    public static INetRequest sendSecretPhoto(INetResponse response, int playTime, Object headUrl, Object data0) {
        JsonObject params = getBaseParams(false);
        params.put("play_time", playTime);
        putParam(params, "head_url", headUrl);
        putParam(params, "data0", data0);
        return dispatch("photos.sendSecretPhoto", params, response);
    }

    public static INetRequest sendSpecialGift(boolean flag, INetResponse response, int giftId, int giftNum, long ownerId, String page, int showId, int value, int vipGift) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("gift_id", giftId);
        params.put("gift_num", giftNum);
        params.put("owner_id", ownerId);
        putParam(params, "page", page);
        params.put("show_id", showId);
        params.put("value", value);
        params.put("vip_gift", vipGift);
        return dispatch("livevideo.sendSpecialGift", params, response);
    }

    public static INetRequest sendSpreadAd(long latValue, long lonValue, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("lat_value", latValue);
        params.put("lon_value", lonValue);
        return dispatch("ad.sendSpreadAd", params, null, batchRun);
    }

    public static INetRequest sendStarInLive(boolean flag, INetResponse response, int value, String text) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("value", value);
        putParam(params, "text", text);
        return dispatch("livevideo.sendStarInLive", params, response);
    }

    public static INetRequest sendUserIds(ArrayList<Integer> chosenUsers, INetResponse response, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "chosen_users", chosenUsers);
        putParam(params, "value", value);
        return dispatch("users.sendUserIds", params, response);
    }

    public static INetRequest setBlogPrivacy(INetResponse response, long timerUnit, long userId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("timer_unit", timerUnit);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("blog.setBlogPrivacy", params, response);
    }

    public static INetRequest setCoverPhoto(long value1, long value, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("photos.setCoverPhoto", params, response);
    }

    public static INetRequest setCurrentMount(long userId, String mountId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        putParam(params, "mount_id", mountId);
        params.put("flag", flag);
        return dispatch("livevideo.setCurrentMount", params, response);
    }

    public static INetRequest setEmotion(INetResponse response, Object uid, int emotionId, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "uid", uid);
        params.put("emotion_id", emotionId);
        return dispatch("users.setEmotion", params, response, batchRun);
    }

    public static INetRequest setFollowState(Object uid, Object currentUserId, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "uid", uid);
        putParam(params, "current_user_id", currentUserId);
        params.put("value", value);
        return dispatch("friends.setFollowState", params, response);
    }

    public static INetRequest setFootPrint(long value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        return dispatch("place.setFootPrint", params, response);
    }

    public static INetRequest setFriendRequestConfig(int value, int requestMode, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("request_mode", requestMode);
        return dispatch("friends.setFriendRequestConfig", params, response);
    }

    public static INetRequest setGroupAdmin(INetResponse response, long groupId, String text) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        putParam(params, "text", text);
        return dispatch("group.setGroupAdmin", params, response);
    }

    public static INetRequest setGroupMessageNotify(INetResponse response, Object groupId, int type, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "group_id", groupId);
        params.put("type", type);
        params.put("flag", flag);
        return dispatch("group.setGroupMessageNotify", params, response);
    }

    public static INetRequest setGuardSwitch(INetResponse response, Object userId, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        putParam(params, "value", value);
        return dispatch("livevideo.setGuardSwitch", params, response);
    }

    public static INetRequest setLiveConnectLevel(INetResponse response, int userId, int value, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        params.put("value", value);
        return dispatch("livevideo.setLiveConnectLevel", params, response, batchRun);
    }

    public static INetRequest setLiveConnectState(INetResponse response, int userId, long liveId, boolean forbiddenLine, int value, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("user_id", userId);
        params.put("live_id", liveId);
        params.put("forbidden_line", forbiddenLine);
        params.put("value", value);
        return dispatch("livevideo.setLiveConnectState", params, response, batchRun);
    }

    public static INetRequest setLiveVipCommentColor(boolean flag, INetResponse response, String text) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "text", text);
        return dispatch("livevideo.setLiveVipCommentColor", params, response);
    }

    public static INetRequest setMount(long userId, long expireTime, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        params.put("expire_time", expireTime);
        params.put("flag", flag);
        return dispatch("livevideo.setMount", params, response);
    }

    public static INetRequest setPaymentPassword(boolean flag, Object value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatch("pay.setPaymentPassword", params, response);
    }

    public static INetRequest setPhotoPrivacy(INetResponse response, int value, long timerUnit, long userId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("timer_unit", timerUnit);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("photos.setPhotoPrivacy", params, response);
    }

    public static INetRequest setPlugConfig(INetResponse response, int value) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        return dispatch("client.setPlugConfig", params, response);
    }

    public static INetRequest setPrivacy(boolean status, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("status", status);
        params.put("flag", flag);
        return dispatch("users.setPrivacy", params, response);
    }

    public static INetRequest setSpecialAttentionState(INetResponse response, int updateFlag) {
        JsonObject params = getBaseParams(false);
        params.put("update_flag", updateFlag);
        return dispatch("friends.setSpecialAttentionState", params, response);
    }

    public static INetRequest setSpecificId(String s, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "s", s);
        params.put("flag", flag);
        return dispatch("friends.setSpecificId", params, response);
    }

    public static INetRequest setThirdPartyPassword(INetResponse response, String passwordText, int value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "password_text", passwordText);
        params.put("value", value);
        return dispatch("client.setThirdPartyPassword", params, response);
    }

    public static INetRequest setWhisperStatus(Object userId, Object value, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("livevideo.setWhisperStatus", params, response);
    }

    public static INetRequest share(String shareContent, Object feedSourceId, Object feedOwnerId, int value1, int visibleToFriends, String commentText, Object value2, int value3, int value4, Object value5, boolean flag, QueueCommend$OnResponseListener listener, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "share_content", shareContent);
        putParam(params, "feed_source_id", feedSourceId);
        putParam(params, "feed_owner_id", feedOwnerId);
        params.put("value1", value1);
        params.put("visible_to_friends", visibleToFriends);
        putParam(params, "comment_text", commentText);
        putParam(params, "value2", value2);
        params.put("value3", value3);
        params.put("value4", value4);
        putParam(params, "value5", value5);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatchQueued("share.share", params, listener);
    }

    public static INetRequest share(Object value1, long value2, Object uid, int value3, int value4, String content, Object value5, long value6, long value7, INetResponse response1, boolean flag, Object value8, int pageId, QueueCommend$OnResponseListener listener, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value1", value1);
        params.put("value2", value2);
        putParam(params, "uid", uid);
        params.put("value3", value3);
        params.put("value4", value4);
        putParam(params, "content", content);
        putParam(params, "value5", value5);
        params.put("value6", value6);
        params.put("value7", value7);
        params.put("flag", flag);
        putParam(params, "value8", value8);
        params.put("page_id", pageId);
        putParam(params, "value", value);
        if (listener != null) {
            return dispatchQueued("share.share", params, listener);
        }
        return dispatch("share.share", params, response1);
    }

    public static INetRequest shareAlbum(Object string6, String string7, String string5, int value, Object string8, Object string2, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "string6", string6);
        putParam(params, "string7", string7);
        putParam(params, "string5", string5);
        params.put("value", value);
        putParam(params, "string8", string8);
        putParam(params, "string2", string2);
        return dispatch("photos.shareAlbum", params, response);
    }

    public static INetRequest shareAlbumLink(String albumName, String photoCount, String shareUrl, int value, String coverUrl, String content, Handler shareHandler) {
        JsonObject params = getBaseParams(false);
        putParam(params, "album_name", albumName);
        putParam(params, "photo_count", photoCount);
        putParam(params, "share_url", shareUrl);
        params.put("value", value);
        putParam(params, "cover_url", coverUrl);
        putParam(params, "content", content);
        return dispatch("photos.shareAlbumLink", params, null);
    }

    public static INetRequest shareContent(Object shareUserId, Object sourceId, Object shareUserName, Object sourceType, int type, String text, Object value1, long value2, long value3, Object value4, boolean flag, QueueCommend$OnResponseListener responseListener, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "share_user_id", shareUserId);
        putParam(params, "source_id", sourceId);
        putParam(params, "share_user_name", shareUserName);
        putParam(params, "source_type", sourceType);
        params.put("type", type);
        putParam(params, "text", text);
        putParam(params, "value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        putParam(params, "value4", value4);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatchQueued("share.shareContent", params, responseListener);
    }

    public static INetRequest shareFeed(Object actorId1, Object actorId, Object sourceId, String text, INetResponse response, Object value1, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "actor_id1", actorId1);
        putParam(params, "actor_id", actorId);
        putParam(params, "source_id", sourceId);
        putParam(params, "text", text);
        putParam(params, "value1", value1);
        putParam(params, "value", value);
        return dispatch("share.shareFeed", params, response);
    }

    public static INetRequest shareFeed(Object sourceId1, Object sourceId, Object ownerId, String text, INetResponse response, boolean flag, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id1", sourceId1);
        putParam(params, "source_id", sourceId);
        putParam(params, "owner_id", ownerId);
        putParam(params, "text", text);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatch("share.shareFeed", params, response);
    }

    public static INetRequest shareFeed(String s, long sourceId, long sourceExtraId, int sourceType, int shareUgc, String shareContent, String url, long value1, long value2, INetResponse response1, boolean flag1, String networkStatus, int pageId, QueueCommend$OnResponseListener listener, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "s", s);
        params.put("source_id", sourceId);
        params.put("source_extra_id", sourceExtraId);
        params.put("source_type", sourceType);
        params.put("share_ugc", shareUgc);
        putParam(params, "share_content", shareContent);
        putParam(params, "url", url);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("flag1", flag1);
        putParam(params, "network_status", networkStatus);
        params.put("page_id", pageId);
        putParam(params, "value", value);
        if (listener != null) {
            return dispatchQueued("share.shareFeed", params, listener);
        }
        return dispatch("share.shareFeed", params, response1);
    }

    public static INetRequest shareLiveRoom(boolean flag, Object value, Object roomId, Object userId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        putParam(params, "value", value);
        putParam(params, "room_id", roomId);
        putParam(params, "user_id", userId);
        return dispatch("livevideo.shareLiveRoom", params, null);
    }

    public static INetRequest sharePhotos(INetResponse response, Object sourceId, long requestId, int sendMode, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        params.put("request_id", requestId);
        params.put("send_mode", sendMode);
        params.put("flag", flag);
        return dispatch("photos.sharePhotos", params, response);
    }

    public static INetRequest shareResource(String detail, Object id, Object userId, int value1, int method, String content, Object value2, int value3, int value4, Object value5, boolean flag, QueueCommend$OnResponseListener listener, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "detail", detail);
        putParam(params, "id", id);
        putParam(params, "user_id", userId);
        params.put("value1", value1);
        params.put("method", method);
        putParam(params, "content", content);
        putParam(params, "value2", value2);
        params.put("value3", value3);
        params.put("value4", value4);
        putParam(params, "value5", value5);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatchQueued("share.shareResource", params, listener);
    }

    public static INetRequest shareResource(long photoId, long ownerId, int value1, int value2, int value3, String string2, Object value4, long value5, long value6, Object value7, boolean flag, QueueCommend$OnResponseListener onResponseListener, Object value) {
        JsonObject params = getBaseParams(false);
        params.put("photo_id", photoId);
        params.put("owner_id", ownerId);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        putParam(params, "string2", string2);
        putParam(params, "value4", value4);
        params.put("value5", value5);
        params.put("value6", value6);
        putParam(params, "value7", value7);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatchQueued("share.shareResource", params, onResponseListener);
    }

    public static INetRequest shareResource(String xiangText, Object sourceId, Object uid, int value1, boolean flag1, String content, Object value2, long value3, long value4, int toGroup, Object value, boolean flag, QueueCommend$OnResponseListener publishResponseListener, JsonObject buildDefaultJson) {
        JsonObject params = getBaseParams(false);
        putParam(params, "xiang_text", xiangText);
        putParam(params, "source_id", sourceId);
        putParam(params, "uid", uid);
        params.put("value1", value1);
        params.put("flag1", flag1);
        putParam(params, "content", content);
        putParam(params, "value2", value2);
        params.put("value3", value3);
        params.put("value4", value4);
        params.put("to_group", toGroup);
        putParam(params, "value", value);
        params.put("flag", flag);
        putParam(params, "build_default_json", buildDefaultJson);
        return dispatchQueued("share.shareResource", params, publishResponseListener);
    }

    public static INetRequest shareResource(Object value1, Object sourceId, Object ownerId, int value2, int value3, String title, Object value4, long value5, long value6, Object value7, boolean flag, Object value8, int value, QueueCommend$OnResponseListener responseListener, JsonObject createSourceParams) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value1", value1);
        putParam(params, "source_id", sourceId);
        putParam(params, "owner_id", ownerId);
        params.put("value2", value2);
        params.put("value3", value3);
        putParam(params, "title", title);
        putParam(params, "value4", value4);
        params.put("value5", value5);
        params.put("value6", value6);
        putParam(params, "value7", value7);
        params.put("flag", flag);
        putParam(params, "value8", value8);
        params.put("value", value);
        putParam(params, "create_source_params", createSourceParams);
        return dispatchQueued("share.shareResource", params, responseListener);
    }

    public static INetRequest shareResourceWithModel(String string3, long photoId, long ownerId, int value1, int value2, String string2, Object value3, long value4, long value5, int n2, Object value6, boolean flag, QueueCommend$OnResponseListener onResponseListener, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "string3", string3);
        params.put("photo_id", photoId);
        params.put("owner_id", ownerId);
        params.put("value1", value1);
        params.put("value2", value2);
        putParam(params, "string2", string2);
        putParam(params, "value3", value3);
        params.put("value4", value4);
        params.put("value5", value5);
        params.put("n2", n2);
        putParam(params, "value6", value6);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatchQueued("share.shareResourceWithModel", params, onResponseListener);
    }

    public static INetRequest shareStatus(Object sourceId, Object actorId, long value1, String text1, INetResponse response, boolean flag, String text, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "source_id", sourceId);
        putParam(params, "actor_id", actorId);
        params.put("value1", value1);
        putParam(params, "text1", text1);
        params.put("flag", flag);
        putParam(params, "text", text);
        putParam(params, "value", value);
        return dispatch("status.shareStatus", params, response);
    }

    public static INetRequest shareStatus(String toJson, String text, Object sourceId, Object uid, boolean isSync, boolean flag1, Object value1, boolean flag, QueueCommend$OnResponseListener value, JsonObject buildDefaultJson) {
        JsonObject params = getBaseParams(false);
        putParam(params, "to_json", toJson);
        putParam(params, "text", text);
        putParam(params, "source_id", sourceId);
        putParam(params, "uid", uid);
        params.put("is_sync", isSync);
        params.put("flag1", flag1);
        putParam(params, "value1", value1);
        params.put("flag", flag);
        putParam(params, "build_default_json", buildDefaultJson);
        return dispatchQueued("status.shareStatus", params, value);
    }

    public static INetRequest shareToFeed(Object value1, long value2, Object uid, int value3, int value4, String shareText, Object value5, long value6, long value7, INetResponse response1, boolean flag, Object value8, int pageId, QueueCommend$OnResponseListener listener, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value1", value1);
        params.put("value2", value2);
        putParam(params, "uid", uid);
        params.put("value3", value3);
        params.put("value4", value4);
        putParam(params, "share_text", shareText);
        putParam(params, "value5", value5);
        params.put("value6", value6);
        params.put("value7", value7);
        params.put("flag", flag);
        putParam(params, "value8", value8);
        params.put("page_id", pageId);
        putParam(params, "value", value);
        if (listener != null) {
            return dispatchQueued("share.shareToFeed", params, listener);
        }
        return dispatch("share.shareToFeed", params, response1);
    }

    public static INetRequest shareVoiceStatus(long voiceId, long ownerId, long value1, String text, INetResponse response, boolean flag, Object value2, Object value) {
        JsonObject params = getBaseParams(false);
        params.put("voice_id", voiceId);
        params.put("owner_id", ownerId);
        params.put("value1", value1);
        putParam(params, "text", text);
        params.put("flag", flag);
        putParam(params, "value2", value2);
        putParam(params, "value", value);
        return dispatch("status.shareVoiceStatus", params, response);
    }

    public static INetRequest signAndGetGift(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.signAndGetGift", params, response);
    }

    public static INetRequest signIn(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("users.signIn", params, response);
    }

    public static INetRequest signRequest(INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("users.sign", params, response);
    }

    public static INetRequest startCollegeTask(Object playerId, Object id, Object userId, Object taskId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "player_id", playerId);
        putParam(params, "id", id);
        putParam(params, "user_id", userId);
        putParam(params, "task_id", taskId);
        params.put("flag", flag);
        return dispatch("livevideo.startCollegeTask", params, response);
    }

    public static INetRequest startFlashChatVideo(boolean flag, INetResponse response, int chatType, long chatUserId) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("chat_type", chatType);
        params.put("chat_user_id", chatUserId);
        return dispatch("livevideo.startFlashChatVideo", params, response);
    }

    public static INetRequest startPlayerLine(INetResponse response, int userId1, int roomId, int userId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("user_id1", userId1);
        params.put("room_id", roomId);
        params.put("user_id", userId);
        params.put("flag", flag);
        return dispatch("livevideo.startPlayerLine", params, response);
    }

    public static INetRequest stopFlashChatVideo(boolean flag, INetResponse response, int chatType, long chatUserId, long msgId, int videoLength) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        params.put("chat_type", chatType);
        params.put("chat_user_id", chatUserId);
        params.put("msg_id", msgId);
        params.put("video_length", videoLength);
        return dispatch("chat.stopFlashChatVideo", params, response);
    }

    public static INetRequest submitVideoResource(String text, String key, Object desc) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        putParam(params, "key", key);
        putParam(params, "desc", desc);
        return dispatch("video.submitVideoResource", params, null);
    }

    public static INetRequest submitVideoTitle(String coverPath, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "cover_path", coverPath);
        params.put("flag", flag);
        return dispatch("video.submitVideoTitle", params, response);
    }

    public static INetRequest submitVote(INetResponse response, long voteId, long groupId, Object value, ArrayList<VoteItemInfo> selectedItems, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("vote_id", voteId);
        params.put("group_id", groupId);
        putParam(params, "value", value);
        putParam(params, "selected_items", selectedItems);
        params.put("flag", flag);
        return dispatch("vote.submitVote", params, response);
    }

    public static INetRequest subscribeLiveDiyTag(int tagId, int value, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("tag_id", tagId);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("livevideo.subscribeLiveDiyTag", params, response);
    }

    public static INetRequest synchronizeContacts(Object allContacts, INetResponse response, boolean flag, Object index) {
        JsonObject params = getBaseParams(false);
        putParam(params, "all_contacts", allContacts);
        params.put("flag", flag);
        putParam(params, "index", index);
        return dispatch("friends.synchronizeContacts", params, response);
    }

    public static INetRequest transferGroup(INetResponse response, long groupId, Object selectedId, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("group_id", groupId);
        putParam(params, "selected_id", selectedId);
        params.put("flag", flag);
        return dispatch("group.transferGroup", params, response);
    }

    public static INetRequest unbanFriend(String text, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("friends.unbanFriend", params, response);
    }

    public static INetRequest unbindThirdParty(INetResponse response, int type) {
        JsonObject params = getBaseParams(false);
        params.put("type", type);
        return dispatch("client.unbindThirdParty", params, response);
    }

    public static INetRequest unblockFeed(String text, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("feed.unblockFeed", params, response);
    }

    public static INetRequest unblockSpecialUser(int uid, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("uid", uid);
        params.put("flag", flag);
        return dispatch("users.unblockSpecialUser", params, response);
    }

    public static INetRequest unblockUser(String text, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("users.unblockUser", params, response);
    }

    public static INetRequest unfavoriteShortVideo(Object userId1, Object userId, Object id, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id1", userId1);
        putParam(params, "user_id", userId);
        putParam(params, "id", id);
        params.put("flag", flag);
        return dispatch("shortvideo.unfavoriteShortVideo", params, response);
    }

    public static INetRequest unfollow(Object userId, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_id", userId);
        params.put("flag", flag);
        return dispatch("friends.unfollow", params, response);
    }

    public static INetRequest unlike(Object targetId, long ownerId, Object value1, Object value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "target_id", targetId);
        params.put("owner_id", ownerId);
        putParam(params, "value1", value1);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("users.unlike", params, null);
    }

    public static INetRequest unmuteNewsFeed(String text, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        return dispatch("feed.unmuteNewsFeed", params, response);
    }

    public static INetRequest updateAlbumPrivacy(Object albumId, Object ownerId, boolean flag1, boolean flag, int privacyType, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "album_id", albumId);
        putParam(params, "owner_id", ownerId);
        params.put("flag1", flag1);
        params.put("flag", flag);
        params.put("privacy_type", privacyType);
        return dispatch("photos.updateAlbumPrivacy", params, response);
    }

    public static INetRequest updateAuthDesc(String authEditText, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "auth_edit_text", authEditText);
        return dispatch("client.updateAuthDesc", params, response);
    }

    public static INetRequest updateEmotion(INetResponse response, long uid, int selectedEmotion, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("uid", uid);
        params.put("selected_emotion", selectedEmotion);
        return dispatch("users.updateEmotion", params, response, batchRun);
    }

    public static INetRequest updateGreetState(String text, boolean flag, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatch("friends.updateGreetState", params, null);
    }

    public static INetRequest updateGroupHeadPhoto(INetResponse response, long id, byte[] bytes) {
        JsonObject params = getBaseParams(false);
        params.put("id", id);
        return dispatchUpload("photos.updateGroupHeadPhoto", params, bytes, response);
    }

    public static INetRequest updateGroupProfile(INetResponse response, long id, String nameEdit, String introEdit, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("id", id);
        putParam(params, "name_edit", nameEdit);
        putParam(params, "intro_edit", introEdit);
        params.put("flag", flag);
        return dispatch("group.updateGroupProfile", params, response);
    }

    public static INetRequest updateLinkLiveState(int value1, Object userId, Object id, Object peerUserId, Object peerRoomId, int value2, Object value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "user_id", userId);
        putParam(params, "id", id);
        putParam(params, "peer_user_id", peerUserId);
        putParam(params, "peer_room_id", peerRoomId);
        params.put("value2", value2);
        putParam(params, "value", value);
        params.put("flag", flag);
        return dispatch("livevideo.updateLinkLiveState", params, null);
    }

    public static INetRequest updatePhotoPrivacy(Object value, Object ownerId, int privacy, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value", value);
        putParam(params, "owner_id", ownerId);
        params.put("privacy", privacy);
        return dispatch("photos.updatePhotoPrivacy", params, response);
    }

    public static INetRequest updateProfile(int personalityRequestType, Object param, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("personality_request_type", personalityRequestType);
        putParam(params, "param", param);
        return dispatch("users.updateProfile", params, response);
    }

    public static INetRequest updateProfile(INetResponse response, Object nameTxt, Object genderTxt, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "name_txt", nameTxt);
        putParam(params, "gender_txt", genderTxt);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("users.updateProfile", params, response);
    }

    public static INetRequest updateProfile(INetResponse response, String nickname, String gender, int value1, int value2, int value3, int value4, boolean flag, int value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "nickname", nickname);
        putParam(params, "gender", gender);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        params.put("value4", value4);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("users.updateProfile", params, response);
    }

    public static INetRequest updateProfileInfo(int gender, String birthInfo, String text, JsonObject json, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("gender", gender);
        putParam(params, "birth_info", birthInfo);
        putParam(params, "text", text);
        putParam(params, "json", json);
        params.put("value", value);
        return dispatch("users.updateProfileInfo", params, response);
    }

    public static INetRequest updateTagSubscription(int tagId, int value, boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("tag_id", tagId);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("users.updateTagSubscription", params, response);
    }

    public static INetRequest updateTokensAccount(boolean flag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("flag", flag);
        return dispatch("livevideo.updateTokensAccount", params, response);
    }

    public static INetRequest updateUserInfo(int isBasicInfoChanged, HashMap<String,String> fields, INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        params.put("is_basic_info_changed", isBasicInfoChanged);
        putParam(params, "fields", fields);
        return dispatch("users.updateUserInfo", params, response, batchRun);
    }

    public static INetRequest uploadBytes(byte[] data, Object value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value", value);
        return dispatchUpload("photos.uploadBytes", params, data, response);
    }

    public static INetRequest uploadClientInfo(String text, Object latitude, Object longitude, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        putParam(params, "latitude", latitude);
        putParam(params, "longitude", longitude);
        return dispatch("client.uploadClientInfo", params, response);
    }

    public static INetRequest uploadContacts(Object contacts, INetResponse response, boolean flag, int value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "contacts", contacts);
        params.put("flag", flag);
        params.put("value", value);
        return dispatch("friends.uploadContacts", params, response);
    }

    public static INetRequest uploadContacts(Object allContacts, Object value1, int value, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        putParam(params, "all_contacts", allContacts);
        putParam(params, "value1", value1);
        params.put("value", value);
        return dispatch("friends.uploadContacts", params, null, batchRun);
    }

    public static INetRequest uploadCover(Object value, Object xScale, Object yScale, Object heightScale, Object widthScale, Object thumbWidth, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value", value);
        putParam(params, "x_scale", xScale);
        putParam(params, "y_scale", yScale);
        putParam(params, "height_scale", heightScale);
        putParam(params, "width_scale", widthScale);
        putParam(params, "thumb_width", thumbWidth);
        return dispatch("photos.uploadCover", params, response);
    }

    public static INetRequest uploadFile(INetResponse response, byte[] data, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value", value);
        return dispatchUpload("photos.uploadFile", params, data, response);
    }

    public static BaseRequest uploadGroupCoverPhotoRequest(long userId, byte[] imageData) {
        JsonObject params = getBaseParams(false);
        params.put("user_id", userId);
        return queueRequest(new BaseRequest(), userId, "photos.uploadGroupCoverPhoto", params, imageData, null);
    }

    public static INetRequest uploadHead(byte[] avatarBytes, int value1, String text1, String text, INetResponse response, int value) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        params.put("value", value);
        return dispatchUpload("users.uploadHead", params, avatarBytes, response);
    }

    public static INetRequest uploadHeadPhoto(byte[] portraitBytes, int modType, String url, String tag, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("mod_type", modType);
        putParam(params, "url", url);
        putParam(params, "tag", tag);
        return dispatchUpload("photos.uploadHeadPhoto", params, portraitBytes, response);
    }

    public static INetRequest uploadImage(INetResponse response, byte[] byteData, String text, boolean flag, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatchUpload("photos.uploadImage", params, byteData, response);
    }

    public static INetRequest uploadPhoto(INetResponse response, byte[] imageData, Object data3, boolean parseBoolean, String extra) {
        JsonObject params = getBaseParams(false);
        putParam(params, "data3", data3);
        params.put("parse_boolean", parseBoolean);
        putParam(params, "extra", extra);
        return dispatchUpload("photos.uploadPhoto", params, imageData, response);
    }

    public static INetRequest uploadPhoto(INetResponse response, String text, Object value1, boolean flag, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        putParam(params, "value1", value1);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatch("photos.uploadPhoto", params, response);
    }

    public static INetRequest uploadPhoto(byte[] oldData, int value, String text1, String text, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        return dispatchUpload("photos.uploadPhoto", params, oldData, response);
    }

    public static INetRequest uploadPhoto(byte[] headData, int value1, String text1, String text, Object value2, int value) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        putParam(params, "text1", text1);
        putParam(params, "text", text);
        putParam(params, "value2", value2);
        params.put("value", value);
        return dispatchUpload("photos.uploadPhoto", params, headData, null);
    }

    public static INetRequest uploadPhoto(byte[] portraitBytes, int value1, int value2, int value3, String text1, String text2, String albumid, String text, int value, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("value1", value1);
        params.put("value2", value2);
        params.put("value3", value3);
        putParam(params, "text1", text1);
        putParam(params, "text2", text2);
        putParam(params, "albumid", albumid);
        putParam(params, "text", text);
        params.put("value", value);
        return dispatchUpload("photos.uploadPhoto", params, portraitBytes, response);
    }

    public static INetRequest uploadPhotoOnly(INetResponse response, byte[] imageBuffer, Object data3, boolean isGif, String gifTitle) {
        JsonObject params = getBaseParams(false);
        putParam(params, "data3", data3);
        params.put("is_gif", isGif);
        putParam(params, "gif_title", gifTitle);
        return dispatchUpload("photos.uploadPhotoOnly", params, imageBuffer, response);
    }

    public static INetRequest uploadPhotoWall(byte[] data, INetResponse response, long replacePhotoId, int uploadType) {
        JsonObject params = getBaseParams(false);
        params.put("replace_photo_id", replacePhotoId);
        params.put("upload_type", uploadType);
        return dispatchUpload("photos.uploadPhotoWall", params, data, response);
    }

    public static INetRequest uploadStatistic(String statisticsData, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "statistics_data", statisticsData);
        params.put("flag", flag);
        return dispatch("log.uploadStatistic", params, response);
    }

    public static INetRequest uploadThirdAppShare(INetResponse response, byte[] data, Object value1, boolean flag, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value1", value1);
        params.put("flag", flag);
        putParam(params, "value", value);
        return dispatchUpload("share.uploadThirdAppShare", params, data, response);
    }

    public static INetRequest uploadVideo(INetResponse response, String text, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "text", text);
        putParam(params, "value", value);
        return dispatch("video.uploadVideo", params, response);
    }

    public static INetRequest uploadVideo(INetResponse response, byte[] data, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "value", value);
        return dispatchUpload("video.uploadVideo", params, data, response);
    }

    /** Uploads a recorded voice (its Ogg file's bytes) with its sender, receiver, segment and length. */
    public static INetRequest uploadVoice(UploadVoiceModel voiceModel, INetResponse response) {
        JsonObject params = getBaseParams(false);
        params.put("from_id", voiceModel.fromId);
        params.put("to_id", voiceModel.toId);
        putParam(params, "sequence", voiceModel.sequence);
        params.put("segment_count", voiceModel.segmentCount);
        putParam(params, "mode", voiceModel.mode);
        params.put("play_time", voiceModel.playTime);
        return dispatchUpload("photos.uploadVoice", params, voiceModel.fileData, response);
    }

    public static INetRequest uploadVoiceMessage(Object voiceModel, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "voice_model", voiceModel);
        return dispatch("chat.uploadVoiceMessage", params, response);
    }

    public static INetRequest validateImageVerifyCode(String editText, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "edit_text", editText);
        params.put("flag", flag);
        return dispatch("client.validateImageVerifyCode", params, response);
    }

    public static INetRequest validateName(String userName, INetResponse response) {
        JsonObject params = getBaseParams(false);
        putParam(params, "user_name", userName);
        return dispatch("users.validateName", params, response);
    }

    public static INetRequest verifyLiveUser(INetResponse response, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("livevideo.verifyLiveUser", params, response);
    }

    public static INetRequest verifyLiveVideoUser(INetResponse response, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("livevideo.verifyLiveVideoUser", params, response);
    }

    public static INetRequest verifyMobileBind(String phone, INetResponse response, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone", phone);
        params.put("flag", flag);
        return dispatch("client.verifyMobileBind", params, response);
    }

    public static INetRequest verifyMobileBind(INetResponse response, String verifyCode, boolean flag) {
        JsonObject params = getBaseParams(false);
        putParam(params, "verify_code", verifyCode);
        params.put("flag", flag);
        return dispatch("client.verifyMobileBind", params, response);
    }

    public static INetRequest verifyMobileBind(INetResponse response, String phone, String text, Object value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "phone", phone);
        putParam(params, "text", text);
        putParam(params, "value", value);
        return dispatch("client.verifyMobileBind", params, response);
    }

    public static INetRequest verifyPassword(INetResponse response, String passwordText, int value) {
        JsonObject params = getBaseParams(false);
        putParam(params, "password_text", passwordText);
        params.put("value", value);
        return dispatch("client.verifyPassword", params, response);
    }

    public static INetRequest verifyUser(INetResponse response, int value, boolean flag) {
        JsonObject params = getBaseParams(false);
        params.put("value", value);
        params.put("flag", flag);
        return dispatch("client.verifyUser", params, response);
    }

    public static INetRequest wrapResponse(INetResponse response, boolean batchRun) {
        JsonObject params = getBaseParams(batchRun);
        return dispatch("mini.wrapResponse", params, response, batchRun);
    }

    /** Hears how a danmu post went: its result code (-1: not enough balance) and the server's message. */
    public interface DanmuPostListener {
        void onResult(int result);

        void completed(String message);
    }
}
