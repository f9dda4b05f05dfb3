/*
 * Callbacks for the start, finish and error of one play request.
 */
package com.meltavex.mini.android.voice;

public abstract interface PlayerThread$OnPlayerListenner
{
  public abstract void onPlayError();

  public abstract void onPlayFinish();

  public abstract void onPlayStart();
}
