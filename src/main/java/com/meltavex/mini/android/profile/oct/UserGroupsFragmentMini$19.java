/*
 * Handles the album-photos reply. On success, it takes photo_list, which may be null, and posts
 * $19$1 to the UI thread to fill latePhotoAdapter or fall back to the plain album entry. A failed
 * request leaves every view as it is.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragmentMini$19 implements INetResponse {
   final UserGroupsFragmentMini fragment;

   UserGroupsFragmentMini$19(UserGroupsFragmentMini fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void response(INetRequest request, JsonValue value) {
      JsonObject result = (JsonObject)value;
      if(Methods.isRequestSuccessful(request, result)) {
         JsonArray photoList = result.getJsonArray("photo_list");
         this.fragment.runOnUiThread(new UserGroupsFragmentMini$19$1(this, photoList));
      }

   }
}
