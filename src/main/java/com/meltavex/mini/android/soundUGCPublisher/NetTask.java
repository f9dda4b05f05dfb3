/*
 * Runs one Http_RequestData on the timer thread and reports the outcome to a NetMessageUpdata
 * listener. execute checks connectivity and the request, sends a POST through a new HttpManager,
 * then turns the status and body into an Http_ResponseData with a result code. cleanup closes the
 * manager. cancel closes any stream already handed out, flags both the task and the manager, and
 * stops callbacks for the rest of execute, because notifyResult checks isCancel.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.content.Context;
import android.net.ConnectivityManager;

import com.meltavex.mini.android.utils.Methods;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.util.EntityUtils;

/// <summary>
/// 网络请求任务
/// </summary>   
public class NetTask extends MyTask {
    private Http_RequestData requestData;
    private HttpManager httpManager;
    private Context context;
    private NetMessageUpdata listener;
    /**
     * Kept so that cancel can close a body stream already handed to the listener when responseType
     * is 2.
     */
    private InputStream inputStream;
    private static final String TAG = "SoundTask";


    public NetTask(NetMessageUpdata listener, Http_RequestData requestData, Context context) {
        super();
        this.listener = listener;
        this.requestData = requestData;
        this.context = context;
    }

    /**
     * 网络状态是否可用
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager.getActiveNetworkInfo() == null) {
            return false;
        }
        return manager.getActiveNetworkInfo().isAvailable();
    }

    /**
     * 获取远程响应内容输入流
     */
    private InputStream getResponseStream(HttpResponse response) {
        if (isCancel) {
            return null;
        }

        HttpEntity entity = response.getEntity();

        if (entity == null) {
            return null;
        }

        InputStream content = null;
        try {
            content = entity.getContent();
        } catch (IllegalStateException ise) {

        } catch (IOException ioe) {

        }

        // If getContent throws, content stays null and the caller reports code 5, an empty result.
        inputStream = content;
        return content;
    }

    /**
     * 回调数据结构
     *
     * @param responseCode
     * @param result
     */
    private void notifyResult(int responseCode, Object result) {
        // While isCancel is set, no Http_ResponseData is built or delivered.
        if (!isCancel) {
            //通知结果
            Http_ResponseData responseData = new Http_ResponseData();
            responseData.responseCode = responseCode;
            responseData.result = result;
            // timestamp is the request's startTime, not the time the response arrived.
            responseData.timestamp = requestData.startTime;
            listener.onResult(responseData, this, requestData.userData);
        }
    }

    @Override
    public final void cancel() {
        if (isCancel) {
            return;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
        inputStream = null;
        super.cancel();
        // httpManager is set only between the start of execute and cleanup. Its flag makes
        // executePost throw away a response that arrives after the cancel.
        if (httpManager != null) {
            httpManager.cancel();
        }


        notifyResult(6, null);
    }

    /**
     * Task 执行前准备工作
     */
    @Override
    public final void prepare() {
    }

    /**
     * Task 执行具体工作
     */
    @Override
    public final void execute() {
        /*检查网络状态*/
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connectivity is checked first and reported as code 1, so no HttpManager is created
        // without a usable network.
        if (manager.getActiveNetworkInfo() == null || !manager.getActiveNetworkInfo().isAvailable()) {
            notifyResult(1, null);
            return;
        }

        Methods.logInfo(TAG, "开始执行" + System.currentTimeMillis());
        // A missing request or URL is reported as code 2 before any connection work.
        if (requestData == null || requestData.url == null) {
            notifyResult(2, null);
            return;
        }

        HttpResponse httpResponse = null;
        // Each execute creates a new HttpManager. It is released in cleanup, which the timer
        // thread calls in its finally block.
        httpManager = HttpManager.create(this.context);

        // Only dataType 3 sends anything; any other type leaves httpResponse null and is reported
        // like a failed request, with code 4.
        if (this.requestData.dataType == 3) {
            Multipart_Form multipart_Form = ((Multipart_Form) this.requestData.data);
            httpResponse = httpManager.sendPost(requestData.url, multipart_Form);
        }

        // Null covers both a network error and a cancel inside HttpManager. The manager is closed
        // here, and the 500 ms sleep delays the worker before it picks its next task.
        if (httpResponse == null) {
            notifyResult(4, null);
            cleanup();
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
            return;
        }

        Methods.logInfo(TAG, "开始取响应码:" + System.currentTimeMillis());

        int responseCode = httpResponse.getStatusLine().getStatusCode();

        Methods.logInfo(TAG, "开始响应码获取 完:" + System.currentTimeMillis());
        Methods.logInfo(TAG, "网络请求url:" + requestData.url);
        Methods.logInfo(TAG, " responseCode:" + responseCode);
        // A cancel that comes after the status line ends execute with no callback; the timer's
        // cleanup then closes the connection.
        if (isCancel) {
            return;
        }

        // Any status other than 200 is a failure with code 4, the same code as no response, and
        // the body is not read; a 204 or a 302, for example, gets code 4.
        if (responseCode != HttpStatus.SC_OK) {
            notifyResult(4, null);
            return;
        }

        // responseType chooses how the body is delivered: 1 reads it fully into a byte array, 2
        // hands the listener the live stream, and any other value returns without a callback.
        switch (this.requestData.responseType) {
            case 1:
                byte[] array = null;

                try {
                    // A read error and an OutOfMemoryError on a large body both leave array null,
                    // which becomes code 5; a body read in full gives code 3.
                    array = EntityUtils.toByteArray(httpResponse.getEntity());

                } catch (Exception e1) {

                } catch (OutOfMemoryError e) {

                }
                if (isCancel) {
                    return;
                }
                if (array == null) {
                    notifyResult(5, null);
                    return;
                } else {
                    notifyResult(3, array);
                    return;
                }
            case 2:
                // In stream mode the listener should read the stream inside onResult, because
                // after execute returns the timer calls cleanup, which shuts down the connection
                // manager serving this stream.
                InputStream stream = getResponseStream(httpResponse);
                if (stream == null) {
                    notifyResult(5, null);
                    return;
                } else {
                    notifyResult(3, stream);
                    return;
                }

            default:
                return;
        }


    }

    /**
     * Task 执行后清理工作
     */
    @Override
    public final void cleanup() {
        // httpManager is nulled after close, so a second cleanup does nothing. This happens on the
        // no-response path, where execute has already called cleanup before the timer calls it
        // again.
        if (httpManager != null) {
            httpManager.close();
            httpManager = null;
        }
    }

    public final Http_RequestData getRequestData() {
        return requestData;
    }

}
