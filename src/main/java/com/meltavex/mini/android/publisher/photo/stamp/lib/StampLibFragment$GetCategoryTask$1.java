/*
 * Reply handler used when cached categories were already shown. A successful reply only stores its
 * JSON under type_stamp_lib_category and leaves the shown tabs as they are, so GetCategoryTask
 * reads it the next time the view is created. An error reply with a body shows its error_msg.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class StampLibFragment$GetCategoryTask$1 implements INetResponse {
    private StampLibFragment$GetCategoryTask task;

    StampLibFragment$GetCategoryTask$1(StampLibFragment$GetCategoryTask stampLibFragment$GetCategoryTask) {
        this.task = stampLibFragment$GetCategoryTask;
    }

    @Override
    public final void onResponse(INetRequest nre, JsonValue jv) {
        JsonObject jo = (JsonObject) jv;
        if (Methods.noError(nre, jo)) {
            this.task.fragment.stampJsonDAO.insertJson(this.task.fragment.activity, "type_stamp_lib_category", jo.toJsonString());
        } else if (jo != null) {
            Methods.showToast(jo.getString("error_msg"), false);
        }
    }
}
