/*
 * Singleton INetProvider that turns INetRequest objects into HttpManager requests: enqueueWithFlag
 * picks the method, headers, body and response handler from the request type and stores the built
 * wrapper back on the request. The handler classes report to the request's INetResponse with
 * JsonObject or JsonValue payloads, using appendErrorDetail for error text and parseResponse to
 * decode POST bodies. Priority comes from toPriority, where a hint of 1 always wins. cancel, stop,
 * cancelTask and stopAll all end in HttpManager.cancelAll.
 */
package com.meltavex.mini.net.http;

import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetDownloadProgressResponse;
import com.meltavex.mini.net.INetProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetUploadProgressResponse;
import com.meltavex.mini.utils.ConstantUrls;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.newnet.HttpManager;
import com.meltavex.newnet.HttpRequestWrapper$HttpPriority;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpProviderWrapper implements INetProvider {
    private static HttpProviderWrapper instance = new HttpProviderWrapper();
    private static final String TAG = "HttpProviderWrapper";

    private HttpProviderWrapper() {
        // Sets a JVM-wide system property once, when the class builds its single instance at load
        // time.
        System.setProperty("http.keepAlive", "true");
    }

    public static HttpProviderWrapper getInstance() {
        return instance;
    }

    /**
     * Cancels every HTTP request in flight.
     */
    public static void cancelAllRequests() {
        HttpManager.cancelAll(true);
    }

    public static void cancelTask() {
        cancelAllRequests();
    }

    public static void stopAll() {
        cancelAllRequests();
    }

    @Override
    public final void cancel() {
        cancelAllRequests();
    }

    @Override
    public final void enqueue(INetRequest request, int priorityHint) {
        enqueueWithFlag(request, priorityHint, false);
    }

    @Override
    public final void enqueueWithFlag(final INetRequest request, int priorityHint, boolean dispatchFlag) {
        final byte[] body;
        // One buffer per call; the type 1 and 3 handler fills it with status codes and reads it
        // back as response_code.
        final StringBuffer stringBuffer = new StringBuffer();
        // A null request is dropped without any callback.
        if (request == null) {
            return;
        }
        final String url = request.getUrl();
        int type = request.getType();
        final INetResponse response = request.getResponse();
        // Download progress is tracked only when the response itself implements
        // INetDownloadProgressResponse; otherwise the type 1 and 3 handler gets null and its
        // exceeded flag stays false.
        final INetDownloadProgressResponse downloadProgressResponse = response instanceof INetDownloadProgressResponse ? (INetDownloadProgressResponse) response : null;
        new StringBuilder("addRequest(), type:").append(type).append(", url:").append(url).append(", data:").append(request.getJsonParams());
        Methods.writeLogFile("addRequest::------  type is " + type + ", url:" + url + ", data:" + request.getJsonParams());
        try {
            com.meltavex.newnet.HttpRequestWrapper wrapper;
            // Routing by type: 1 and 3 are a binary GET, 4 a text GET, 9 a voice GET, and every
            // other value, unknown ones included, a POST of request.getBody().
            if (type == 1 || type == 3) {
                // Only this GET sends a Referer header.
                wrapper = HttpManager.createGetRequest(url, new HttpProviderWrapper$1(this, stringBuffer, downloadProgressResponse, url)).addHeader("Referer", ConstantUrls.wwwUrl).addHeader("Accept", "*/*").setData(request).setSendOnly(request.isGzipped()).setPriority(toPriority(type, priorityHint)).dispatch(dispatchFlag);
            } else {
                if (type == 4) {
                    wrapper = HttpManager.createGetRequest(url, new HttpProviderWrapper$2(this, url)).addHeader("Accept", "*/*").setSendOnly(request.isGzipped()).setPriority(toPriority(type, priorityHint)).setData(request).dispatch(dispatchFlag);
                } else {
                    if (type != 9) {
                        body = request.getBody();
                        final HttpProviderWrapper$ProgressByteArrayEntity progressByteArrayEntity = new HttpProviderWrapper$ProgressByteArrayEntity(this, body);
                        if (response instanceof INetUploadProgressResponse) {
                            progressByteArrayEntity.setUploadProgressResponse((INetUploadProgressResponse) response);
                        }
                        // The POST wrapper is stored on the request before dispatch, while the GET
                        // paths store it after, and this branch returns early so the shared store
                        // below does not run.
                        wrapper = HttpManager.createPostRequest(url, new HttpProviderWrapper$4(this, url)).addHeader("Accept", "*/*").addHeader("Connection", "keep-alive").setEntity(progressByteArrayEntity).setSendOnly(request.isGzipped()).setPriority(toPriority(type, priorityHint)).setData(request);
                        request.setHttpRequest(wrapper);
                        // Types 2 and 8 are sent as multipart with a fixed boundary; every other
                        // POST type is sent as form-urlencoded UTF-8.
                        wrapper.addHeader("Content-Type", (type == 2 || type == 8) ? "multipart/form-data; charset=UTF-8; boundary=FlPm4LpSXsE" : "application/x-www-form-urlencoded; charset=UTF-8");
                        wrapper.dispatch(dispatchFlag);
                        return;
                    }
                    wrapper = HttpManager.createGetRequest(url, new HttpProviderWrapper$3(this, url)).addHeader("Accept", "*/*").setSendOnly(request.isGzipped()).setPriority(toPriority(type, priorityHint)).setData(request).dispatch(dispatchFlag);
                }
            }
            request.setHttpRequest(wrapper);
        } catch (Exception e) {
            // Any exception while building or dispatching reaches the response, if there is one,
            // as error_code -99 with a localized message, so the caller still gets a callback.
            Methods.writeLogFile("addRequest   http call failed    " + e.getMessage());
            e.printStackTrace();
            if (response != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.put("error_code", -99L);
                jsonObject.put("error_msg", RenrenApplication.getContext().getResources().getString(2131755141));
                response.onResponse(request, jsonObject);
            }
        }
    }

    @Override
    public final void execute(INetRequest request, boolean dispatchFlag) {
        // A hint of 1 makes toPriority return Foreground, so execute always runs at foreground
        // priority.
        enqueueWithFlag(request, 1, dispatchFlag);
    }

    @Override
    public final void remove(INetRequest request) {
        enqueueWithFlag(request, 1, false);
    }

    @Override
    public final void stop() {
        stopAll();
    }

    static String appendErrorDetail(String message, Throwable throwable) {
        // Detail is added only in debug mode and only when throwable has a non-empty message:
        // "Load failed" with the message "timeout" becomes "Load failed, detail: timeout", and in
        // every other case message comes back unchanged.
        if (!(throwable == null || !DebugManager.isDebugMode() || TextUtils.isEmpty(throwable.getMessage()))) {
            message = message + ", detail: " + throwable.getMessage();
        }
        return message;
    }

    /**
     * Decodes the body as UTF-8 and chooses by request type: 6 and 7 wrap the raw text under
     * message, 10 parses and patches text fields, and every other type goes through JsonParser.
     * Returns null for a null body, a decoding failure or, for type 10, a JSONException.
     */
    static JsonValue parseResponse(byte[] content, INetRequest request) {
        if (content == null) {
            return null;
        }
        JsonValue jsonValue;
        try {
            String str = new String(content, "UTF-8");
            if (6 == request.getType() || 7 == request.getType()) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.put("message", str);
                return jsonObject;
            } else if (10 != request.getType()) {
                return JsonParser.parseString(str);
            } else {
                try {
                    JsonValue parsed = JsonParser.parseString(str);
                    // org.json parses the same text a second time, so for type 10 a body whose top
                    // level is not an object, or that org.json rejects, ends in the JSONException
                    // catch and returns null.
                    JSONObject rawObject = new JSONObject(str);
                    // Overwrite these text fields with the values read by org.json
                    if (parsed != null) {
                        if (parsed instanceof JsonObject) {
                            JsonObject parsedObject = (JsonObject) parsed;
                            if (parsedObject.containsKey("content")) {
                                parsedObject.put("content", rawObject.getString("content"));
                            }
                            if (parsedObject.containsKey("group_description")) {
                                parsedObject.put("group_description", rawObject.getString("group_description"));
                            }
                            if (parsedObject.containsKey("summary")) {
                                parsedObject.put("summary", rawObject.getString("summary"));
                            }
                        }
                    }
                    jsonValue = parsed;
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonValue = null;
                }
                return jsonValue;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static HttpRequestWrapper$HttpPriority toPriority(int type, int priorityHint) {
        // A hint of 1 overrides the type; with any other hint the type decides, e.g. hint 0 with
        // type 2 gives Background.
        if (priorityHint == 1) {
            return HttpRequestWrapper$HttpPriority.Foreground;
        }
        switch (type) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 6:
            case 10:
                return HttpRequestWrapper$HttpPriority.Normal;
            case 2:
            case 5:
            case 8:
                return HttpRequestWrapper$HttpPriority.Background;
            case 7:
            case 9:
                return HttpRequestWrapper$HttpPriority.Foreground;
            // Unknown types get Normal priority, just as enqueueWithFlag sends them down its
            // default POST route.
            default:
                return HttpRequestWrapper$HttpPriority.Normal;
        }
    }
}
