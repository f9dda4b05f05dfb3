package com.meltavex.mini.android.service;

import android.media.MediaPlayer;

class AudioMediaService$1
  implements MediaPlayer.OnPreparedListener
{
  private AudioMediaService service;

  AudioMediaService$1(AudioMediaService paramAudioMediaService)
  {
    this.service = paramAudioMediaService;
  }

  public void onPrepared(MediaPlayer paramMediaPlayer)
  {
    paramMediaPlayer.start();
    this.service.sendStartMessage();
  }
}
