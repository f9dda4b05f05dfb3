/*
 * Declares a single no-argument callback for a play being added.
 */
package com.meltavex.mini.android.voice;

public abstract interface PlayerThread$OnAddPlayListener
{
  public abstract void onPlayAdded();
}
