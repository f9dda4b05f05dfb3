/*
 * Public entry point for HTTP requests. Each public method packs its arguments into an
 * HttpRequestWrap and hands it to dispatchRequest, which passes it to DataService.
 */
package com.obvadex.donewssdk.utils;

import com.obvadex.donewssdk.interface1.HttpResultCallback;

import java.util.Map;

public class HttpUtils {
    /**
     * Only a null map selects fetchUrl, which does a GET. Any non-null map, even an empty one,
     * goes to fetchUrlWithParams, which does a POST.
     */
    private static void dispatchRequest(HttpRequestWrap wrap){
        if(wrap.params==null){
            DataService.fetchUrl(wrap.url,wrap.callback);
        }else{
            DataService.fetchUrlWithParams(wrap.url,wrap.params,wrap.callback);
        }
    }

    public static void request(String url,HttpResultCallback callback){
        HttpRequestWrap requestWrap = new HttpRequestWrap(callback,url,null);
        dispatchRequest(requestWrap);
    }

    public static void requestWithParams(String url,Map<String ,String>params,HttpResultCallback callback){
        HttpRequestWrap requestWrap = new HttpRequestWrap(callback,url,params);
        dispatchRequest(requestWrap);
    }

    private HttpUtils(){

    }
    private static HttpUtils instance;
    /**
     * A lazily created instance guarded by the class lock; the request methods are static and do
     * not need it.
     */
    public synchronized static HttpUtils getInstance(){
        if(instance==null){
            instance = new HttpUtils();
        }
        return instance;
    }
}
