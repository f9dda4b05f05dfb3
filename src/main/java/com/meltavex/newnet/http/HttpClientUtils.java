/*
 * Hands each request wrapper to a freshly created Apache-based client: an asynchronous one with
 * the request's priority, or a synchronous one. One shared, lazily built instance does this. Each
 * client made for a request that carries a Context is kept as a weak reference in a list under
 * that Context. cancelRequests can then reach the live clients opened for one Context, and
 * cancelAll can reach all of them. Requests without a Context still run but are never recorded, so
 * neither cancel method reaches them.
 */
package com.meltavex.newnet.http;

import android.content.Context;

import com.meltavex.newnet.HttpRequestWrapper;
import com.meltavex.newnet.HttpRequestWrapper$HttpPriority;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class HttpClientUtils {
   private static HttpClientUtils instance;
   /**
    * The WeakHashMap holds its Context keys weakly, so a Context that is otherwise unreachable
    * drops out along with its list. The clients are weak references too, so finished clients can
    * be collected while still listed. Every access locks this map.
    */
   private Map<Context, List<WeakReference<AsyncHttpClient>>> clientsByContext = new WeakHashMap();

   private boolean debugMode = false;

   private HttpClientUtils() {
   }

   private AsyncHttpClient createAsyncClient(Context context, HttpRequestWrapper$HttpPriority priority) {
      // A new client is built on every call; no client is reused between requests.
      AsyncHttpClient client = HttpClientFactory.newAsyncClient(priority);
      if(context != null) {
         synchronized(this.clientsByContext) {
            List clients = (List)this.clientsByContext.get(context);
            if(clients == null) {
               clients = new LinkedList();
               this.clientsByContext.put(context, clients);
            }

            clients.add(new WeakReference(client));
         }
      }

      return client;
   }

   /**
    * Synchronized on the class so that two threads calling at once cannot each create an instance.
    */
   public static synchronized HttpClientUtils getInstance() {
      if(instance == null) {
         instance = new HttpClientUtils();
      }

      return instance;
   }

   private SyncHttpClient createSyncClient(Context context) {
      SyncHttpClient client = new SyncHttpClient();
      if(context != null) {
         synchronized(this.clientsByContext) {
            List clients = (List)this.clientsByContext.get(context);
            if(clients == null) {
               clients = new LinkedList();
               this.clientsByContext.put(context, clients);
            }

            clients.add(new WeakReference(client));
         }
      }

      return client;
   }

   /**
    * In debug mode the method and URL of each request are printed as it is handed on.
    */
   public final void setDebugMode(boolean mode) {
      this.debugMode = mode;
   }

   public final void executeAsync(HttpRequestWrapper request) {
      if(request != null) {
         if(this.debugMode) {
            System.out.println("HttpClientUtils: " + request.getType() + " " + request.getUrl());
         }
         // The client is created and registered under the Context before execute runs, so
         // cancelRequests can reach it as soon as the request starts.
         this.createAsyncClient(request.getContext(), request.getPriority()).execute(request);
      }
   }

   public final void executeSync(HttpRequestWrapper request) {
      if(request != null) {
         if(this.debugMode) {
            System.out.println("HttpClientUtils: " + request.getType() + " " + request.getUrl());
         }
         this.createSyncClient(request.getContext()).execute(request);
      }
   }

   public final void cancelRequests(Context context, boolean mayInterrupt) {
      synchronized(this.clientsByContext) {
         List clients = (List)this.clientsByContext.get(context);
         if(clients != null) {
            Iterator iterator = clients.iterator();

            while(true) {
               if(!iterator.hasNext()) {
                  break;
               }

               WeakReference reference = (WeakReference)iterator.next();
               // SyncHttpClient extends AsyncHttpClient, so this cast also works for clients
               // recorded by createSyncClient.
               AsyncHttpClient client = (AsyncHttpClient)reference.get();
               if(client != null) {
                  client.cancelRequests(context, mayInterrupt);
               }
            }
         }

         // The entry is dropped even when no list existed. Requests started later for the same
         // Context begin a fresh list.
         this.clientsByContext.remove(context);
      }
   }

   public final void cancelAll(boolean mayInterrupt) {
      synchronized(this.clientsByContext) {
         Collection allClients = this.clientsByContext.values();
         if(allClients != null) {
            Iterator listIterator = allClients.iterator();

            while(true) {
               if(!listIterator.hasNext()) {
                  break;
               }

               Iterator iterator = ((List)listIterator.next()).iterator();

               while(iterator.hasNext()) {
                  WeakReference reference = (WeakReference)iterator.next();
                  AsyncHttpClient client = (AsyncHttpClient)reference.get();
                  if(client != null) {
                     client.cancelAllRequests(mayInterrupt);
                  }
               }
            }
         }

         // Clearing after the loop leaves the map empty, so a second cancelAll finds nothing to
         // cancel.
         this.clientsByContext.clear();
      }
   }
}
