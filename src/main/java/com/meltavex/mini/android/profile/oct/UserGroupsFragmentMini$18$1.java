package com.meltavex.mini.android.profile.oct;

/**
 * UI-thread fallback for when no album in album_list has a non-zero id. It shows albumEntry and
 * hides albumEntryAlt.
 */
class UserGroupsFragmentMini$18$1 implements Runnable {
   private UserGroupsFragmentMini$18 owner;

   UserGroupsFragmentMini$18$1(UserGroupsFragmentMini$18 owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.fragment.albumEntry.setVisibility(0);
      this.owner.fragment.albumEntryAlt.setVisibility(8);
   }
}
