/*
 * Callback the binder only stores and returns from a getter, without calling it.
 */
package com.meltavex.mini.android.service;

public abstract interface AudioMediaBinder$OnPlayingListener
{
  public abstract void onPlay();
}
