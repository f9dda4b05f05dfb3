/*
 * Turns a string response into JSON for subclasses. On success the body is parsed and posted as a
 * message whose what code is jsonMessageWhat, with status, headers and parsed value packed into an
 * Object array. handleMessage unpacks that array and passes every other message to the parent
 * class. On failure the body is parsed too, and onFailure is called only when it is null, not
 * JSON, or fails to parse.
 */
package com.meltavex.newnet;

import android.os.Message;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 应答json的handler，先将应答转换为string再解析为json
 */
public abstract class JsonHttpResponseHandler extends StringHttpResponseHandler {

    /**
     * Marks messages posted by handleSuccess so handleMessage can tell them apart from those of
     * the parent class.
     */
    private static int jsonMessageWhat = 100;

    @Override
    protected final void handleSuccess(int statusCode, Header[] headers, Object objResponseString) {
        String responseString = (String) objResponseString;
        // A 204 response or a missing body is not parsed; the handler gets an empty JSONObject instead.
        if (statusCode != HttpStatus.SC_NO_CONTENT && responseString != null) {
            try {
                // 解析responseString
                Object jsonResponse = parseJson(responseString);
                // The array order (status, headers, value) must match the indexes read back in
                // handleMessage.
                sendMessage(obtainMessage(jsonMessageWhat, new Object[] {
                        statusCode, headers, jsonResponse
                }));
            } catch (JSONException e) {
                // 解析失败
                sendFailureMessage(e, responseString);
            }
        } else {
            sendMessage(obtainMessage(jsonMessageWhat, new Object[] {
                    statusCode, headers, new JSONObject()
            }));
        }
    }

    /***
     * 处理输出错误时json的问题
     * 
     * <pre>
     * 1. 响应串为空指针时, 以空串交给onFailure()回调
     * 2. 响应串不是json或解析异常时, 交给onFailure()处理
     * 3. 响应串为json时不回调
     * </pre>
     * 
     * @param e
     *        异常原因
     * @param objResponseString
     *        响应串
     */
    @Override
    protected final void handleFailure(Throwable e, Object objResponseString) {
        String responseString = (String) objResponseString;
        // 响应串为空时以空串回调
        try {
            if (responseString == null) {
                onFailure(e, "");
            } else {
                // A body that does not start with a brace or bracket comes back from parseJson as
                // a String, so it takes the else branch below.
                Object jsonResponse = parseJson(responseString);
                if (jsonResponse instanceof JSONObject || jsonResponse instanceof JSONArray) {
                    // 输出错误时默认不回调
                } else {
                    // Passes the original untrimmed string, not the trimmed one parseJson worked
                    // on.
                    onFailure(e, responseString);
                }
            }
        } catch (JSONException ex) {
            // 解析异常时交给onFailure()处理
            onFailure(e, responseString);
        }
    }

    /**
     * 不要重写: 已经将handleMessage声明为final
     */
    @Override
    protected final void handleMessage(Message msg) {
        if (msg.what == jsonMessageWhat) {
            Object[] response = (Object[]) msg.obj;
            // Unpacks the array built in handleSuccess; the status was autoboxed to Integer when
            // packed.
            int statusCode = ((Integer) response[0]).intValue();
            Header[] headers = (Header[]) response[1];
            Object jsonResponse = response[2];
            if (!(jsonResponse instanceof JSONObject) && !(jsonResponse instanceof JSONArray)) {
                new JSONException("Unexpected type " + jsonResponse
                        .getClass().getName());
            }
        } else {
            super.handleMessage(msg);
        }
    }

    /**
     * The caller must pass a non-null string; both callers check for null first. Leading and
     * trailing whitespace is trimmed, and only text starting with a brace or bracket is tokenized.
     * Example: " {\"a\":1} " becomes a JSONObject, while " ok " comes back as the String "ok".
     */
    private static Object parseJson(String responseBody) throws JSONException {
        Object result = null;
        responseBody = responseBody.trim();
        if (responseBody.startsWith("{")
                || responseBody.startsWith("[")) {
            result = new JSONTokener(responseBody).nextValue();
        }
        if (result == null) {
            result = responseBody;
        }
        return result;
    }

}
