/*
 * Error callback for the player: it stops the progress ticks, resets the player to idle, posts the
 * error message (0) and clears the current url, so the next play request prepares from the start.
 */
package com.meltavex.mini.android.service;

import android.media.MediaPlayer;

class AudioMediaService$3
  implements MediaPlayer.OnErrorListener
{
  private AudioMediaService service;

  AudioMediaService$3(AudioMediaService audioMediaService)
  {
    this.service = audioMediaService;
  }

  public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
  {
    this.service.removeUpdateMessages();
    mediaPlayer.reset();
    this.service.handler.sendEmptyMessage(0);
    this.service.currentUrl = null;
    // Returning true marks the error as handled, so MediaPlayer does not also call the completion
    // listener.
    return true;
  }
}
