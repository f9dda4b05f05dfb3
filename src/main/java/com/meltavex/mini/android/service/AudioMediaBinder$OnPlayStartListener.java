/*
 * Callback the binder runs when the service posts its start message for playback.
 */
package com.meltavex.mini.android.service;

public abstract interface AudioMediaBinder$OnPlayStartListener
{
  public abstract void onStart();
}
