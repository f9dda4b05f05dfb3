package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

/**
 * Applies a new head URL on the UI thread. Unlike $17$1, it does not compare profile.userId with
 * Variables.user_id before updating Variables.head_url.
 */
class UserGroupsFragmentMini$2$1 implements Runnable {
   private UserGroupsFragmentMini$2 owner;
   private String url;

   UserGroupsFragmentMini$2$1(UserGroupsFragmentMini$2 owner, String url) {
      this.owner = owner;
      this.url = url;
   }

   @Override
   public void run() {
      this.owner.fragment.profile.headUrl = this.url;
      UserGroupsFragmentMini.loadHeadImage(this.owner.fragment.headImage, this.owner.fragment.profile.headUrl, Methods.dpToPx(100));
      // headUrl was just set from url, which the caller has checked is non-empty.
      if(!this.owner.fragment.profile.headUrl.equals(Variables.head_url)) {
         Variables.head_url = this.owner.fragment.profile.headUrl;
         this.owner.fragment.broadcastHeadUrlChanged();
      }

   }
}
