/*
 * Handles a reply that carries url_list. It reads main_url from the user_urls object of the first
 * entry and, when that URL is non-empty, posts $2$1 on the host activity's UI thread to apply it
 * as the head image. A failed request, a missing url_list, a null first entry or an empty main_url
 * all leave the head unchanged.
 */
package com.meltavex.mini.android.profile.oct;

import android.text.TextUtils;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragmentMini$2 implements INetResponse {
   final UserGroupsFragmentMini fragment;

   UserGroupsFragmentMini$2(UserGroupsFragmentMini fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void response(INetRequest request, JsonValue value) {
      JsonObject result = (JsonObject)value;
      if(Methods.isRequestSuccessful(request, result)) {
         JsonArray urlList = result.getJsonArray("url_list");
         if(urlList != null) {
            JsonObject firstEntry = (JsonObject)urlList.get(0);
            if(firstEntry != null) {
               String mainUrl = firstEntry.getJsonObject("user_urls").getString("main_url");
               if(!TextUtils.isEmpty(mainUrl)) {
                  this.fragment.getHostActivity().runOnUiThread(new UserGroupsFragmentMini$2$1(this, mainUrl));
               }
            }
         }
      }

   }
}
