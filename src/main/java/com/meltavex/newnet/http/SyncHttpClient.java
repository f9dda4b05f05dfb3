/*
 * Runs each request on the calling thread instead of passing it to an executor, so startRequest
 * returns only after AsyncHttpRequest.run has finished.
 */
package com.meltavex.newnet.http;

import android.content.Context;

import com.meltavex.newnet.HttpResponseHandler;
import com.meltavex.newnet.IRequestHost;

import java.util.concurrent.Future;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class SyncHttpClient extends AsyncHttpClient {
   @Override
   protected final Future<?> startRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest request, String contentType, HttpResponseHandler<?> handler, Context context, IRequestHost host) {
      if(contentType != null) {
         request.addHeader("Content-Type", contentType);
      }

      (new AsyncHttpRequest(client, httpContext, request, handler, host)).run();
      // Inline work has no Future, so null is returned.
      return null;
   }
}
