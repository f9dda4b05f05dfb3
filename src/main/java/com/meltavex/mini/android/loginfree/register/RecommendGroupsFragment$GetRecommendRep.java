/*
 * Callback for a page request of recommended users. A response that passes Methods.noError goes to
 * the fragment's handleRecommendResponse, which moves itself to the UI thread. Any other response
 * runs on the UI thread to stop the load-more footer's spinner and show a network toast.
 */
package com.meltavex.mini.android.loginfree.register;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class RecommendGroupsFragment$GetRecommendRep implements INetResponse {
   final RecommendGroupsFragment fragment;

   RecommendGroupsFragment$GetRecommendRep(RecommendGroupsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResponse(INetRequest request, JsonValue value) {
      JsonObject response = (JsonObject)value;
      if(Methods.noError(null, response, false)) {
         this.fragment.handleRecommendResponse(response);
      } else {
         this.fragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
               RecommendGroupsFragment$GetRecommendRep.this.fragment.loadMoreView.stopLoading();
               Methods.showToast("网络不给力，稍后再试吧", true);
            }
         });
      }
   }
}
