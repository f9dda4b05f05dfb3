/*
 * Response callback for the floating-advertise request. It ignores replies that are not JSON
 * objects. When Methods.noError accepts the reply and result is not 1, it opens activity_url in a
 * web view titled activity_title. This happens only if Methods.isInTimeRange accepts begin_time
 * and end_time.
 */
package com.meltavex.mini.android.desktop;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class NewDesktopActivity$FloatingAdvertiseHandler$1 implements INetResponse {
    private NewDesktopActivity$FloatingAdvertiseHandler handler;

    NewDesktopActivity$FloatingAdvertiseHandler$1(NewDesktopActivity$FloatingAdvertiseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(INetRequest request, JsonValue value) {
        if (value instanceof JsonObject) {
            JsonObject object = (JsonObject)value;
            StringBuilder logBuilder = new StringBuilder("JsonObject ");
            logBuilder.append(object.toJsonString());
            if (Methods.noError(request,object) && object.getNum("result") != 1L) {
                // The numeric times are passed as decimal strings, so 1500 becomes "1500", since
                // isInTimeRange takes strings.
                if (Methods.isInTimeRange(Long.toString(object.getNum("begin_time")),Long.toString(object.getNum("end_time")))) {
                    BaseWebViewFragment.openUrl(this.handler.activity.mContext,object.getString("activity_title"),object.getString("activity_url"));
                }
            }
        }

    }
}
