/*
 * Receives media button broadcasts for the service and treats the release of any button as the end
 * of playback, posting the complete message (3).
 */
package com.meltavex.mini.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

class AudioMediaService$ServiceReceiver extends BroadcastReceiver
{
  private AudioMediaService service;

  private AudioMediaService$ServiceReceiver(AudioMediaService audioMediaService)
  {
    this.service = audioMediaService;
  }

  /**
   * Constructor the service uses; the byte argument is ignored and only selects this overload.
   */
  AudioMediaService$ServiceReceiver(AudioMediaService audioMediaService, byte unused)
  {
    this(audioMediaService);
  }

  public void onReceive(Context context, Intent intent)
  {
    if ((intent != null) && ("android.intent.action.MEDIA_BUTTON".equals(intent.getAction())))
    {
      KeyEvent event = (KeyEvent)intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
      if (event == null)
        return;
      // 1 = KeyEvent.ACTION_UP
      if (event.getAction() == 1)
      {
        this.service.handler.sendEmptyMessage(3);
        // Aborting keeps an ordered broadcast from reaching lower-priority receivers, so other
        // receivers do not also act on the press.
        abortBroadcast();
      }
    }
  }
}
