/*
 * Holds the settings of one HTTP request and hands itself to HttpManager once they are set.
 * Setters return this so calls can be chained, and the request parameters and response handler are
 * linked back to this wrapper when attached. Parameter helpers all share one RequestParams object
 * that is created on first use. dispatch picks between HttpManager.enqueueRequest and
 * HttpManager.executeRequest, and cancel works only after setFuture has stored the Future of a
 * running request.
 */
package com.meltavex.newnet;

import android.content.Context;

import com.meltavex.newnet.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * 代表Http请求的简单数据模型
 * 调用setter之后，一定要调用以下其中之一发送HTTP请求：
 *   dispatch: 若参数enqueue传true，则将请求入队发送；若传false，则直接发送
 *   send: 等同于dispatch(false)
 *   enqueue: 等同于dispatch(true)
 */
public class HttpRequestWrapper {

    // Http请求参数
    private RequestParams params;
    // Http请求类型
    private HttpRequestWrapper$HttpType type;
    // Http请求所属优先级
    private HttpRequestWrapper$HttpPriority priority;
    // 该请求的回调函数
    private HttpResponseHandler<?> responseHandler;
    // 该请求的域名
    private IRequestHost host;
    // cancel()需要用到
    private Future<?> future;
    // 请求的Url
    private String url;
    // Http请求的Content-Type
    private String contentType;
    // Http请求的头部
    private List<Header> headers;
    // 原始的Http实体
    private HttpEntity entity;
    // 携带数据
    private Object data;
    /**
     * Defaults to false and is changed only by setSendOnly; in this class it is only read back
     * through isSendOnly.
     */
    private boolean sendOnly;

    private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String ENCODING_GZIP = "gzip";

    // 持有Context
    private Context context;

    /**
     * Priority starts as Normal and the Get default for type is replaced by the argument at once.
     * Params, headers, contentType, handler and context stay null until their setters run.
     */
    public HttpRequestWrapper(HttpRequestWrapper$HttpType type, String url) {
        this.type = HttpRequestWrapper$HttpType.Get;
        this.priority = HttpRequestWrapper$HttpPriority.Normal;
        this.host = null;
        this.future = null;
        this.entity = null;
        this.data = null;
        this.sendOnly = false;

        this.type = type;
        this.url = url;
    }

    /**
     * 设置请求类型
     * 
     * @param type
     *        HttpType
     * @return this
     */
    private HttpRequestWrapper setType(HttpRequestWrapper$HttpType type) {
        this.type = type;
        return this;
    }

    /**
     * 添加请求参数
     * 
     * @param key
     *        参数名字
     * @param value
     *        参数值
     * @return this
     */
    private HttpRequestWrapper addParam(String key, String value) {
        // Goes through ensureParams, so values land in the same RequestParams that setPathParam
        // and setQueryParam fill.
        ensureParams().put(key, value);
        return this;
    }

    /**
     * 发送已经设置过的请求
     * 
     * @return this
     */
    private HttpRequestWrapper send() {
        return dispatch(false);
    }

    /**
     * 返回HttpRequestWrapper里面维护的请求参数对象，不存在时创建并让其持有本请求
     */
    private RequestParams ensureParams() {
        // Creating lazily keeps params null for requests that never add any. The back-link set
        // here matches what setParams does for a caller-supplied object.
        if (params == null) {
            params = new RequestParams();
            params.setRequestWrapper(this);
        }
        return params;
    }

    /**
     * 设置URL
     */
    private HttpRequestWrapper setUrl(String url) {
        this.url = url;
        return this;
    }

    public final HttpRequestWrapper setPriority(HttpRequestWrapper$HttpPriority prio) {
        this.priority = prio;
        return this;
    }

    public final HttpRequestWrapper setResponseHandler(HttpResponseHandler<?> rh) {
        this.responseHandler = rh;
        // A null handler is accepted and simply stored; only a non-null one is given the
        // back-link.
        if (this.responseHandler != null) {
            this.responseHandler.setRequestWrapper(this);
        }
        return this;
    }

    public final HttpRequestWrapper setHost(IRequestHost host) {
        this.host = host;
        return this;
    }

    public final HttpRequestWrapper setParams(RequestParams rp) {
        // Replaces any object built by ensureParams, so values added before this call are not
        // carried over. Passing null makes the next ensureParams create a fresh, empty one.
        this.params = rp;
        if (this.params != null) {
            this.params.setRequestWrapper(this);
        }
        return this;
    }

    public final HttpRequestWrapper setFuture(Future<?> f) {
        future = f;
        return this;
    }

    public final HttpRequestWrapper setData(Object data) {
        this.data = data;
        return this;
    }

    /**
     * 添加请求HEADER
     * 
     * @param key
     *        头部字段名
     * @param value
     *        头部字段值
     * @return this
     */
    public final HttpRequestWrapper addHeader(String key, String value) {
        // Duplicates are kept: addHeader("X","1") then addHeader("X","2") leaves two entries in
        // the list.
        if (headers == null) {
            headers = new ArrayList<Header>();
        }
        headers.add(new BasicHeader(key, value));
        return this;
    }

    public final HttpRequestWrapper$HttpType getType() {
        return type;
    }

    public final HttpRequestWrapper$HttpPriority getPriority() {
        return priority;
    }

    public final RequestParams getParams() {
        return params;
    }

    public final HttpResponseHandler<?> getResponseHandler() {
        return responseHandler;
    }

    public final IRequestHost getHost() {
        return host;
    }

    public final Header[] getHeaderArray() {
        // Returns null rather than an empty array when no header was ever added. Otherwise the
        // list is copied into a new array in insertion order.
        if (headers != null) {
            Header[] ret = new Header[headers.size()];
            headers.toArray(ret);
            return ret;
        } else {
            return null;
        }
    }

    public final Map<String, String> getHeaderMap() {
        // Same-named headers collapse because later puts overwrite earlier ones: X:1 then X:2
        // gives {X=2}. HashMap does not keep the header order.
        if (headers != null) {
            Map<String, String> ret = new HashMap<String, String>();
            for (Header header : headers) {
                ret.put(header.getName(), header.getValue());
            }
            return ret;
        } else {
            return null;
        }
    }

    public final HttpEntity getEntity() {
        return entity;
    }

    public final boolean isSendOnly() {
        return sendOnly;
    }

    /**
     * 入队发送本请求
     * 
     * @return this
     */
    public final HttpRequestWrapper enqueue() {
        // The returned instance is discarded; the request itself goes through the static
        // enqueueRequest.
        HttpManager.getInstance();
        HttpManager.enqueueRequest(this);
        return this;
    }

    /**
     * Sends the request on the thread pool of its priority, as enqueue does.
     */
    public final HttpRequestWrapper execute() {
        return enqueue();
    }

    /**
     * 一次性设置头部
     * 
     * @param headers
     *        头部列表
     * @return this
     */
    public final HttpRequestWrapper setHeaders(List<Header> headers) {
        // Stores the given list itself, so later addHeader calls append to that same list object.
        // Null makes the next addHeader start a new list.
        this.headers = headers;
        return this;
    }

    /**
     * 一次性设置请求实体
     * 
     * @param entity
     *        请求实体
     * @return this
     */
    public final HttpRequestWrapper setEntity(HttpEntity entity) {
        this.entity = entity;
        return this;
    }

    /**
     * 设置context
     */
    public final HttpRequestWrapper setContext(Context context) {
        this.context = context;
        return this;
    }

    public final String getContentType() {
        return contentType;
    }

    public final Context getContext() {
        return context;
    }

    public final Object getData() {
        return data;
    }

    public final String getUrl() {
        return url;
    }

    /**
     * 取消请求，使用mayInterruptIfRunning参数
     * 
     * @param mayInterruptIfRunning
     *        取消正在运行的请求
     */
    public final synchronized void cancel(boolean mayInterruptIfRunning) {
        // Does nothing when no Future has been set. Clearing the field after cancelling makes a
        // second call a no-op, and synchronized keeps two concurrent calls from both reaching the
        // Future.
        if (future != null) {
            future.cancel(mayInterruptIfRunning);
            future = null;
        }
    }

    /*
     * Other names the callers use for cancel and dispatch.
     */
    public final void setCanceled(boolean mayInterruptIfRunning) {
        cancel(mayInterruptIfRunning);
    }

    public final HttpRequestWrapper submit(boolean enqueue) {
        return dispatch(enqueue);
    }

    public final HttpRequestWrapper setSendOnly(boolean onlyFlag) {
        sendOnly = onlyFlag;
        return this;
    }

    /**
     * true takes the same path as enqueue(); false hands the request straight to
     * HttpManager.executeRequest. Either way this wrapper is returned for chaining.
     */
    public final HttpRequestWrapper dispatch(boolean enqueue) {
        if (enqueue) {
            return enqueue();
        } else {
            HttpManager.getInstance();
            HttpManager.executeRequest(this);
            return this;
        }
    }

    /**
     * 设置路径参数
     */
    public final HttpRequestWrapper setPathParam(String value) {
        ensureParams().setPathParam(value);
        return this;
    }

    /**
     * 设置查询参数
     */
    public final HttpRequestWrapper setQueryParam(String value) {
        ensureParams().setQueryParam(value);
        return this;
    }

    public final HttpRequestWrapper setContentType(String contentType) {
        // Only stored; getContentType returns it.
        this.contentType = contentType;

        return this;
    }

}
