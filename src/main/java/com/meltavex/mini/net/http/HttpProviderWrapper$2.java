/*
 * Handles the text response of the GET that HttpProviderWrapper issues for request type 4, passing
 * the INetRequest stored as the wrapper's data a JsonObject built from the body or from the
 * failure. On success the body goes under html after the two-character text backslash-r is
 * removed, and it is logged through Methods.logInfo. Failure reports error_code -91 with a
 * localized message.
 */
package com.meltavex.mini.net.http;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.newnet.StringHttpResponseHandler;

class HttpProviderWrapper$2 extends StringHttpResponseHandler {
    private HttpProviderWrapper outerWrapper;
    private String url;

    HttpProviderWrapper$2(HttpProviderWrapper outerWrapper, String url) {
        this.url = url;
    }

    private void onSuccess(String requestContent) {
        new StringBuilder("Request.onSuccess(), url:").append(this.url).append(", content:").append(requestContent);
        if (requestContent != null) {
            try {
                String str = requestContent.replace("\\r", "");
                Methods.logInfo(null, "Response:" + str + "\n");
                JsonObject jsonObject = new JsonObject();
                jsonObject.put("html", str);
                INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
                if ((netRequest != null) && (netRequest.getResponse() != null)) {
                    netRequest.getResponse().onResponse(netRequest, jsonObject);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleFailure(Throwable throwable, String requestContent) {
        new StringBuilder("Request.onFailure(), url:").append(this.url).append(", content:").append(requestContent).append(", error:").append(throwable);
        super.onFailure(throwable, requestContent);
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("error_code", -91L);
            jsonObject.put("error_msg", HttpProviderWrapper.appendErrorDetail(RenrenApplication.getContext().getResources().getString(2131755143), throwable));
            INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
            if ((netRequest != null) && (netRequest.getResponse() != null))
                netRequest.getResponse().onResponse(netRequest, jsonObject);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable throwable, Object result) {
        // super.onFailure runs first; the payload is then delivered only when the stored request
        // and its response exist, and any exception while building or delivering is printed and
        // swallowed.
        String str = (String) result;
        new StringBuilder("Request.onFailure(), url:").append(this.url).append(", content:").append(str).append(", error:").append(throwable);
        super.onFailure(throwable, str);
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("error_code", -91L);
            // appendErrorDetail appends throwable's message only in debug mode, so otherwise the
            // receiver sees just the resource text.
            jsonObject.put("error_msg", HttpProviderWrapper.appendErrorDetail(RenrenApplication.getContext().getResources().getString(2131755143), throwable));
            INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
            if ((netRequest != null) && (netRequest.getResponse() != null))
                netRequest.getResponse().onResponse(netRequest, jsonObject);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        String str = (String) result;
        new StringBuilder("Request.onSuccess(), url:").append(this.url).append(", content:").append(str);
        // A null body produces no callback at all: neither a success nor a failure payload reaches
        // the request.
        if (str != null) {
            try {
                // In Java source "\\r" is a backslash followed by r, so this strips that escaped
                // text, not real carriage returns: the four characters a, backslash, r, b become
                // ab.
                String cleaned = str.replace("\\r", "");
                Methods.logInfo(null, "Response:" + cleaned + "\n");
                JsonObject jsonObject = new JsonObject();
                // The cleaned body is delivered as a string under html; it is not parsed here.
                jsonObject.put("html", cleaned);
                INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
                if ((netRequest != null) && (netRequest.getResponse() != null)) {
                    netRequest.getResponse().onResponse(netRequest, jsonObject);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
