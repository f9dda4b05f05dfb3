/*
 * Handles the response of each POST, which enqueueWithFlag uses for every request type except 1,
 * 3, 4 and 9. A body is routed one of three ways: requests that have a response type and a
 * GsonParseResponseWrapper response go through Gson into a BaseResponseModel. Requests whose extra
 * is an ICustomJsonParser take their JsonValue from it, and the rest parse the bytes with
 * HttpProviderWrapper.parseResponse. A null body is sent to handleFailure, which writes to the log
 * file, calls super.onFailure, and hands non-Gson receivers a JsonObject with error_code -99.
 */
package com.meltavex.mini.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.data.BaseResponseModel;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.GsonParseResponseWrapper;
import com.meltavex.mini.net.ICustomJsonParser;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mini.utils.logger.Logger;
import com.meltavex.newnet.BinaryHttpResponseHandler;

class HttpProviderWrapper$4 extends BinaryHttpResponseHandler {
    private HttpProviderWrapper outerWrapper;
    private String url;

    HttpProviderWrapper$4(HttpProviderWrapper outerWrapper, String url) {
        this.url = url;
    }

    private void handleSuccess(byte[] content) {
        String jsonContent = null;
        try {
            if (content == null) {
                handleFailure(new Throwable("http return content is null"), content);
                return;
            }
            INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
            // The body is only decoded when it is logged or parsed with Gson
            if ((DebugManager.isDebugMode()) || ((netRequest != null) && (netRequest.getResponseType() != null))) {
                try {
                    jsonContent = new String(content, "UTF-8");
                    jsonContent = jsonContent.replace("\\r", "");
                    new StringBuilder("url: ").append(this.url).append(", content: ").append(jsonContent);
                    Logger.withTag("HttpProviderWrapper").removeTag(jsonContent);
                    Methods.writeLogFile("Request.onSuccess(), url:" + this.url + ", content: " + jsonContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if ((netRequest != null) && (netRequest.getResponse() != null)) {
                if ((netRequest.getResponseType() != null) && ((netRequest.getResponse() instanceof GsonParseResponseWrapper))) {
                    Gson gson = new Gson();
                    BaseResponseModel model;
                    try {
                        model = (BaseResponseModel) gson.fromJson(jsonContent, netRequest.getResponseType());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        model = null;
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        model = null;
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        model = null;
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        model = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        model = null;
                    }
                    if (model == null) {
                        BaseResponseModel errorModel = new BaseResponseModel();
                        errorModel.markError(-99);
                        errorModel.setErrorMsg(RenrenApplication.getContext().getResources().getString(2131756355));
                        return;
                    }
                    return;
                }

                Object extra = netRequest.getExtra();
                JsonValue jsonValue = (extra != null) && (extra instanceof ICustomJsonParser)
                        ? ((ICustomJsonParser) extra).toJsonValue()
                        : HttpProviderWrapper.parseResponse(content, netRequest);
                netRequest.getResponse().onResponse(netRequest, jsonValue);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by onFailure and by onSuccess on a null body, so both report the same way: the
     * failure is written to the log file, super.onFailure runs, then the payload is chosen by the
     * same Gson test that onSuccess uses.
     */
    private void handleFailure(Throwable throwable, byte[] content) {
        new StringBuilder("Request.onFailure(), url:").append(this.url).append(", error:").append(throwable);
        Methods.writeLogFile("Request.onFailure(), url:" + this.url + ", error:" + throwable);
        super.onFailure(throwable, content);
        try {
            INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
            if ((netRequest != null) && (netRequest.getResponse() != null)) {
                // For Gson receivers a BaseResponseModel is built and marked -99 with the
                // localized message; the JsonObject below is built only for the other receivers.
                if ((netRequest.getResponseType() != null) && ((netRequest.getResponse() instanceof GsonParseResponseWrapper))) {
                    BaseResponseModel model = new BaseResponseModel();
                    model.markError(-99);
                    model.setErrorMsg(RenrenApplication.getContext().getResources().getString(2131756355));
                    return;
                }
                JsonObject jsonObject = new JsonObject();
                jsonObject.put("error_code", -99L);
                // The text is the localized message, with throwable's detail appended only in
                // debug mode.
                jsonObject.put("error_msg", HttpProviderWrapper.appendErrorDetail(RenrenApplication.getContext().getResources().getString(2131756355), throwable));
                netRequest.getResponse().onResponse(netRequest, jsonObject);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable throwable, Object result) {
        handleFailure(throwable, (byte[]) result);
    }

    @Override
    public final void onSuccess(Object result) {
        byte[] content = (byte[]) result;
        String str = null;
        try {
            // A null body counts as a failure, reported with a made-up Throwable whose message
            // shows in the error text only in debug mode.
            if (content == null) {
                handleFailure(new Throwable("http return content is null"), content);
                return;
            }
            INetRequest netRequest = (INetRequest) getRequestWrapper().getData();
            // The body is only decoded when it is logged or parsed with Gson
            if ((DebugManager.isDebugMode()) || ((netRequest != null) && (netRequest.getResponseType() != null))) {
                try {
                    // The Gson branch below needs a response type, which always meets this
                    // condition, so str has been decoded whenever Gson runs; it stays null there
                    // only if decoding throws.
                    str = new String(content, "UTF-8");
                    // Strips the two-character text backslash-r, not real carriage returns.
                    str = str.replace("\\r", "");
                    new StringBuilder("url: ").append(this.url).append(", content: ").append(str);
                    // The body goes to Logger's removeTag under the HttpProviderWrapper tag and,
                    // with the url, to the log file; this happens whenever the body was decoded,
                    // not only in debug mode.
                    Logger.withTag("HttpProviderWrapper").removeTag(str);
                    Methods.writeLogFile("Request.onSuccess(), url:" + this.url + ", content: " + str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if ((netRequest != null) && (netRequest.getResponse() != null)) {
                // The Gson route needs both a response type and a GsonParseResponseWrapper
                // response; a response type alone falls through to the JsonValue route below.
                if ((netRequest.getResponseType() != null) && ((netRequest.getResponse() instanceof GsonParseResponseWrapper))) {
                    Gson gson = new Gson();
                    BaseResponseModel model;
                    try {
                        // Any exception from fromJson, whether bad JSON, a wrong shape or a failed
                        // cast to BaseResponseModel, is printed and leaves model null.
                        model = (BaseResponseModel) gson.fromJson(str, netRequest.getResponseType());
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        model = null;
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        model = null;
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        model = null;
                    } catch (JsonParseException e) {
                        e.printStackTrace();
                        model = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        model = null;
                    }
                    // A null model, from a parse failure or from a null body string, is replaced
                    // by a BaseResponseModel marked -99 with the localized message.
                    if (model == null) {
                        BaseResponseModel errorModel = new BaseResponseModel();
                        errorModel.markError(-99);
                        errorModel.setErrorMsg(RenrenApplication.getContext().getResources().getString(2131756355));
                        return;
                    }
                    return;
                }

                Object extra = netRequest.getExtra();
                // An ICustomJsonParser extra supplies the value itself and the body bytes are not
                // parsed; otherwise parseResponse decides by request type and may return null,
                // which is passed on as it is.
                JsonValue jsonValue = (extra != null) && (extra instanceof ICustomJsonParser)
                        ? ((ICustomJsonParser) extra).toJsonValue()
                        : HttpProviderWrapper.parseResponse(content, netRequest);

                netRequest.getResponse().onResponse(netRequest, jsonValue);
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
