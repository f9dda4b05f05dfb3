/*
 * Posted by $18 when every listed album has a zero id. It shows albumEntry and hides albumEntryAlt
 * on the UI thread.
 */
package com.meltavex.mini.android.profile.oct;

import android.view.View;

class UserGroupsFragmentMini$18$1 implements Runnable {
   private UserGroupsFragmentMini$18 owner;

   UserGroupsFragmentMini$18$1(UserGroupsFragmentMini$18 owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.fragment.albumEntry.setVisibility(View.VISIBLE);
      this.owner.fragment.albumEntryAlt.setVisibility(View.GONE);
   }
}
