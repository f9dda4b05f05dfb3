/*
 * Posted by $18 when album_list is missing or empty. It shows albumEntry and hides albumEntryAlt
 * on the UI thread.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

class UserGroupsFragmentMini$18$2 implements Runnable {
   private UserGroupsFragmentMini$18 owner;

   UserGroupsFragmentMini$18$2(UserGroupsFragmentMini$18 owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.fragment.albumEntry.setVisibility(View.VISIBLE);
      this.owner.fragment.albumEntryAlt.setVisibility(View.GONE);
   }
}
