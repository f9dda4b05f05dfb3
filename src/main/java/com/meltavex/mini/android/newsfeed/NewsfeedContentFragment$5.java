/*
 * Receiver that asks SettingManager to show the bind phone entry when the intent carries
 * is_show_bind_phone_enter set to true; a false or missing extra, or a null intent, changes
 * nothing.
 */
package com.meltavex.mini.android.newsfeed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltavex.mini.android.settingManager.SettingManager;

class NewsfeedContentFragment$5 extends BroadcastReceiver
{
  private NewsfeedContentFragment fragment;

  NewsfeedContentFragment$5(NewsfeedContentFragment fragment)
  {
  }

  public void onReceive(Context context, Intent intent)
  {
    boolean showBindPhoneEnter = false;

    if (intent != null)showBindPhoneEnter = intent.getBooleanExtra("is_show_bind_phone_enter", showBindPhoneEnter);
    if (showBindPhoneEnter) {
      // Only true is ever written here, so a later broadcast with false does not clear an earlier
      // setting.
      SettingManager.getInstance().setShowBindPhoneEnter(true);
    }
  }
}
