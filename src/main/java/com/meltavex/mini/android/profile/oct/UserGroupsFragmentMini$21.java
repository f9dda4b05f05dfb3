package com.meltavex.mini.android.profile.oct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Calls requestOwnProfile for every broadcast it receives, whatever the intent holds.
 */
class UserGroupsFragmentMini$21 extends BroadcastReceiver {
   private UserGroupsFragmentMini fragment;

   UserGroupsFragmentMini$21(UserGroupsFragmentMini fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      this.fragment.requestOwnProfile();
   }
}
