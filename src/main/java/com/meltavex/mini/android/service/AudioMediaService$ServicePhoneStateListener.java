/*
 * Watches call state for the service. When the phone starts ringing, it pauses any playing track
 * the same way a client pause does: ticks stop, clients are notified, the url is cleared and the
 * service leaves the foreground.
 */
package com.meltavex.mini.android.service;

import android.telephony.PhoneStateListener;

class AudioMediaService$ServicePhoneStateListener extends PhoneStateListener
{
  private AudioMediaService service;

  private AudioMediaService$ServicePhoneStateListener(AudioMediaService audioMediaService)
  {
    this.service = audioMediaService;
  }

  /**
   * Constructor the service uses; the byte argument is ignored and only selects this overload.
   */
  AudioMediaService$ServicePhoneStateListener(AudioMediaService audioMediaService, byte unused)
  {
    this(audioMediaService);
  }

  public void onCallStateChanged(int state, String incomingNumber)
  {
    // 1 = TelephonyManager.CALL_STATE_RINGING
    switch (state)
    {
    default:
      return;
    case 1:
    }
    // The null check matters because onDestroy releases the player and nulls the field before it
    // stops listening.
    if ((this.service.mediaPlayer != null) && (this.service.mediaPlayer.isPlaying()))
    {
      this.service.removeUpdateMessages();
      this.service.mediaPlayer.pause();
      this.service.binder.notifyPlayPause();
      this.service.currentUrl = null;
      this.service.stopForeground(true);
    }
  }
}
