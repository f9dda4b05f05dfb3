/*
 * Handles the network reply for the stamp category list when the cache gave fewer than two
 * categories. On success it parses the categories, appends them to the fragment's list and posts a
 * pager rebuild to the UI thread. A non-empty list is also stored under the
 * type_stamp_lib_category key, which GetCategoryTask reads the next time the view is created.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import com.meltavex.mini.android.publisher.photo.StampCategoryInfo;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class StampLibFragment$1 implements INetResponse {
    final StampLibFragment fragment;

    StampLibFragment$1(StampLibFragment stampLibFragment) {
        this.fragment = stampLibFragment;
    }

    @Override
    public final void onResponse(INetRequest nre, JsonValue jv) {
        JsonObject jo = (JsonObject) jv;
        if (Methods.noError(nre, jo)) {
            List<StampCategoryInfo> list = StampPaser.parseCategoryList((JsonObject) jv);
            this.fragment.categories.addAll(list);
            // The rebuild is posted even when the parsed list is empty, so the pager then shows
            // only the categories already held.
            this.fragment.activity.runOnUiThread(new StampLibFragment$1$1(this));
            if (list.size() > 0) {
                this.fragment.stampJsonDAO.insertJson(this.fragment.activity, "type_stamp_lib_category", jo.toJsonString());
                return;
            }
            return;
        }
        // On failure the server's error_msg is shown when a reply arrived, and the tabs keep
        // whatever categories they already had.
        if (jo != null) {
            Methods.showToast(jo.getString("error_msg"), false);
        }
    }
}
