/*
 * Runs HTTP tasks on one shared thread pool and keeps a Handler on the main looper. Each entry
 * method wraps its request in a task and queues it. The parameter tasks post their callbacks
 * through mHandler. The URL task calls back on the pool thread.
 */
package com.obvadex.donewssdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.obvadex.donewssdk.interface1.HttpResultCallback;

import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DataService {
    /**
     * The queue is unbounded, so the pool never grows past its 5 core threads and the maximum of
     * 10 is not reached.
     */
    private static ThreadPoolExecutor executor;

    static {
        // 线程池：5个核心线程，多余的任务在无界队列中按FIFO排队执行
        executor = new ThreadPoolExecutor(5, 10, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
    }

    /**
     * ParamsRequestTask posts ParamsResultTask and ParamsErrorTask here, so their callbacks run on
     * the main thread.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Queues a PostRequestTask that reports through the given handler, using i as the success
     * message code, i1 as the failure code and s as the encoding.
     */
    private static void postRequest(String str, Map<String, String> map,
                                    String s, Handler handler, int i, int i1) {

        executor.submit(new PostRequestTask(handler, str, map, s, i, i1));
    }

    /**
     * UrlRequestTask invokes the callback on the pool thread, not on the main thread.
     */
    public synchronized static void fetchUrl(String url, HttpResultCallback callback) {
        executor.execute(new UrlRequestTask(url, callback));
    }

    public static void fetchUrlWithParams(String url, Map<String, String> params, HttpResultCallback callback) {
        executor.execute(new ParamsRequestTask(url, params, callback));
    }
}
