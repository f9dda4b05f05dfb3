/*
 * Carries a callback, a URL and an optional parameter map to HttpUtils, where a null map selects a
 * GET request.
 */
package com.obvadex.donewssdk.utils;

import com.obvadex.donewssdk.interface1.HttpResultCallback;

import java.util.Map;

class HttpRequestWrap {
    public HttpResultCallback callback;
    public String url;
    public Map<String,String> params;
    public HttpRequestWrap(HttpResultCallback callback,String url,Map<String,String> params){
        this.callback = callback;
        this.url = url;
        this.params = params;
    }
}
