/*
 * Mutable record of one HTTP probe: server and header details, timings, status, redirect count and
 * body, read and written directly through public fields.
 */
package com.meltavex.networkdetection.detectlog;

import java.util.List;
import java.util.Map;

public class HttpResponseData {

    public String server;
    public String contentType;
    public String charset;
    public long startTime;
    public long endTime;
    public int statusCode;
    public int bodySize;
    private String reasonPhrase;
    public String location;
    public String reason;
    public int redirects;
    public String cookie;
    public Map<String,List<String>> headers;
    /** Filled by HttpConnectUtil for one probe request. */
    public String requestUrl;
    public long requestTimeMillis;
    public long responseTimeMillis;
    /**
     * sessionId and contentValue start as empty strings, while the other String fields start as
     * null, so only these two can be read without a null check.
     */
    public String sessionId = "";
    public int responseCode;
    public String responseMessage;
    public int connectionTimeout;
    public String encodingType;
    public String contentValue = "";
    public long contentLength;
}
