/*
 * Callback the binder runs when playback is paused, also on ringing and destroy.
 */
package com.meltavex.mini.android.service;

public abstract interface AudioMediaBinder$OnPlayPauseListener
{
  public abstract void onPause();
}
