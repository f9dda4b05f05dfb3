/*
 * Main-thread handler that turns the service's message codes into player actions and binder
 * notifications. It holds the service through a weak reference, so messages still queued after the
 * service is gone do not keep it in memory. The start message schedules a progress tick one second
 * later, and each tick schedules the next, so ticks repeat until removeUpdateMessages clears them.
 */
package com.meltavex.mini.android.service;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AudioMediaService$ServiceHandler extends Handler
{
  private WeakReference<AudioMediaService> serviceRef;

  public AudioMediaService$ServiceHandler(AudioMediaService audioService)
  {
    this.serviceRef = new WeakReference<AudioMediaService>(audioService);
  }

  // 0 = error, 1 = start, 2 = progress update, 3 = complete
  public void handleMessage(Message message)
  {
    // A cleared reference means the service has been collected, and the message is simply dropped.
    if (this.serviceRef.get() != null)
    {
      AudioMediaService audioMediaService = this.serviceRef.get();
      switch (message.what)
      {
      case 0:
        audioMediaService.removeUpdateMessages();
        audioMediaService.mediaPlayer.pause();
        audioMediaService.binder.notifyPlayError();
        audioMediaService.currentUrl = null;
        audioMediaService.stopForeground(true);
        break;
      case 1:
        audioMediaService.binder.notifyPlayStart(audioMediaService.currentUrl);
        // Starts the tick chain: message 2 arrives 1000 ms later and keeps rescheduling itself.
        audioMediaService.handler.sendEmptyMessageDelayed(2, 1000L);
        return;
      case 2:
        audioMediaService.handler.sendEmptyMessageDelayed(2, 1000L);
        return;
      case 3:
        // Ticks are removed first so that the chain stops once playback has completed.
        audioMediaService.removeUpdateMessages();
        audioMediaService.mediaPlayer.pause();
        audioMediaService.binder.notifyPlayComplete();
        audioMediaService.currentUrl = null;
        audioMediaService.stopForeground(true);
        return;
      default:
        return;
      }
    }
  }
}
