/*
 * Fluent collector of network requests: create a chain, add requests, then call end to send them
 * all in one batch through the service provider.
 */
package com.meltavex.mini.android.service;

import com.meltavex.mini.net.INetRequest;

import java.util.ArrayList;

public class BatchRunChain
{
  private static final String TAG = null;
  private ArrayList<INetRequest> requests;

  static
  {
    BatchRunChain.class.getSimpleName();
  }

  private BatchRunChain()
  {
    // Starts with room for 15 requests; the list still grows past that.
    this.requests = new ArrayList<INetRequest>(15);
  }

  public static BatchRunChain create()
  {
    return new BatchRunChain();
  }

  /**
   * Null requests are skipped, so callers can chain optional requests without checking them first.
   */
  public final BatchRunChain addRequest(INetRequest request)
  {
    if (request != null)
      this.requests.add(request);
    return this;
  }

  public final void end()
  {
    // An empty chain sends nothing.
    if (this.requests.size() == 0)
      return;
    // Copies the requests, in the order they were added, into the array form that runBatch takes.
    INetRequest[] arrayOfINetRequest = new INetRequest[this.requests.size()];
    this.requests.toArray(arrayOfINetRequest);
    ServiceProvider.runBatch(arrayOfINetRequest);
  }
}
