/*
 * Reply handler for saveDynamicBarCode requests. When built with saveRequested true, a failed
 * reply has its error_msg toasted and BaseBarCodeFragment$9$1 is posted to the UI thread.
 */
package com.meltavex.mini.android.barcode;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseBarCodeFragment$9 implements INetResponse {
    private boolean saveRequested;
    private BaseBarCodeFragment fragment;

    BaseBarCodeFragment$9(final BaseBarCodeFragment fragment, final boolean saveRequested) {
        this.fragment = fragment;
        this.saveRequested = saveRequested;
    }

    @Override
    public final void onResponse(final INetRequest inetRequest, final JsonValue jsonValue) {
        final StringBuilder sb = new StringBuilder("saveDynamicBarCode response = ");
        sb.append(jsonValue.toJsonString());
        // Both callers in this fragment pass false, so their replies stop here.
        if (!this.saveRequested) {
            return;
        }
        if (jsonValue instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject) jsonValue;
            // Non-object replies and successful replies produce nothing.
            if (!Methods.noError(inetRequest, jsonObject)) {
                Methods.showToast(jsonObject.getString("error_msg"), true);
                this.fragment.runOnUiThread(new BaseBarCodeFragment$9$1(this));
            }
        }
    }
}
