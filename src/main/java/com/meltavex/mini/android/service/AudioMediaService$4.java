/*
 * Runs the control events that clients send through the binder. Code 0 toggles playback: a playing
 * track is paused and its url cleared; a url that is still set only reposts the start message;
 * otherwise the url is stored and the service is started, and its onStartCommand prepares it. Code
 * 1 only pauses.
 */
package com.meltavex.mini.android.service;

import android.content.Intent;

class AudioMediaService$4
  implements AudioMediaBinder$OnServiceBinderListener
{
  private AudioMediaService service;

  AudioMediaService$4(AudioMediaService audioMediaService)
  {
    this.service = audioMediaService;
  }

  public final void onServiceEvent(int eventType, String url)
  {
    switch (eventType)
    {
    default:
      return;
    case 0:
      if (this.service.mediaPlayer.isPlaying())
      {
        this.service.removeUpdateMessages();
        this.service.mediaPlayer.pause();
        this.service.binder.notifyPlayPause();
        this.service.currentUrl = null;
        this.service.stopForeground(true);
        return;
      }
      // Not playing but a url is still set: only the start message is posted, and nothing is
      // prepared again.
      if (this.service.currentUrl != null)
      {
        this.service.sendStartMessage();
        return;
      }
      // The url must be stored before startService, because onStartCommand prepares only when
      // currentUrl is non-null.
      this.service.currentUrl = url;
      this.service.startService(new Intent(this.service.getApplicationContext(), AudioMediaService.class));
      return;
    // Code 1 falls out of the switch into the pause below, which does nothing when no track is
    // playing.
    case 1:
    }
    if (this.service.mediaPlayer.isPlaying())
    {
      this.service.removeUpdateMessages();
      this.service.mediaPlayer.pause();
      this.service.binder.notifyPlayPause();
      this.service.currentUrl = null;
      this.service.stopForeground(true);
    }
  }
}
