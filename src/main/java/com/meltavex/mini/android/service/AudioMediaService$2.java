package com.meltavex.mini.android.service;

import android.media.MediaPlayer;

class AudioMediaService$2
  implements MediaPlayer.OnCompletionListener
{
  private AudioMediaService service;

  AudioMediaService$2(AudioMediaService paramAudioMediaService)
  {
    this.service = paramAudioMediaService;
  }

  public void onCompletion(MediaPlayer paramMediaPlayer)
  {
    this.service.removeUpdateMessages();
    this.service.handler.sendEmptyMessage(3);
  }
}
