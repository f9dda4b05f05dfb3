/*
 * Performs a GET on a pool thread and calls the callback directly on that thread. It passes the
 * response text on success or the exception message on failure.
 */
package com.obvadex.donewssdk.utils;

import com.obvadex.donewssdk.interface1.HttpResultCallback;

final class UrlRequestTask implements Runnable {
    private String url;
    private HttpResultCallback callback;

    UrlRequestTask(String url, HttpResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            String result = HttpService.doGet(url);
            if (callback != null) {
                callback.onResult(true, result);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(false, e.getMessage());
            }
        }
    }
}
