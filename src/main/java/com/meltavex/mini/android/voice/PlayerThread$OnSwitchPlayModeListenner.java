/*
 * Callbacks that the player holds for switching play mode and for closing.
 */
package com.meltavex.mini.android.voice;

public abstract interface PlayerThread$OnSwitchPlayModeListenner
{
  public abstract void onClose();

  public abstract void onSwitchPlayMode();
}
