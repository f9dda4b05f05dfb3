/*
 * Runs one request wrapper through HttpUrlConnectionUtils.sendRequest, either on an executor
 * thread or directly on the caller's thread. It reports start, response, cancel and failure
 * through the wrapper's response handler. run counts attempts and retries the I/O failures the
 * retry policy allows, pausing between tries. It sends the finish message last, whether the
 * request succeeded or failed.
 */
package com.meltavex.newnet.http;

import android.os.SystemClock;

import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.newnet.HttpResponseHandler;
import com.meltavex.newnet.IRequestHost;

import java.io.IOException;

import org.apache.http.HttpResponse;

class HttpUrlConnectionUtils$UrlRequest implements Runnable {
   private int retryCount = 0;
   private HttpRequestWrapper request;

   HttpUrlConnectionUtils$UrlRequest(HttpRequestWrapper request) {
      this.request = request;
   }

   private boolean shouldRetry(IOException e) {
      boolean retry = false;
      // retryCount has already been raised for the attempt that just failed. The first failure
      // sees 1 and retries; the second sees 2 and stops, so there are at most two attempts.
      if(this.retryCount < 2 && HttpExceptionRetry.getRetryPolicy(e) != HttpExceptionRetry$RETRY.DONOT_RETRY) {
         retry = true;
      }

      if(retry) {
         SystemClock.sleep(1500L);
      }

      return retry;
   }

   private void doRequest() throws IOException {
      IRequestHost host = this.request.getHost();
      HttpResponseHandler handler = this.request.getResponseHandler();
      if(host != null && !host.isActive()) {
         if(handler != null) {
            handler.sendCancelMessage();
         }

      } else {
         if(handler != null) {
            handler.sendStartMessage();
         }

         HttpResponse response = HttpUrlConnectionUtils.sendRequest(this.request.getUrl(), this.request.getType(), this.request.getHeaderMap(), this.request);
         // The response is not delivered if the thread was interrupted, the host went inactive, or
         // there is no handler. In those cases its body is consumed instead, which closes the
         // reply stream.
         if(!Thread.currentThread().isInterrupted()) {
            if(host != null && !host.isActive()) {
               if(handler != null) {
                  handler.sendCancelMessage();
               }

            } else {
               if(handler != null) {
                  handler.sendResponseMessage(response);
                  return;
               }

            }
         }
         if(response.getEntity() != null) {
            response.getEntity().consumeContent();
         }
      }
   }

   @Override
   public void run() {
      HttpResponseHandler handler = this.request.getResponseHandler();
      boolean retry = true;
      try {
         while(retry) {
            try {
               ++this.retryCount;
               this.doRequest();
               retry = false;
            } catch (Exception e) {
               e.printStackTrace();
               // I/O failures may be retried; anything else ends the request
               if(e instanceof IOException) {
                  retry = this.shouldRetry((IOException)e);
               } else {
                  retry = false;
               }

               if(!retry && handler != null) {
                  handler.sendFailureMessage(e, null);
               }
            }
         }
      } finally {
         if(handler != null) {
            handler.sendFinishMessage();
         }
      }
   }
}
