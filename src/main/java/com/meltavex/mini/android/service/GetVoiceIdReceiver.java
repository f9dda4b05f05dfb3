/*
 * Marks voice items as read. broadcastVoiceId sends a voice id as a long extra under the custom
 * action, and the receiver saves a read record for that id unless it is already marked read.
 */
package com.meltavex.mini.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.music.ugc.VoiceStatusController;

public class GetVoiceIdReceiver extends BroadcastReceiver
{
  private static final String VOICE_ID_EXTRA = "voice_id";
  private static String voiceIdAction = "com.meltavex.mini.android.music.ugc.get_voice_id_action";

  /**
   * The extra key here must match the one onReceive reads.
   */
  public static void broadcastVoiceId(Context context, long voiceId)
  {
    Intent intent = new Intent(voiceIdAction);
    intent.putExtra("voice_id", voiceId);
    context.sendBroadcast(intent);
  }

  public void onReceive(Context context, Intent intent)
  {
    if (intent == null)
      return;
    if (!voiceIdAction.equals(intent.getAction()))
      return;
    // A missing extra gives 0, so ids below 1 are rejected along with ids already read.
    long l = intent.getLongExtra("voice_id", 0L);
    if ((l < 1L) || (VoiceStatusController.getInstance().isRead(l)))
      return;
    VoiceStatusController.getInstance().saveReadRecord(context, l, null);
  }
}
