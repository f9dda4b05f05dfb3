/*
 * Passes a big-emotion delete broadcast on to the static listener, with false and the deleted path
 * taken from the intent extra.
 */
package com.meltavex.mini.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import com.meltavex.mini.android.utils.Methods;

public class BigEmotionChangedReceiver extends BroadcastReceiver
{
  /**
   * Static, so one assigned listener gets events from every receiver instance; while it is null,
   * events are dropped.
   */
  public static EmotionComponent.EmotionDownloadListener downloadListener;

  public void onReceive(Context context, Intent intent)
  {
    // Any other action is ignored.
    if (intent.getAction().equals("com.meltavex.mini.android.big.emotion.del"))
    {
      Methods.logInfo("emotionjdoe", "get path: " + intent.getStringExtra("big_emotion_del_path"));
      if (downloadListener != null)
        downloadListener.onDownloadStatusChanged(false, intent.getStringExtra("big_emotion_del_path"));
    }
  }
}
