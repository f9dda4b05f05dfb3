/*
 * Runs one POST on a pool thread with the given parameters. It then posts the outcome to the
 * main-looper Handler as a ParamsResultTask or a ParamsErrorTask.
 */
package com.obvadex.donewssdk.utils;

import com.obvadex.donewssdk.interface1.HttpResultCallback;

import java.util.Map;

final class ParamsRequestTask implements Runnable {
    final String url;
    private Map params;
    final HttpResultCallback callback;

    ParamsRequestTask(String url, Map<String, String> params, HttpResultCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            String result;
            // URLs that contain the fixed ad-pull address go through HttpService.postAdRequest,
            // and all others go through doPost.
            if (url.contains("https://adserver.example/sdk/sdkPullAds.do")) {
                result = HttpService.postAdRequest(url, params);
            } else {
                result = HttpService.doPost(url, params);
            }
            if (!URLUtils.isRelease()) {
                new StringBuilder("----->").append(result);
            }
            // The result tasks call outer.callback without checking it, so they are posted only
            // when a callback exists.
            if (callback != null) {
                DataService.mHandler.post(new ParamsResultTask(this,result));
            }
        } catch (Exception e) {
            if (callback != null) {
                DataService.mHandler.post(new ParamsErrorTask(this,e));
            }
        }
    }
}
