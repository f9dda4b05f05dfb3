package com.meltavex.mini.net;

/**
 * Transport abstraction: callers hand INetRequest objects to it to execute, queue, remove or
 * cancel.
 */
public abstract interface INetProvider
{
  public abstract void execute(INetRequest paramINetRequest, boolean paramBoolean);

  public abstract void enqueueWithFlag(INetRequest paramINetRequest, int paramInt, boolean paramBoolean);

  public abstract void enqueue(INetRequest paramINetRequest, int paramInt);

  public abstract void cancel();

  public abstract void remove(INetRequest paramINetRequest);

  public abstract void stop();
}
