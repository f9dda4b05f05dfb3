/*
 * Builds HttpRequestWrapper objects for GET, POST, download and upload and passes them to one of
 * two HTTP stacks. A singleton holds the stack choice, fixed at construction from the SDK level,
 * and a Context used for per-context cancellation. Callers get a wrapper from a public factory
 * such as newRequest or createPostRequest, then hand it to executeRequest or enqueueRequest;
 * building a wrapper sends nothing. Cancellation uses the same flag: cancelAll, setCancelled and
 * setActive stop every request of the chosen stack, cancelRequests stops only those of the stored
 * context, and abortRequest stops one wrapper.
 */
package com.meltavex.newnet;

import android.content.Context;
import android.os.Build;

import com.meltavex.newnet.http.HttpClientUtils;
import com.meltavex.newnet.http.HttpUrlConnectionUtils;
import com.meltavex.newnet.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

public class HttpManager {

    private static final String TAG = "HttpManager";

    /**
     * Shared through the singleton. setContext sets it, and getContext and cancelRequests(boolean)
     * read it; it stays null until setContext is called.
     */
    private Context context;

    /**
     * True selects HttpUrlConnectionUtils and false selects HttpClientUtils. The constructor
     * overwrites this initial value, and every dispatch, cancel and debug method reads it.
     */
    private boolean useHttpUrlConnection = true;

    /**
     * The context argument is not passed on: the wrapper gets a null context and Normal priority.
     */
    private static HttpRequestWrapper createGetRequest(
            final Context context,
            final String url,
            final HttpResponseHandler<?> handler) {
        return createGetRequest(null, url, handler, HttpRequestWrapper$HttpPriority.Normal);
    }

    /**
     * Core GET builder: sets the HTTP type, context, handler and priority, and sets params,
     * headers and host to null.
     */
    private static HttpRequestWrapper createGetRequest(
            final Context context,
            final String url,
            final HttpResponseHandler<?> handler,
            final HttpRequestWrapper$HttpPriority priority) {
        new StringBuilder("get(), url: ").append(url);
        HttpRequestWrapper requestWrapper = new HttpRequestWrapper(HttpRequestWrapper$HttpType.Get, url);
        requestWrapper.setContext(context)
                      .setResponseHandler(handler)
                      .setParams(null)
                      .setHeaders(null)
                      .setHost(null)
                      .setPriority(priority);
        return requestWrapper;
    }

    /**
     * Only context, handler and priority are applied; params, headers and host are set to null,
     * which gives the same result as the four-argument overload.
     */
    private static HttpRequestWrapper createGetRequest(
            final Context context,
            final String url,
            final HttpResponseHandler<?> handler,
            final HttpRequestWrapper$HttpPriority priority,
            final RequestParams params,
            final List<Header> headers,
            final IRequestHost host) {
        new StringBuilder("get(), url: ").append(url);

        HttpRequestWrapper requestWrapper = new HttpRequestWrapper(HttpRequestWrapper$HttpType.Get, url);
        requestWrapper.setContext(context)
                      .setResponseHandler(handler)
                      .setParams(null)
                      .setHeaders(null)
                      .setHost(null)
                      .setPriority(priority);
        return requestWrapper;
    }

    /**
     * Builds a POST from context, handler and priority only; params, headers, content type and
     * host are set to null.
     */
    private static HttpRequestWrapper createPostRequest(
            final Context context,
            final String url,
            final HttpResponseHandler<?> handler,
            final HttpRequestWrapper$HttpPriority priority,
            final List<Header> headers,
            final RequestParams params,
            final String contentType,
            final IRequestHost host) {

        new StringBuilder("post(), url: ").append(url);
        HttpRequestWrapper requestWrapper = new HttpRequestWrapper(HttpRequestWrapper$HttpType.Post, url);
        requestWrapper.setContext(context)
                      .setResponseHandler(handler)
                      .setParams(null)
                      .setHeaders(null)
                      .setHost(null)
                      .setPriority(priority)
                      .setContentType(null);
        return requestWrapper;
    }

    /**
     * Unlike the other POST builders, this one passes on the headers, the request entity, the
     * content type and the host; params are not set.
     */
    private static HttpRequestWrapper createPostRequest(
            final Context context,
            final String url,
            final HttpResponseHandler<?> handler,
            final HttpRequestWrapper$HttpPriority priority,
            final List<Header> headers,
            final HttpEntity entity,
            final String contentType,
            final IRequestHost host) {

        new StringBuilder("post(), url: ").append(url);
        HttpRequestWrapper requestWrapper = new HttpRequestWrapper(HttpRequestWrapper$HttpType.Post, url);
        requestWrapper.setContext(context)
                      .setResponseHandler(handler)
                      .setHeaders(headers)
                      .setEntity(entity)
                      .setContentType(contentType)
                      .setHost(host)
                      .setPriority(priority);

        return requestWrapper;

    }

    /**
     * Always uses a null context and Normal priority and sets the host to null; the save path is
     * stored through setPathParam.
     */
    private static HttpRequestWrapper createDownloadRequest(
            final Context context,
            final String url,
            final String saveFilePath,
            final HttpResponseHandler<?> handler) {

        new StringBuilder("download(), url: ").append(url).append(", saveFilePath: ").append(saveFilePath);

        HttpRequestWrapper$HttpPriority priority = HttpRequestWrapper$HttpPriority.Normal;
        HttpRequestWrapper requestWrapper = new HttpRequestWrapper(HttpRequestWrapper$HttpType.Get, url);
        requestWrapper.setContext(null)
                      .setResponseHandler(handler)
                      .setHost(null)
                      .setPriority(priority)
                      .setPathParam(saveFilePath);

        return requestWrapper;
    }

    /**
     * Like the four-argument download builder, but keeps the given context and priority; the host
     * is still set to null.
     */
    private static HttpRequestWrapper createDownloadRequest(
            final Context context,
            final String url,
            final String saveFilePath,
            final HttpResponseHandler<?> handler,
            final HttpRequestWrapper$HttpPriority priority,
            final IRequestHost host) {

        new StringBuilder("download(), url: ").append(url).append(", saveFilePath: ").append(saveFilePath);
        HttpRequestWrapper requestWrapper = new HttpRequestWrapper(HttpRequestWrapper$HttpType.Get, url);
        requestWrapper.setContext(context)
                      .setResponseHandler(handler)
                      .setHost(null)
                      .setPriority(priority)
                      .setPathParam(saveFilePath);

        return requestWrapper;
    }
    
    /**
     * Drops the context, uses Normal priority and delegates to the four-argument POST builder.
     */
    private static HttpRequestWrapper createPostRequest(
    		final Context context,
    		final String url,
    		final HttpResponseHandler<?> handler){
    	return createPostRequest(null, url, handler, HttpRequestWrapper$HttpPriority.Normal);
    }
    
    /**
     * Core POST builder without a body: the same fields as the GET builder, plus a null content
     * type.
     */
    private static HttpRequestWrapper createPostRequest(
    		final Context context,
    		final String url,
    		final HttpResponseHandler<?> handler,
    		final HttpRequestWrapper$HttpPriority priority){

        new StringBuilder("post(), url: ").append(url);
        HttpRequestWrapper requestWrapper = new HttpRequestWrapper(HttpRequestWrapper$HttpType.Post, url);
        requestWrapper.setContext(context)
                      .setResponseHandler(handler)
                      .setParams(null)
                      .setHeaders(null)
                      .setHost(null)
                      .setPriority(priority)
                      .setContentType(null);
        return requestWrapper;
    }

    /**
     * Upload builder with a null context, Normal priority and no host; the file path is stored
     * through setQueryParam.
     */
    private static HttpRequestWrapper createUploadRequest(
            final Context context,
            final String url,
            final String uploadFilePath,
            final HttpResponseHandler<?> handler) {

        HttpRequestWrapper$HttpPriority priority = HttpRequestWrapper$HttpPriority.Normal;
        new StringBuilder("upload(), url: ").append(url).append(", uploadFilePath: ").append(uploadFilePath);
        HttpRequestWrapper requestWrapper = new HttpRequestWrapper(HttpRequestWrapper$HttpType.Post, url);
        requestWrapper.setContext(null)
                      .setResponseHandler(handler)
                      .setHost(null)
                      .setPriority(priority)
                      .setQueryParam(uploadFilePath);

        return requestWrapper;

    }

    /**
     * Keeps the given context and priority; the file path again goes through setQueryParam.
     */
    private static HttpRequestWrapper createUploadRequest(
            final Context context,
            final String url,
            final String uploadFilePath,
            final HttpResponseHandler<?> handler,
            final HttpRequestWrapper$HttpPriority priority,
            final IRequestHost host) {

        new StringBuilder("upload(), url: ").append(url).append(", uploadFilePath: ").append(uploadFilePath);
        HttpRequestWrapper requestWrapper = new HttpRequestWrapper(HttpRequestWrapper$HttpType.Post, url);
        requestWrapper.setContext(context)
                      .setResponseHandler(handler)
                      .setHost(null)
                      .setPriority(priority)
                      .setQueryParam(uploadFilePath);

        return requestWrapper;
    }

    /**
     * Public GET entry point, giving the same wrapper as newRequest.
     */
    public static HttpRequestWrapper createGetRequest(
            final String url,
            final HttpResponseHandler<?> handler) {
        return createGetRequest(null, url, handler, HttpRequestWrapper$HttpPriority.Normal);
    }

    /**
     * Context-free variant that only passes on the priority.
     */
    private static HttpRequestWrapper createGetRequest(
            final String url,
            final HttpResponseHandler<?> handler,
            final HttpRequestWrapper$HttpPriority priority) {

        return createGetRequest(null, url, handler, priority);
    }

    /**
     * Public download entry point; builds the same wrapper as the private four-argument download
     * builder.
     */
    public static HttpRequestWrapper createDownloadRequest(
            final String url,
            final String saveFilePath,
            final HttpResponseHandler<?> handler) {
        new StringBuilder("download(), url: ").append(url).append(", saveFilePath: ").append(saveFilePath);

        HttpRequestWrapper$HttpPriority priority = HttpRequestWrapper$HttpPriority.Normal;
        HttpRequestWrapper requestWrapper = new HttpRequestWrapper(HttpRequestWrapper$HttpType.Get, url);
        requestWrapper.setContext(null)
                      .setResponseHandler(handler)
                      .setHost(null)
                      .setPriority(priority)
                      .setPathParam(saveFilePath);

        return requestWrapper;
    }

    /**
     * Public POST entry point with no body, a null context and Normal priority; the POST builder
     * that carries an entity is private.
     */
    public static HttpRequestWrapper createPostRequest(
            final String url,
            final HttpResponseHandler<?> handler) {
        return createPostRequest(null, url, handler, HttpRequestWrapper$HttpPriority.Normal);
    }

    private static HttpRequestWrapper createPostRequest(
    		final String url,
    		final HttpResponseHandler<?> handler,
    		final HttpRequestWrapper$HttpPriority priority){
    	return createPostRequest(null, url, handler, priority);
    }
    
    /**
     * Context-free upload builder, with the same result as the four-argument upload builder.
     */
    private static HttpRequestWrapper createUploadRequest(
            final String url,
            final String uploadFilePath,
            final HttpResponseHandler<?> handler) {

        HttpRequestWrapper$HttpPriority priority = HttpRequestWrapper$HttpPriority.Normal;
        new StringBuilder("upload(), url: ").append(url).append(", uploadFilePath: ").append(uploadFilePath);
        HttpRequestWrapper requestWrapper = new HttpRequestWrapper(HttpRequestWrapper$HttpType.Post, url);
        requestWrapper.setContext(null)
                      .setResponseHandler(handler)
                      .setHost(null)
                      .setPriority(priority)
                      .setQueryParam(uploadFilePath);

        return requestWrapper;
    }

    /**
     * A null wrapper is ignored. The stack is read from the singleton's flag on each call. The
     * request runs off the calling thread (the app sends from the main thread), and its handler
     * gets the reply on the thread that ran it.
     */
    protected static void executeRequest(HttpRequestWrapper requestWrapper) {
        // Only the constructor sets the flag, so every request in a process goes to the same
        // stack.
        if (requestWrapper != null) {
            if (HttpManager.getInstance().useHttpUrlConnection) {
                HttpUrlConnectionUtils.executeAsync(requestWrapper);
            } else {
                HttpClientUtils.getInstance().executeAsync(requestWrapper);
            }
        }

    }

    /**
     * Like executeRequest, but the request runs on the thread pool of its priority.
     */
    protected static void enqueueRequest(HttpRequestWrapper requestWrapper) {
        // The body is the same as executeRequest: the same null check and the same executeAsync
        // call on the chosen stack.
        if (requestWrapper != null) {
            if (HttpManager.getInstance().useHttpUrlConnection) {
                HttpUrlConnectionUtils.executeAsync(requestWrapper);
            } else {
                HttpClientUtils.getInstance().executeAsync(requestWrapper);
            }
        }
    }

    /**
     * GINGERBREAD is API level 9. On API 9 or newer the flag is true and HttpUrlConnectionUtils is
     * used; below that, HttpClientUtils is used. Example: an API 8 device sets the flag to false.
     */
    private HttpManager() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            useHttpUrlConnection = true;
        } else {
            useHttpUrlConnection = false;
        }
    }

    /**
     * The holder class is initialized on the first call, so the singleton is created lazily, and
     * JVM class initialization creates it only once.
     */
    public static HttpManager getInstance() {
        return SingletonCreator.INSTANCE;
    }

    /**
     * A null wrapper is ignored.
     */
    protected static void abortRequest(HttpRequestWrapper requestWrapper) {
        // Both stacks keep the request's future on the wrapper, so cancelling it aborts either.
        if (requestWrapper != null) {
            requestWrapper.cancel(true);
        }
    }

    /**
     * Passes the context and the interrupt flag to the chosen stack; a null context is passed
     * through unchanged.
     */
    private static void cancelRequests(final Context context, final boolean isInterrupted) {

        if (HttpManager.getInstance().useHttpUrlConnection) {
            HttpUrlConnectionUtils.cancelRequests(context, isInterrupted);
        } else {
            HttpClientUtils.getInstance().cancelRequests(context, isInterrupted);
        }
    }

    /**
     * Cancels every request of the chosen stack.
     */
    public static void cancelAll(final boolean isInterrupted) {
        if (HttpManager.getInstance().useHttpUrlConnection) {
            HttpUrlConnectionUtils.cancelAll(isInterrupted);
        } else {
            HttpClientUtils.getInstance().cancelAll(isInterrupted);
        }
    }

    /**
     * Cancels the requests started for the context set with setContext.
     */
    public static void cancelRequests(final boolean isInterrupted) {
        // Uses the context stored on the singleton, which is null if setContext was never called.
        cancelRequests(getContext(), isInterrupted);
    }

    /**
     * A user cancel (true) stops every request in flight.
     */
    public static void setCancelled(boolean cancelled) {
        // setCancelled(false) does nothing; it never resumes requests.
        if (cancelled) {
            cancelAll(true);
        }
    }

    /**
     * Going inactive (false) stops every request in flight.
     */
    public static void setActive(boolean active) {
        // setActive(true) does nothing; only the false case has an effect.
        if (!active) {
            cancelAll(true);
        }
    }

    /**
     * Returns a GET wrapper with a null context and Normal priority without sending it; pass it to
     * executeRequest or enqueueRequest to run it.
     */
    public static HttpRequestWrapper newRequest(final String url, final HttpResponseHandler<?> handler) {
        return createGetRequest(url, handler);
    }

    /**
     * Reads the context from the singleton, not from any wrapper.
     */
    public static Context getContext() {
        return HttpManager.getInstance().context;
    }

    /**
     * An instance method, so it is called as getInstance().setContext(...); it replaces the single
     * context that cancelRequests(boolean) uses.
     */
    public final void setContext(Context context) {
        this.context = context;
    }

	/**
	 * Only the chosen stack receives the mode.
	 */
	public static void setDebugMode(boolean mode) {
	    if (HttpManager.getInstance().useHttpUrlConnection) {
	        HttpUrlConnectionUtils.setDebugMode(mode);
	    } else {
	        HttpClientUtils.getInstance().setDebugMode(mode);
	    }
	}

    /**
     * Holder for the lazy singleton; its private constructor keeps it from being instantiated.
     */
    static class SingletonCreator {

        static final HttpManager INSTANCE = new HttpManager();

        private SingletonCreator() {
        }
    }
}
