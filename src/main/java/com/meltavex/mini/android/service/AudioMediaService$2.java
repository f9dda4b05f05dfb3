/*
 * Completion callback for the player: it drops pending progress ticks and posts the complete
 * message (3), whose handler pauses, notifies clients and clears the url.
 */
package com.meltavex.mini.android.service;

import android.media.MediaPlayer;

class AudioMediaService$2
  implements MediaPlayer.OnCompletionListener
{
  private AudioMediaService service;

  AudioMediaService$2(AudioMediaService audioMediaService)
  {
    this.service = audioMediaService;
  }

  public void onCompletion(MediaPlayer mediaPlayer)
  {
    this.service.removeUpdateMessages();
    this.service.handler.sendEmptyMessage(3);
  }
}
