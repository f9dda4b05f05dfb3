package com.meltavex.mini.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

class AudioMediaService$ServiceReceiver extends BroadcastReceiver
{
  private AudioMediaService service;

  private AudioMediaService$ServiceReceiver(AudioMediaService paramAudioMediaService)
  {
    this.service = paramAudioMediaService;
  }

  AudioMediaService$ServiceReceiver(AudioMediaService paramAudioMediaService, byte paramByte)
  {
    this(paramAudioMediaService);
  }

  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if ((paramIntent != null) && ("android.intent.action.MEDIA_BUTTON".equals(paramIntent.getAction())))
    {
      KeyEvent localKeyEvent = (KeyEvent)paramIntent.getParcelableExtra("android.intent.extra.KEY_EVENT");
      if (localKeyEvent == null)
        return;
      // 1 = KeyEvent.ACTION_UP
      if (localKeyEvent.getAction() == 1)
      {
        this.service.handler.sendEmptyMessage(3);
        abortBroadcast();
      }
    }
  }
}
