package com.meltavex.mini.android.profile.oct;

/**
 * UI-thread fallback for when album_list is missing or empty. It shows albumEntry and hides
 * albumEntryAlt.
 */
class UserGroupsFragmentMini$18$2 implements Runnable {
   private UserGroupsFragmentMini$18 owner;

   UserGroupsFragmentMini$18$2(UserGroupsFragmentMini$18 owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.fragment.albumEntry.setVisibility(0);
      this.owner.fragment.albumEntryAlt.setVisibility(8);
   }
}
