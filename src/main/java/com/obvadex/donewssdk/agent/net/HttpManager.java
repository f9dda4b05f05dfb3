/*
 * Serializes HTTP requests into a FIFO queue so only one runs through DataRequest at a time.
 * enqueue appends a wrap to pendingRequests and starts it only when it is the sole entry. The
 * main-looper handler takes each 1000/2000 result, removes the queue head, calls its callback on
 * the main thread, then starts the new head after DataRequest.reset. Callbacks therefore fire in
 * enqueue order, and every access to pendingRequests is synchronized on the list.
 */
package com.obvadex.donewssdk.agent.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvadex.donewssdk.interface1.HttpResultCallback;

import java.util.ArrayList;
import java.util.Map;

public class HttpManager {

    /**
     * These must equal the codes DataRequest puts into what, because it ignores the values passed
     * to it.
     */
    private static final int RESULT_SUCCESS = 1000;
    private static final int RESULT_FAILURE = 2000;

    private static HttpManager instance;

    /**
     * Lazy creation without a lock; concurrent first calls could each build an instance.
     */
    private static HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * One queued request; params null means GET, anything else means POST.
     */
    static class HttpRequestWrap {
        public HttpRequestWrap(HttpResultCallback _callback, String _url, Map<String, String> _params) {
            this.callback = _callback;
            this.url = _url;
            this.params = _params;
        }

        public HttpResultCallback callback;
        public String url;
        public Map<String, String> params;
    }

    private static void enqueue(HttpRequestWrap wrap) {
        synchronized (pendingRequests) {
            pendingRequests.add(wrap);
            // Size 1 means the queue was empty and nothing is in flight. Example: enqueue A (size
            // 1, starts now), then B (size 2, waits); when A's result arrives, the handler removes
            // A and starts B.
            if (pendingRequests.size() == 1) {
                if (wrap.params == null) {
                    DataRequest.fetchGet(wrap.url, handler, RESULT_SUCCESS, RESULT_FAILURE);
                } else {
                    DataRequest.fetchPost(wrap.url, wrap.params, handler, RESULT_SUCCESS, RESULT_FAILURE);
                }
            }
        }

    }

    private static void requestGet(String url, HttpResultCallback callback) {
        enqueue(new HttpRequestWrap(callback, url, null));
    }


    private static void requestPost(String url, Map<String, String> params, HttpResultCallback callback) {
        enqueue(new HttpRequestWrap(callback, url, params));
    }


    /**
     * The head of this list is always the request currently in flight.
     */
    static ArrayList<HttpRequestWrap> pendingRequests = new ArrayList<HttpRequestWrap>();

    //处理网络返回数据
    static final Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESULT_SUCCESS: {
                    HttpRequestWrap wrapToCallback = null;
                    synchronized (pendingRequests) {
                        if (pendingRequests.size() > 0) {
                            // The head is removed as the owner of this result, since only the head
                            // is ever running.
                            wrapToCallback = pendingRequests.remove(0);
                        }
                    }
                    // The callback runs outside the lock, so other threads can enqueue while it
                    // executes; a null callback just drops the result.
                    if (wrapToCallback != null && wrapToCallback.callback != null) {
                        // For 1000, obj holds the body text; it is trimmed before delivery.
                        wrapToCallback.callback.onResult(true, msg.obj.toString().trim());
                    }
                    synchronized (pendingRequests) {
                        if (pendingRequests.size() > 0) {
                            // get, not remove: the new head stays queued until its own result
                            // arrives.
                            HttpRequestWrap wrapToRun = pendingRequests.get(0);

                            if (wrapToRun.params == null) {
                                // Resetting first gives the next request a fresh executor.
                                DataRequest.reset();
                                DataRequest.fetchGet(wrapToRun.url, handler, RESULT_SUCCESS, RESULT_FAILURE);
                            } else {
                                DataRequest.reset();
                                DataRequest.fetchPost(wrapToRun.url, wrapToRun.params, handler, RESULT_SUCCESS, RESULT_FAILURE);
                            }

                        }
                    }
                    break;
                }
                // Failure removes the head the same way as success, so one bad request does not
                // stall the queue.
                case RESULT_FAILURE: {

                    HttpRequestWrap wrapToCallback = null;
                    synchronized (pendingRequests) {
                        if (pendingRequests.size() > 0) {
                            wrapToCallback = pendingRequests.remove(0);
                        }
                    }

                    if (wrapToCallback != null && wrapToCallback.callback != null) {
                        // Failed requests receive false and a fixed error text, never a body.
                        wrapToCallback.callback.onResult(false, "异常");
                    }

                    synchronized (pendingRequests) {
                        if (pendingRequests.size() > 0) {
                            HttpRequestWrap wrapToRun = pendingRequests.get(0);

                            if (wrapToRun.params == null) {
                                DataRequest.reset();
                                DataRequest.fetchGet(wrapToRun.url, handler, RESULT_SUCCESS, RESULT_FAILURE);
                            } else {
                                DataRequest.reset();
                                DataRequest.fetchPost(wrapToRun.url, wrapToRun.params, handler, RESULT_SUCCESS, RESULT_FAILURE);
                            }

                        }
                    }
                    break;
                }
            }
        }

    };

}
