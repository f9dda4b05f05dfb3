/*
 * Extends the response callback with upload start, progress and completion notifications.
 */
package com.meltavex.mini.net;

public abstract interface INetUploadProgressResponse extends INetResponse
{
  public abstract void onUploadStart();

  public abstract void onUploadProgress(int progress);

  public abstract void onUploadComplete(int paramInt);
}
