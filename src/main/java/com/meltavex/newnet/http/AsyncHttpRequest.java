package com.meltavex.newnet.http;

import com.meltavex.newnet.HttpResponseHandler;
import com.meltavex.newnet.IRequestHost;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * Runs one request on the Apache client. Retries are the client's (RetryHandler); every outcome
 * ends with a finish message, as in HttpUrlConnectionUtils$UrlRequest.
 */
class AsyncHttpRequest implements Runnable {
   private final DefaultHttpClient client;
   private final HttpContext context;
   private final HttpUriRequest request;
   private final HttpResponseHandler<?> handler;
   private final IRequestHost host;

   AsyncHttpRequest(DefaultHttpClient client, HttpContext context, HttpUriRequest request, HttpResponseHandler<?> handler, IRequestHost host) {
      this.client = client;
      this.context = context;
      this.request = request;
      this.handler = handler;
      this.host = host;
   }

   private void makeRequest() throws IOException {
      // If the host is no longer active, it gets a cancel message and no request is sent.
      if(this.host != null && !this.host.isActive()) {
         if(this.handler != null) {
            this.handler.sendCancelMessage();
         }
         return;
      }

      if(this.handler != null) {
         this.handler.sendStartMessage();
      }

      HttpResponse response = this.client.execute(this.request, this.context);
      // An interrupted thread, for example by Future.cancel(true), gets only the finish message.
      if(!Thread.currentThread().isInterrupted() && this.handler != null) {
         if(this.host != null && !this.host.isActive()) {
            this.handler.sendCancelMessage();
         } else {
            this.handler.sendResponseMessage(response);
            return;
         }
      }
      HttpEntity entity = response.getEntity();
      if(entity != null) {
         entity.consumeContent();
      }
   }

   @Override
   public void run() {
      try {
         this.makeRequest();
      } catch (Exception e) {
         e.printStackTrace();
         if(this.handler != null) {
            if(!Thread.currentThread().isInterrupted()) {
               this.handler.sendFailureMessage(e, null);
            }
         }
      } finally {
         if(this.handler != null) {
            this.handler.sendFinishMessage();
         }
      }
   }
}
