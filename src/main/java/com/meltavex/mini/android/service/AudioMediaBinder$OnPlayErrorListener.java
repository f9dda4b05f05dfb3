/*
 * Callback the binder runs when the service handles a playback error.
 */
package com.meltavex.mini.android.service;

public abstract interface AudioMediaBinder$OnPlayErrorListener
{
  public abstract void onError();
}
