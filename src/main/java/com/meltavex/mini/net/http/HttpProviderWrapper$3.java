/*
 * Handles the binary GET that HttpProviderWrapper issues for request type 9, passing the
 * INetRequest stored as the wrapper's data either the fetched bytes or an error. Success puts the
 * bytes under voice together with the URL the wrapper reports. Failure reports error_code -9000
 * with a fixed English message.
 */
package com.meltavex.mini.net.http;

import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.newnet.BinaryHttpResponseHandler;

class HttpProviderWrapper$3 extends BinaryHttpResponseHandler {
    private HttpProviderWrapper outerWrapper;
    private String url;

    HttpProviderWrapper$3(HttpProviderWrapper outerWrapper, String url) {
        this.url = url;
    }

    private void handleSuccess(byte[] content) {
        new StringBuilder("Request.onSuccess(), url:").append(this.url);
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("voice", content);
            jsonObject.put("url", getRequestWrapper().getUrl());
            INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
            if ((netRequest != null) && (netRequest.getResponse() != null))
                netRequest.getResponse().onResponse(netRequest, jsonObject);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleFailure(Throwable throwable, byte[] content) {
        new StringBuilder("Request.onFailure(), url:").append(this.url).append(", error:").append(throwable);
        super.onFailure(throwable, content);
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("error_code", -9000L);
            jsonObject.put("error_msg", HttpProviderWrapper.appendErrorDetail("cannot get voice", throwable));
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
        byte[] content = (byte[]) result;
        new StringBuilder("Request.onFailure(), url:").append(this.url).append(", error:").append(throwable);
        // super.onFailure runs before the payload is built, and the message gains throwable's
        // detail only in debug mode. No callback happens when the stored request or its response
        // is null, and exceptions are printed rather than rethrown.
        super.onFailure(throwable, content);
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("error_code", -9000L);
            jsonObject.put("error_msg", HttpProviderWrapper.appendErrorDetail("cannot get voice", throwable));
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
        byte[] content = (byte[]) result;
        new StringBuilder("Request.onSuccess(), url:").append(this.url);
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("voice", content);
            // Takes the URL from the wrapper's getUrl rather than the url field given to the
            // constructor, so the payload carries whatever URL the wrapper holds when the response
            // arrives.
            jsonObject.put("url", getRequestWrapper().getUrl());
            INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
            if ((netRequest != null) && (netRequest.getResponse() != null))
                netRequest.getResponse().onResponse(netRequest, jsonObject);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
