/*
 * Performs a POST with a given encoding on a pool thread and reports through a caller-supplied
 * Handler. The message's what field carries the caller's success or failure code.
 */
package com.obvadex.donewssdk.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

final class PostRequestTask implements Runnable {
    private Handler handler;
    private String url;
    private Map params;
    private String encoding;
    private int successCode;
    private int failCode;

    PostRequestTask(Handler handler,String url,Map map,String encoding,int successCode,int failCode){
        this.handler = handler;
        this.url = url;
        params = map;
        this.encoding = encoding;
        this.successCode = successCode;
        this.failCode = failCode;
    }
    @Override
    public final void run() {
        // The message is obtained before the request, so one message carries either outcome; on
        // failure obj stays null.
        Message msg = handler.obtainMessage();
        try{
            String result = HttpService.doPost(url,params,encoding);
            msg.obj = result;
            msg.what = successCode;
        }catch (Exception e){
            msg.what = failCode;
        }
        handler.sendMessage(msg);
    }
}
