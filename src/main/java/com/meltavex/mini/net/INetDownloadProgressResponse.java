/*
 * Extends the response callback with download lifecycle hooks. These cover start, progress and
 * finish, resume decisions based on content length, and queries for the downloaded and total
 * sizes.
 */
package com.meltavex.mini.net;

public abstract interface INetDownloadProgressResponse extends INetResponse
{
  public abstract void onProgressChanged(int progress);

  public abstract boolean shouldResume(long contentLength);

  public abstract void onResumeOffset(long contentLength);

  public abstract void onDownloadStart();

  public abstract void onDownloadFinish();

  public abstract long getDownloadedSize();

  public abstract long getTotalSize();
}
