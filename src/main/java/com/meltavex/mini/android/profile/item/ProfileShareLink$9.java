/*
 * Network callback for share deletion. On a reply with result 1 it logs the delete, shows a
 * success toast and broadcasts which share or collection was removed. ProfileShareLink and both
 * confirm handlers create a new one for each request.
 */
package com.meltavex.mini.android.profile.item;

import android.content.Intent;

import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileShareLink$9 implements INetResponse {
    ProfileShareLink$9(ProfileShareLink link) {
        super();
        this.link = link;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
      // A reply that is not a JSON object is ignored and shows no message.
      if (response instanceof JsonObject) {
                JsonObject json = (JsonObject) response;
    // An error reply goes to the root activity's error handler, and nothing further runs.
    if (!Methods.noError(request, json)) {
        VarComponent.getRootActivity().handleErrorResponse(json);
        return;
    }
        int result = (int) json.getNum("result");
        // Any result other than 1 ends quietly, with no toast and no broadcast.
        if (result == 1) {
            StatisticsManager.logDelete(1, String.valueOf(NewsfeedEvent.DEFAULT_LIMIT), String.valueOf(link.mItem.getId()), String.valueOf(link.mItem
                            .getType()));
            Methods.showToast("删除成功", false);
            String action;
            String extra;

            // shareType 1 selects the share action and id key; any other type selects the
            // collection ones.
            if (link.mItem.shareType == 1) {
                action = "com.meltavex.mini.android.DELETE_PROFILE_SHARE";
                extra = "DELETE_PROFILE_SHARE_ID";
            } else {
                action = "com.meltavex.mini.android.DELETE_PROFILE_COLLECTION";
                extra = "DELETE_PROFILE_COLLECTION_ID";
            }
            Intent intent = new Intent(action);
            intent.putExtra(extra, this.link.mItem.getId());
            // The item's pid is sent along with the id in every broadcast.
            intent.putExtra("PID", this.link.mItem.pid);
            VarComponent.getRootActivity().sendBroadcast(intent);
          }
    }
  }

       private ProfileShareLink link;
}
