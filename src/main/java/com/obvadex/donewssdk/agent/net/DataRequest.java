/*
 * Runs one blocking HTTP GET or POST at a time on a lazily created single-thread executor. It
 * reports each outcome to the caller's Handler as a Message: what 1000 with the response text in
 * obj, or what 2000 when the task throws. Both fetch methods and reset are synchronized on the
 * class, so creating and clearing the shared executor cannot interleave. reset discards the
 * executor after shutdownNow, and the next fetch builds a fresh one.
 */
package com.obvadex.donewssdk.agent.net;

import android.os.Handler;
import android.os.Message;

import com.obvadex.donewssdk.utils.HttpService;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataRequest {

    private static ExecutorService executorService;

    // successWhat/errorWhat 未使用，结果码固定为 1000/2000
    public static synchronized void fetchGet(final String url, final Handler handler,
                                             final int successWhat, final int errorWhat) {
        // Null on first use and after reset, so this is where a new executor appears.
        if(executorService == null){
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                // The message comes from the target handler, so it is delivered on that handler's
                // looper thread.
                Message msg = handler.obtainMessage();
                try {
                    // getText catches its own exceptions and returns the text read so far, so a
                    // failed GET normally arrives as 1000 with an empty or partial string.
                    String result = HttpConnetUtils.getText(url);
                    msg.obj = result;
                    msg.what = 1000;
                } catch (Exception e) {
                    // obj stays unset here, so receivers must not read it for 2000.
                    msg.what = 2000;
                }
                handler.sendMessage(msg);
            }
        });

    }

    // successWhat/errorWhat 未使用，结果码固定为 1000/2000
    public static synchronized void fetchPost(final String url, final Map<String, String> params, final Handler handler,
                                              final int successWhat, final int errorWhat) {
        if(executorService == null){
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                try {
                    String result ;
                    // A substring match on one fixed endpoint routes to HttpService.post; every
                    // other URL is sent by postJson as a JSON body.
                    if (url.contains("https://malacca.inveno.com/malacca/sdkPullAds.do")){
                        result = HttpService.post(url, params);
                    }else{
                        result = HttpConnetUtils.postJson(url, params);
                    }

                    msg.obj = result;
                    msg.what = 1000;
                } catch (Exception e) {
                    msg.what = 2000;
                }
                handler.sendMessage(msg);
            }
        });

    }

    public static synchronized void reset(){
        if(executorService != null){
            // shutdownNow tries to stop the running task, whose message may then never be sent.
            executorService.shutdownNow();
            executorService = null;
        }
    }
}
