/*
 * Binder that AudioMediaService returns to bound clients, and it carries calls both ways. Clients
 * register one listener per playback event through the public setters, and the service fires these
 * through the protected notify methods as its handler works through messages. In the other
 * direction, clients call notifyServiceEvent with an event code and a url, and the call is
 * forwarded to the single control listener the service installs in onCreate. Each slot holds at
 * most one listener, so a new set replaces the old one, and setting null silences that event.
 */
package com.meltavex.mini.android.service;

import android.os.Binder;

public class AudioMediaBinder extends Binder
{
  private AudioMediaBinder$OnPlayCompleteListener playCompleteListener;
  private AudioMediaBinder$OnPlayErrorListener playErrorListener;
  private AudioMediaBinder$OnPlayPauseListener playPauseListener;
  private AudioMediaBinder$OnPlayStartListener playStartListener;
  private AudioMediaBinder$OnPlayingListener playingListener;
  /**
   * Installed only by the service; while it is null, notifyServiceEvent does nothing.
   */
  private AudioMediaBinder$OnServiceBinderListener serviceBinderListener;

  /**
   * Client entry point: the service's listener treats code 0 as a play/pause toggle for url and
   * code 1 as pause, and it ignores any other code.
   */
  public final void notifyServiceEvent(int eventType, String url)
  {
    if (this.serviceBinderListener != null)
      this.serviceBinderListener.onServiceEvent(eventType, url);
  }

  public final void setPlayCompleteListener(AudioMediaBinder$OnPlayCompleteListener onPlayCompleteListener)
  {
    this.playCompleteListener = onPlayCompleteListener;
  }

  public final void setPlayErrorListener(AudioMediaBinder$OnPlayErrorListener onPlayErrorListener)
  {
    this.playErrorListener = onPlayErrorListener;
  }

  public final void setPlayPauseListener(AudioMediaBinder$OnPlayPauseListener onPlayPauseListener)
  {
    this.playPauseListener = onPlayPauseListener;
  }

  public final void setPlayStartListener(AudioMediaBinder$OnPlayStartListener onPlayStartListener)
  {
    this.playStartListener = onPlayStartListener;
  }

  public final void setPlayingListener(AudioMediaBinder$OnPlayingListener onPlayingListener)
  {
    this.playingListener = onPlayingListener;
  }

  /**
   * Protected, so only the service and other code in this package can install the control
   * listener.
   */
  protected final void setServiceBinderListener(AudioMediaBinder$OnServiceBinderListener onServiceBinderListener)
  {
    this.serviceBinderListener = onServiceBinderListener;
  }

  /**
   * Each notify method is a no-op when no listener is set, so clients may subscribe to only the
   * events they need.
   */
  protected final void notifyPlayComplete()
  {
    if (this.playCompleteListener != null)
      this.playCompleteListener.onComplete();
  }

  protected final void notifyPlayError()
  {
    if (this.playErrorListener != null)
      this.playErrorListener.onError();
  }

  public final AudioMediaBinder$OnPlayStartListener getPlayStartListener()
  {
    return this.playStartListener;
  }

  public final AudioMediaBinder$OnPlayingListener getPlayingListener()
  {
    return this.playingListener;
  }

  public final AudioMediaBinder$OnPlayPauseListener getPlayPauseListener()
  {
    return this.playPauseListener;
  }

  public final AudioMediaBinder$OnPlayCompleteListener getPlayCompleteListener()
  {
    return this.playCompleteListener;
  }

  public final AudioMediaBinder$OnPlayErrorListener getPlayErrorListener()
  {
    return this.playErrorListener;
  }

  protected final void reset()
  {
  }

  protected final void notifyPlayPause()
  {
    if (this.playPauseListener != null)
      this.playPauseListener.onPause();
  }

  /**
   * The url is accepted here, but the start listener's callback takes no arguments and never
   * receives it.
   */
  protected final void notifyPlayStart(String url)
  {
    if (this.playStartListener != null)
      this.playStartListener.onStart();
  }
}
