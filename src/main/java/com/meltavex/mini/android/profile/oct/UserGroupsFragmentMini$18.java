/*
 * Sits between the album-list request and the photo request. With a usable album id, it calls
 * fragment.requestAlbumPhotos directly on the thread that delivered the reply, and only the two
 * fallback paths go through runOnUiThread. An unsuccessful request changes nothing.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Handles the album-list response. It passes the first non-zero album id to requestAlbumPhotos, and
 * otherwise shows the plain album entry.
 */
class UserGroupsFragmentMini$18 implements INetResponse {
   final UserGroupsFragmentMini fragment;

   UserGroupsFragmentMini$18(UserGroupsFragmentMini fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void response(INetRequest request, JsonValue value) {
      JsonObject result = (JsonObject)value;
      if(Methods.isRequestSuccessful(request, result)) {
         JsonArray albumList = result.getJsonArray("album_list");
         if(albumList != null && albumList.size() > 0) {
            Long albumId = Long.valueOf(0L);

            // Take the first album with a non-zero id
            for(int i = 0; i < albumList.size(); ++i) {
               // After the loop, albumId holds the first non-zero id, or the last album's id when
               // all are zero. For example, ids [0, 0, 7, 9] give 7, and [0, 0] give 0, which
               // leads to the $18$1 fallback.
               albumId = ((JsonObject)albumList.get(i)).getNum("id");
               if(albumId.longValue() != 0L) {
                  break;
               }
            }

            if(albumId.longValue() != 0L) {
               this.fragment.requestAlbumPhotos(albumId);
            } else {
               this.fragment.runOnUiThread(new UserGroupsFragmentMini$18$1(this));
            }
         } else {
            // A missing or empty album_list uses the $18$2 fallback, which has the same effect as
            // $18$1.
            this.fragment.runOnUiThread(new UserGroupsFragmentMini$18$2(this));
         }
      }

   }
}
