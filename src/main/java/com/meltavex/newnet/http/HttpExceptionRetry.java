package com.meltavex.newnet.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

/**
 * Sorts I/O failures into those worth another attempt (a dropped or reset connection, a lost
 * response) and those that will fail again (unknown host, a bad certificate, an interrupt).
 */
class HttpExceptionRetry {
   private static final HashSet<Class<?>> DONOT_RETRY_LIST = new HashSet<Class<?>>();

   static {
      DONOT_RETRY_LIST.add(UnknownHostException.class);
      DONOT_RETRY_LIST.add(InterruptedIOException.class);
      DONOT_RETRY_LIST.add(SSLException.class);
   }

   private static boolean isInList(HashSet<Class<?>> classes, Throwable error) {
      for (Class<?> c : classes) {
         if (c.isInstance(error)) {
            return true;
         }
      }
      return false;
   }

   /**
    * An I/O failure not in the do-not-retry list may be retried.
    */
   static HttpExceptionRetry$RETRY getRetryPolicy(IOException e) {
      if (isInList(DONOT_RETRY_LIST, e)) {
         return HttpExceptionRetry$RETRY.DONOT_RETRY;
      }
      return HttpExceptionRetry$RETRY.RETRY;
   }
}
