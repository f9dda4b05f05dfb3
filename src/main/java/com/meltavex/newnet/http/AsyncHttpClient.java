package com.meltavex.newnet.http;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.newnet.HttpResponseHandler;
import com.meltavex.newnet.IRequestHost;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * Runs requests over the Apache HTTP client on a thread pool (HttpClientFactory hands each
 * priority its own), and keeps their futures by Context so they can be cancelled together.
 */
public class AsyncHttpClient {
   private static final int TIMEOUT_MS = 30000;
   private static final int MAX_RETRIES = 2;

   private final DefaultHttpClient httpClient;
   private final HttpContext httpContext;
   private ExecutorService threadPool;
   private final Map<Context, List<WeakReference<Future<?>>>> requestMap = new WeakHashMap<Context, List<WeakReference<Future<?>>>>();

   public AsyncHttpClient() {
      BasicHttpParams params = new BasicHttpParams();
      HttpConnectionParams.setConnectionTimeout(params, TIMEOUT_MS);
      HttpConnectionParams.setSoTimeout(params, TIMEOUT_MS);
      SchemeRegistry schemeRegistry = new SchemeRegistry();
      schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
      schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
      this.httpClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, schemeRegistry), params);
      this.httpClient.setHttpRequestRetryHandler(new RetryHandler(MAX_RETRIES));
      this.httpContext = new BasicHttpContext();
      this.threadPool = Executors.newCachedThreadPool();
   }

   public final void setThreadPool(ExecutorService threadPool) {
      this.threadPool = threadPool;
   }

   /**
    * Builds the request from the wrapper: the params go into the query of a GET or DELETE, and
    * into a form body of a POST or PUT unless the wrapper has its own entity or an upload file.
    */
   public final void execute(HttpRequestWrapper wrapper) {
      HttpUriRequest request = buildRequest(wrapper);
      Header[] headers = wrapper.getHeaderArray();
      if(headers != null) {
         for(Header header : headers) {
            request.addHeader(header);
         }
      }

      Future<?> future = startRequest(this.httpClient, new BasicHttpContext(this.httpContext), request, wrapper.getContentType(), wrapper.getResponseHandler(), wrapper.getContext(), wrapper.getHost());
      wrapper.setFuture(future);
      Context context = wrapper.getContext();
      if(context != null && future != null) {
         synchronized(this.requestMap) {
            List<WeakReference<Future<?>>> futures = this.requestMap.get(context);
            if(futures == null) {
               futures = new LinkedList<WeakReference<Future<?>>>();
               this.requestMap.put(context, futures);
            }
            futures.add(new WeakReference<Future<?>>(future));
         }
      }
   }

   private static HttpUriRequest buildRequest(HttpRequestWrapper wrapper) {
      RequestParams params = wrapper.getParams();
      List<NameValuePair> pairs = new ArrayList<NameValuePair>();
      if(params != null) {
         for(Map.Entry<String, String> entry : params.getParams().entrySet()) {
            pairs.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
         }
      }

      String url = wrapper.getUrl();
      switch(wrapper.getType()) {
      case Post:
         return withBody(new HttpPost(url), wrapper, pairs);
      case Put:
         return withBody(new HttpPut(url), wrapper, pairs);
      case Delete:
         return new HttpDelete(withQuery(url, pairs));
      case Get:
      default:
         return new HttpGet(withQuery(url, pairs));
      }
   }

   private static String withQuery(String url, List<NameValuePair> pairs) {
      if(pairs.isEmpty()) {
         return url;
      }
      return url + (url.indexOf('?') < 0 ? "?" : "&") + URLEncodedUtils.format(pairs, "UTF-8");
   }

   private static HttpUriRequest withBody(HttpEntityEnclosingRequestBase request, HttpRequestWrapper wrapper, List<NameValuePair> pairs) {
      HttpEntity entity = wrapper.getEntity();
      RequestParams params = wrapper.getParams();
      if(entity == null && params != null && !TextUtils.isEmpty(params.getUploadPath())) {
         entity = new FileEntity(new File(params.getUploadPath()), wrapper.getContentType());
      }
      if(entity == null && !pairs.isEmpty()) {
         try {
            entity = new UrlEncodedFormEntity(pairs, "UTF-8");
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         }
      }
      if(entity != null) {
         request.setEntity(entity);
      }
      return request;
   }

   /**
    * Hands the request to the thread pool; SyncHttpClient runs it on the calling thread instead.
    */
   protected Future<?> startRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest request, String contentType, HttpResponseHandler<?> handler, Context context, IRequestHost host) {
      if(contentType != null) {
         request.addHeader("Content-Type", contentType);
      }
      return this.threadPool.submit(new AsyncHttpRequest(client, httpContext, request, handler, host));
   }

   public final void cancelRequests(Context context, boolean mayInterrupt) {
      synchronized(this.requestMap) {
         List<WeakReference<Future<?>>> futures = this.requestMap.get(context);
         if(futures != null) {
            cancel(futures, mayInterrupt);
         }
         this.requestMap.remove(context);
      }
   }

   public final void cancelAllRequests(boolean mayInterrupt) {
      synchronized(this.requestMap) {
         for(List<WeakReference<Future<?>>> futures : this.requestMap.values()) {
            cancel(futures, mayInterrupt);
         }
         this.requestMap.clear();
      }
   }

   private static void cancel(List<WeakReference<Future<?>>> futures, boolean mayInterrupt) {
      for(Iterator<WeakReference<Future<?>>> iterator = futures.iterator(); iterator.hasNext(); ) {
         Future<?> future = iterator.next().get();
         if(future != null) {
            future.cancel(mayInterrupt);
         }
      }
   }
}
