package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.utils.json.JsonArray;
import android.view.View;

/**
 * Shows photo_list through latePhotoAdapter. Unlike the newPhotos path in $17$1, parsePhotos gets
 * true here, and on success the entry views are left as they are.
 */
class UserGroupsFragmentMini$19$1 implements Runnable {
   private JsonArray photoList;
   private UserGroupsFragmentMini$19 owner;

   UserGroupsFragmentMini$19$1(UserGroupsFragmentMini$19 owner, JsonArray photoList) {
      this.owner = owner;
      this.photoList = photoList;
   }

   @Override
   public void run() {
      // A null list, or a null or empty result from parsePhotos, falls back to albumEntry.
      if(this.photoList != null) {
         if(this.owner.fragment.parsePhotos(this.photoList, true) != null && this.owner.fragment.parsePhotos(this.photoList, true).size() > 0) {
            this.owner.fragment.latePhotoAdapter.setItems(this.owner.fragment.parsePhotos(this.photoList, true));
         } else {
            this.owner.fragment.albumEntry.setVisibility(View.VISIBLE);
            this.owner.fragment.albumEntryAlt.setVisibility(View.GONE);
         }
      } else {
         this.owner.fragment.albumEntry.setVisibility(View.VISIBLE);
         this.owner.fragment.albumEntryAlt.setVisibility(View.GONE);
      }

   }
}
