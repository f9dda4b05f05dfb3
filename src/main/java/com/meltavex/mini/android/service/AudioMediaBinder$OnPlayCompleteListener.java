/*
 * Callback the binder runs when playback of the current track reaches its end.
 */
package com.meltavex.mini.android.service;

public abstract interface AudioMediaBinder$OnPlayCompleteListener
{
  public abstract void onComplete();
}
