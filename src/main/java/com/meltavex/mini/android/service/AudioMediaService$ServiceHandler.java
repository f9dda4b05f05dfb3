package com.meltavex.mini.android.service;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AudioMediaService$ServiceHandler extends Handler
{
  private WeakReference<AudioMediaService> serviceRef;

  public AudioMediaService$ServiceHandler(AudioMediaService paramAudioMediaService)
  {
    this.serviceRef = new WeakReference<AudioMediaService>(paramAudioMediaService);
  }

  // 0 = error, 1 = start, 2 = progress update, 3 = complete
  public void handleMessage(Message paramMessage)
  {
    if (this.serviceRef.get() != null)
    {
      AudioMediaService localAudioMediaService = this.serviceRef.get();
      switch (paramMessage.what)
      {
      case 0:
        localAudioMediaService.removeUpdateMessages();
        localAudioMediaService.mediaPlayer.pause();
        localAudioMediaService.binder.notifyPlayError();
        localAudioMediaService.currentUrl = null;
        localAudioMediaService.stopForeground(true);
        break;
      case 1:
        localAudioMediaService.binder.notifyPlayStart(localAudioMediaService.currentUrl);
        localAudioMediaService.handler.sendEmptyMessageDelayed(2, 1000L);
        return;
      case 2:
        localAudioMediaService.handler.sendEmptyMessageDelayed(2, 1000L);
        return;
      case 3:
        localAudioMediaService.removeUpdateMessages();
        localAudioMediaService.mediaPlayer.pause();
        localAudioMediaService.binder.notifyPlayComplete();
        localAudioMediaService.currentUrl = null;
        localAudioMediaService.stopForeground(true);
        return;
      default:
        return;
      }
    }
  }
}
