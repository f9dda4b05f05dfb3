/*
 * Describes one playback: the audio file path and an optional listener. The notify methods pass
 * start and error on to the listener and do nothing when it is null. copy and clone both build a
 * shallow copy that shares the same listener object.
 */
package com.meltavex.mini.android.voice;

public class PlayerThread$PlayRequest
{
  public String path = null;
  public PlayerThread$OnPlayerListenner listener = null;

  private PlayerThread$PlayRequest copy()
  {
    PlayerThread$PlayRequest request = new PlayerThread$PlayRequest();
    request.path = this.path;
    request.listener = this.listener;
    return request;
  }

  public final void notifyError()
  {
    if (this.listener != null)
      this.listener.onPlayError();
  }

  public final void notifyStart()
  {
    if (this.listener != null)
      this.listener.onPlayStart();
  }

  @Override
  public Object clone()
  {
    PlayerThread$PlayRequest request = new PlayerThread$PlayRequest();
    request.path = this.path;
    request.listener = this.listener;
    return request;
  }
}
