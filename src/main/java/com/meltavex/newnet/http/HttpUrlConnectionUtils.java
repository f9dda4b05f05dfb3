/*
 * Sends requests with java.net.HttpURLConnection and repackages each reply as an Apache
 * HttpResponse for the same response handlers. executeAsync submits an
 * HttpUrlConnectionUtils$UrlRequest to the executor for the request's priority. It records a weak
 * reference to the resulting Future under the request's Context, and cancelRequests and cancelAll
 * cancel through those Futures. executeSync runs the same task on the calling thread without
 * recording it. sendRequest sets up the connection, configureMethod chooses the verb and writes
 * any body, and toHttpEntity wraps the reply stream.
 */
package com.meltavex.newnet.http;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.newnet.HttpRequestWrapper$HttpType;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Future;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class HttpUrlConnectionUtils {
   private static final int DEFAULT_MAX_RETRIES = 2;
   private static final String HEADER_CONTENT_TYPE = "Content-Type";
   private static final int TIMEOUT_MS = 30000;
   private static boolean debugMode = false;
   /**
    * Context keys are weak, so an entry vanishes once its Context is collected. The Futures are
    * weak too, so this map does not keep completed tasks alive. Every access holds the map's own
    * lock.
    */
   private static final Map<Context, List<WeakReference<Future<?>>>> requestMap = new WeakHashMap();

   /**
    * These overloads pass null for the missing headers and wrapper. With a null wrapper, no body
    * is written even for POST or PUT.
    */
   static HttpResponse sendRequest(String url, HttpRequestWrapper$HttpType type) {
      return sendRequest(url, type, (Map)null, (HttpRequestWrapper)null);
   }

   static HttpResponse sendRequest(String url, HttpRequestWrapper$HttpType type, Map<String, String> headers) {
      return sendRequest(url, type, headers, (HttpRequestWrapper)null);
   }

   static HttpResponse sendRequest(String url, HttpRequestWrapper$HttpType type, Map<String, String> headers, HttpRequestWrapper request) {
      try {
         HttpURLConnection connection = (HttpURLConnection)(new URL(url)).openConnection();
         connection.setConnectTimeout(30000);
         connection.setReadTimeout(30000);
         connection.setUseCaches(false);
         connection.setDoInput(true);
         // Asks the server for the identity encoding, that is, an uncompressed body, so the stream
         // handed on is not compressed.
         connection.setRequestProperty("Accept-Encoding", "identity");
         if(headers != null) {
            Iterator iterator = headers.keySet().iterator();

            while(iterator.hasNext()) {
               String name = (String)iterator.next();
               connection.addRequestProperty(name, headers.get(name));
            }
         }

         configureMethod(connection, type, request);
         // getResponseCode sends the request and returns -1 when the reply has no valid status
         // line. That case becomes an IOException so the caller's retry logic treats it like any
         // other I/O failure.
         if(connection.getResponseCode() == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
         } else {
            // The status line always says HTTP/1.1, whatever protocol the server actually used.
            ProtocolVersion version = new ProtocolVersion("HTTP", 1, 1);
            BasicStatusLine statusLine = new BasicStatusLine(version, connection.getResponseCode(), connection.getResponseMessage());
            BasicHttpResponse response = new BasicHttpResponse(statusLine);
            HttpEntity entity = toHttpEntity(connection);
            response.setEntity(entity);
            Iterator headerIterator = connection.getHeaderFields().entrySet().iterator();

            while(headerIterator.hasNext()) {
               Map.Entry entry = (Map.Entry)headerIterator.next();
               // HttpURLConnection lists the status line under a null key, which is skipped here.
               // Only the first value of each real header is copied, so a repeated header such as
               // Set-Cookie yields one entry.
               if(entry.getKey() != null) {
                  BasicHeader header = new BasicHeader((String)entry.getKey(), (String)((List)entry.getValue()).get(0));
                  response.addHeader(header);
               }
            }

            return response;
         }
      } catch (Throwable e) {
         // Checked exceptions leave this method with their type unchanged, even though none are
         // declared.
         throw rethrowUnchecked(e);
      }
   }

   private static void configureMethod(HttpURLConnection connection, HttpRequestWrapper$HttpType type) throws ProtocolException {
      configureMethod(connection, type, (HttpRequestWrapper)null);
   }

   private static void configureMethod(HttpURLConnection connection, HttpRequestWrapper$HttpType type, HttpRequestWrapper request) throws ProtocolException {
      switch(type) {
      case Get:
         connection.setRequestMethod("GET");
         break;
      case Delete:
         connection.setRequestMethod("DELETE");
         break;
      case Post:
         connection.setRequestMethod("POST");
         // The body has to be written here, before getResponseCode is called, because output must
         // be sent before the response is read.
         writeBody(connection, request);
         break;
      case Put:
         connection.setRequestMethod("PUT");
         writeBody(connection, request);
         break;
      // Only these four types are handled; any other value fails with IllegalStateException.
      default:
         throw new IllegalStateException("Unknown method type.");
      }

   }

   private static void writeBody(HttpURLConnection connection, HttpRequestWrapper request) {
      try {
         // With no wrapper or no entity, doOutput stays off and the request is sent without a
         // body.
         if(request == null || request.getEntity() == null) {
            return;
         }
         connection.setDoOutput(true);

         String contentType = request.getContentType();
         if(!TextUtils.isEmpty(contentType)) {
            // Content-Type is added only when the wrapper supplies a non-empty value.
            connection.addRequestProperty("Content-Type", contentType);
         }

         DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
         request.getEntity().writeTo(stream);
         stream.close();
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   private static HttpURLConnection openConnection(URL url) throws IOException {
      HttpURLConnection connection = (HttpURLConnection)url.openConnection();
      connection.setConnectTimeout(30000);
      connection.setReadTimeout(30000);
      connection.setUseCaches(false);
      connection.setDoInput(true);
      connection.setRequestProperty("Accept-Encoding", "identity");
      return connection;
   }

   /**
    * In debug mode the method and URL of each request are printed as it is handed on.
    */
   public static void setDebugMode(boolean mode) {
      debugMode = mode;
   }

   public static void executeAsync(HttpRequestWrapper request) {
      if(request != null) {
         if(debugMode) {
            System.out.println("HttpUrlConnectionUtils: " + request.getType() + " " + request.getUrl());
         }
         // The executor is chosen by priority. The Future is stored on the wrapper as well as in
         // requestMap.
         Future future = HttpClientFactory.getExecutor(request.getPriority()).submit(new HttpUrlConnectionUtils$UrlRequest(request));
         Context context = request.getContext();
         request.setFuture(future);
         // Requests without a Context still run but are not recorded, so cancelRequests and
         // cancelAll cannot reach them.
         if(context != null && future != null) {
            synchronized(requestMap) {
            List futures = (List)requestMap.get(context);
            if(futures == null) {
               futures = new LinkedList();
               requestMap.put(context, futures);
            }

            futures.add(new WeakReference(future));
            }
         }
      }

   }

   public static void executeSync(HttpRequestWrapper request) {
      if(request != null) {
         if(debugMode) {
            System.out.println("HttpUrlConnectionUtils: " + request.getType() + " " + request.getUrl());
         }
         (new HttpUrlConnectionUtils$UrlRequest(request)).run();
      }

   }

   public static void cancelRequests(Context context, boolean mayInterrupt) {
      synchronized(requestMap) {
         List futures = (List)requestMap.get(context);
         if(futures != null) {
            for(Iterator iterator = futures.iterator(); iterator.hasNext(); ) {
               WeakReference reference = (WeakReference)iterator.next();
               Future future = (Future)reference.get();
               if(future != null) {
                  // Cancelling a Future that has already finished has no effect, so stale entries
                  // are harmless.
                  future.cancel(mayInterrupt);
               }
            }
         }

         // The entry is removed afterwards, so requests started later for the same Context form a
         // new list.
         requestMap.remove(context);
      }
   }

   private static HttpEntity toHttpEntity(HttpURLConnection connection) {
      BasicHttpEntity entity = new BasicHttpEntity();

      InputStream inputStream;
      try {
         inputStream = connection.getInputStream();
      } catch (IOException e) {
         // getInputStream throws for error status codes such as 404. Falling back to the error
         // stream keeps the server's error body readable.
         inputStream = connection.getErrorStream();
      }

      entity.setContent(inputStream);
      // getContentLength returns -1 when the length is unknown, and that value is passed on
      // unchanged.
      entity.setContentLength((long)connection.getContentLength());
      entity.setContentEncoding(connection.getContentEncoding());
      entity.setContentType(connection.getContentType());
      return entity;
   }

   public static void cancelAll(boolean mayInterrupt) {
      synchronized(requestMap) {
         Collection allFutures = requestMap.values();
         if(allFutures != null) {
            Iterator listIterator = allFutures.iterator();

            while(true) {
               if(!listIterator.hasNext()) {
                  break;
               }

               for(Iterator iterator = ((List)listIterator.next()).iterator(); iterator.hasNext(); ) {
                  WeakReference reference = (WeakReference)iterator.next();
                  Future future = (Future)reference.get();
                  if(future != null) {
                     future.cancel(mayInterrupt);
                  }
               }
            }
         }

         // Clearing after the loop means Futures submitted afterwards start new lists.
         requestMap.clear();
      }
   }

   // Rethrows any throwable, checked or not, without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast is erased at run time, so the original throwable is what gets thrown. At each
      // call site, throw rethrowUnchecked(e) infers T as RuntimeException, which satisfies the
      // compiler without a throws clause.
      throw (T)thrown;
   }
}
