/*
 * Wraps an Apache HttpClient for one multipart request at a time. create binds a new instance to
 * an Android Context, and sendPost forwards to executePost. executePost builds a fresh client with
 * 90-second timeouts and, on mobile networks, the system proxy, then sends the form and returns
 * the response or null. cancel only sets a flag, which the execute methods check just before and
 * just after the blocking call. close aborts the latest request and shuts down its client's
 * connection manager, once per instance.
 */
package com.meltavex.mini.android.soundUGCPublisher;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

class HttpManager {
    private Context context;
    private HttpRequestBase currentRequest;
    /**
     * May be set by cancel while execute is blocked; it is read only at the checkpoints around the
     * execute call, so cancel alone does not stop a request already in flight.
     */
    private boolean isCancel;
    /**
     * Makes close run its work once; after it is true, later close calls return at once, and
     * nothing resets it.
     */
    private boolean closed;
    /**
     * Overwritten by each execute call with the manager of the client built for that request, so
     * close shuts down only the latest client's connections.
     */
    private ClientConnectionManager connectionManager;

    private HttpManager(Context context) {
        this.context = context;
    }

    /**
     * A null context is rejected here because getHttpClient needs it to look up the connectivity
     * service.
     */
    static HttpManager create(Context context) {
        if (context == null) {
            throw new IllegalArgumentException(
                    "FileTools  Ini()  context==null  ");
        }
        return new HttpManager(context);
    }

    /**
     * 生成 1 个 HttpClient 对象, 并配置相关属性
     *
     * @return 配置好属性的 HttpClient 对象
     */
    private HttpClient getHttpClient() {
        // 1000 * 90 gives 90000 ms (90 s) for both the connect and the read wait, and 1024 * 32
        // gives a 32768-byte socket buffer.
        int socket_timeout = 1000 * 90;
        int connection_timeout = 1000 * 90;
        int socket_buffer_size = 1024 * 32;
        // 创建 HttpParams 以用来设置 HTTP 参数
        HttpParams httpParameters = new BasicHttpParams();
        // 设置连接超时和 Socket 超时
        HttpConnectionParams.setConnectionTimeout(httpParameters,
                connection_timeout);
        HttpConnectionParams.setSoTimeout(httpParameters, socket_timeout);
        // 设置 Socket 缓冲区大小
        HttpConnectionParams.setSocketBufferSize(httpParameters,
                socket_buffer_size);

        DefaultHttpClient defaultHttpClient = null;
        defaultHttpClient = new DefaultHttpClient(httpParameters);

        // 在提供代理的网络中, 需要做一些处理
        ConnectivityManager cm = (ConnectivityManager) this.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only a non-Wi-Fi active network gets the system default proxy; with no active network,
        // or on Wi-Fi, no proxy is set, and a null default host also means none.
        if (info != null && info.getType() != ConnectivityManager.TYPE_WIFI) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            if (host != null) {
                HttpHost httpHost = new HttpHost(host, port);
                httpParameters.setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
            }
        }
        return defaultHttpClient;
    }

    /**
     * 执行 1 次 Get 请求<br>
     *
     * @param requestUrl     配置好的请求 URL
     * @param multipart_Form 表单数据 (Get 请求中不发送)
     * @return 远程主机返回的响应, null 表示失败
     */
    private HttpResponse executeGet(String requestUrl, Multipart_Form multipart_Form) {
        HttpResponse httpResponse = null;
        // 创建 1 个 HttpClient 对象
        HttpClient httpClient = getHttpClient();
        // 创建 1 个用来管理 HttpClient 连接的对象，你可以通过此对象获取 HTTP 连接并对其进行管理。
        connectionManager = httpClient.getConnectionManager();

        // 创建 1 个 GET 请求对象
        HttpGet httpRequest = null;

        httpRequest = new HttpGet(requestUrl);
        currentRequest = httpRequest;
        // 设定 HttpRequest 对象的 Header

        httpRequest.addHeader("Connection", "keep-alive");
        httpRequest.addHeader("Accept", "*/*");
        String boundary = Multipart_Form.getBoundary();
        httpRequest.setHeader("Content-Type",
                "multipart/form-data; charset=" + HTTP.UTF_8 + ";boundary="
                        + boundary);
        httpRequest.removeHeaders("Expect");

        // A manager cancelled before sending is closed and returns null without touching the
        // network.
        if (isCancel) {
            close();
            return null;
        }

        try {
            // 执行 GET 请求
            httpResponse = httpClient.execute(httpRequest);
        } catch (Exception e) {
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        if (isCancel) {
            close();
            return null;
        }
        return httpResponse;
    }

    /**
     * 执行 1 次 Post 请求<br>
     *
     * @param requestUrl     配置好的请求 URL
     * @param multipart_Form 作为请求体发送的表单
     * @return 远程主机返回的响应, null 表示失败
     */
    private HttpResponse executePost(String requestUrl,
                                     Multipart_Form multipart_Form) {
        HttpResponse httpResponse = null;
        // 创建 1 个 HttpClient 对象
        HttpClient httpClient = getHttpClient();
        // 创建 1 个用来管理 HttpClient 连接的对象，你可以通过此对象获取 HTTP 连接并对其进行管理。
        connectionManager = httpClient.getConnectionManager();

        // 创建 1 个 POST 请求对象
        final HttpPost httpRequest = new HttpPost(requestUrl);
        currentRequest = httpRequest;

        // 设定 HttpRequest 对象的 Header

        httpRequest.addHeader("Connection", "keep-alive");
        httpRequest.addHeader("Accept", "*/*");
        // The boundary in the Content-Type header has to be the one that separates the parts in
        // the form body, or the server cannot split the parts.
        final String boundary = Multipart_Form.getBoundary();
        httpRequest.setHeader("Content-Type",
                "multipart/form-data; charset=" + HTTP.UTF_8 + ";boundary="
                        + boundary);
        // The Multipart_Form itself is the request entity, so the bytes sent are whatever it
        // writes.
        httpRequest.setEntity(multipart_Form);
        httpRequest.removeHeaders("Expect");

        if (isCancel) {
            close();
            return null;
        }

        // Any exception from execute is printed and mapped to null, the same value returned on
        // cancel, so the caller cannot tell a failure from a cancel by the result.
        try {
            // 执行 POST 请求
            httpResponse = httpClient.execute(httpRequest);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        // A cancel that arrived while execute was blocked throws the response away and closes the
        // connection, so a late response is never returned.
        if (isCancel) {
            close();
            return null;
        }
        return httpResponse;
    }

    /**
     * 发送 1 次 Post 请求
     */
    final HttpResponse sendPost(String requestUrl,
                                Multipart_Form multipart_Form) {
        // NetTask calls this from execute and later releases the connection through cleanup, which
        // calls close.
        return executePost(requestUrl, multipart_Form);
    }

    /**
     * Aborts nothing itself; the flag only takes effect at the next check in executeGet or
     * executePost.
     */
    final void cancel() {
        isCancel = true;
    }

    final void close() {
        if (closed) {
            return;
        }

        if (currentRequest != null) {
            // Aborting first stops a request that is still sending or receiving; the connection
            // manager is shut down after that.
            currentRequest.abort();
        }
        if (connectionManager != null) {
            connectionManager.shutdown();
        }

        closed = true;
    }
}
