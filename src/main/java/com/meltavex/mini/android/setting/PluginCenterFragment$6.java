/*
 * Response handler for the toggle request sent by requestSimiToggle. It closes the shared loading
 * dialog before anything else. Only a JsonObject that passes Methods.noError and holds "result"
 * equal to 1 counts as success, and then the flip is posted to the fragment's handler. A null or
 * non-object value, an error, or any other result goes to showToggleFailureFor, which restores the
 * switch and shows a toast.
 */
package com.meltavex.mini.android.setting;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PluginCenterFragment$6 implements INetResponse {
    
    final PluginCenterFragment outerFragment;
    
    PluginCenterFragment$6(PluginCenterFragment fragment) {
        this.outerFragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request,
            JsonValue value) {
        PluginCenterFragment.closeLoadingDialog();
        if ((value != null)
                && ((value instanceof JsonObject))) {
            JsonObject jsonObject = (JsonObject) value;
            if (!Methods.noError(request,
                    jsonObject, false)) {
                PluginCenterFragment.showToggleFailureFor(this.outerFragment);
                return;
            }
            if ((jsonObject.containsKey("result"))
                    && (jsonObject.getLong("result") == 1L)) {
                this.outerFragment.mHandler.postDelayed(new PluginCenterFragment$6$1(this), 0L);
                return;
            }
        }
        PluginCenterFragment.showToggleFailureFor(this.outerFragment);
    }
}
