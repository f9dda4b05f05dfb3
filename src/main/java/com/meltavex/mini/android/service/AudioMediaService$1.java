/*
 * Prepared callback for the service's player: once asynchronous preparation finishes, it starts
 * playback and posts the start message, which notifies clients and begins the one-second progress
 * ticks.
 */
package com.meltavex.mini.android.service;

import android.media.MediaPlayer;

class AudioMediaService$1
  implements MediaPlayer.OnPreparedListener
{
  private AudioMediaService service;

  AudioMediaService$1(AudioMediaService audioMediaService)
  {
    this.service = audioMediaService;
  }

  public void onPrepared(MediaPlayer mediaPlayer)
  {
    mediaPlayer.start();
    this.service.sendStartMessage();
  }
}
