package com.meltavex.newnet.http;

import android.os.SystemClock;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 * Retry policy for the Apache client. It allows a retry while executionCount is at most maxRetries and the
 * exception is not classed DONOT_RETRY.
 */
class RetryHandler implements HttpRequestRetryHandler {
   private final int maxRetries;

   public RetryHandler(int maxRetries) {
      this.maxRetries = maxRetries;
   }

   private static boolean isInList(HashSet<Class<?>> classes, Throwable error) {
      Iterator iterator = classes.iterator();

      do {
         if(!iterator.hasNext()) {
            return false;
         }
      } while(!((Class)iterator.next()).isInstance(error));

      return true;
   }

   @Override
   public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
      boolean retry = true;
      // executionCount is the number of attempts made so far. Retries follow each failure up to
      // maxRetries, so a request is tried at most maxRetries + 1 times.
      if(executionCount <= this.maxRetries) {
         Boolean requestSentAttribute = (Boolean)context.getAttribute("http.request_sent");
         boolean requestSent = false;
         if(requestSentAttribute != null) {
            requestSent = requestSentAttribute.booleanValue();
         }

         if(HttpExceptionRetry.getRetryPolicy(exception) == HttpExceptionRetry$RETRY.DONOT_RETRY) {
            retry = false;
         }
      } else {
         retry = false;
      }

      if(retry) {
         // Blocks the request thread for 1.5 s before the retry.
         SystemClock.sleep(1500L);
      } else {
         exception.printStackTrace();
      }

      return retry;
   }
}
