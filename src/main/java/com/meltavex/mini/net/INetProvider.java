/*
 * Contract for a request executor. It runs a request directly or queues it with a priority hint,
 * and it can remove, cancel or stop work.
 */
package com.meltavex.mini.net;

public abstract interface INetProvider
{
  public abstract void execute(INetRequest request, boolean dispatchFlag);

  public abstract void enqueueWithFlag(INetRequest request, int priorityHint, boolean dispatchFlag);

  public abstract void enqueue(INetRequest request, int priorityHint);

  public abstract void cancel();

  public abstract void remove(INetRequest request);

  public abstract void stop();
}
