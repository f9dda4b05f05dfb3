/*
 * Receives head-upload broadcasts and acts only on the signed-in user's own profile. It acts only
 * when upload_from is 5 or 17, so any other value, including the default of -1 when the extra is
 * missing, returns early. Upload state 0 previews the local file, state 1 reloads the head from
 * profile.headUrl and publishes it, and any other state does nothing.
 */
package com.meltavex.mini.android.profile.oct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class UserGroupsFragmentMini$20 extends BroadcastReceiver {
   private UserGroupsFragmentMini fragment;

   UserGroupsFragmentMini$20(UserGroupsFragmentMini fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      if(this.fragment.profile.uid == Variables.user_id) {
         int uploadFrom = intent.getIntExtra("upload_from", -1);
         if(uploadFrom != 5 && uploadFrom != 17) {
            return;
         }

         int uploadState = intent.getIntExtra("upload_state", -1);
         // State 0 with a local path shows the file through the FILE scheme wrap and passes the
         // unwrapped path to broadcastHeadChanged. An empty local_url does nothing.
         if(uploadState == 0) {
            String localUrl = intent.getStringExtra("local_url");
            if(!TextUtils.isEmpty(localUrl)) {
               String fileUri = RecyclingUtils$Scheme.FILE.wrap(localUrl);
               UserGroupsFragmentMini.loadHeadImage(this.fragment.headImage, fileUri, Methods.dpToPx(100));
               this.fragment.broadcastHeadChanged(localUrl);
               return;
            }
         } else if(uploadState == 1) {
            // Unlike $17$1, this path does not compare with Variables.head_url first, so
            // broadcastHeadUrlChanged is called on every state-1 broadcast, even when the URL is
            // unchanged.
            UserGroupsFragmentMini.loadHeadImage(this.fragment.headImage, this.fragment.profile.headUrl, Methods.dpToPx(100));
            Variables.head_url = this.fragment.profile.headUrl;
            this.fragment.broadcastHeadUrlChanged();
            return;
         }
      }

   }
}
