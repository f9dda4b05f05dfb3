/*
 * Reply handler for the DIY result request made by requestBarCode. It drops the reply once the
 * fragment has no host activity and toasts server errors. Otherwise it takes the first url of the
 * returned array and loads it through downloadBarCode. When built with saveToDisk set, it also
 * submits that url to saveDynamicBarCode with the stored id and type.
 */
package com.meltavex.mini.android.barcode;

import android.text.TextUtils;

import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class BaseBarCodeFragment$8 implements INetResponse {
    final BaseBarCodeFragment fragment;
    private int barCodeType;
    private boolean saveToDisk;
    private long barCodeId;

    BaseBarCodeFragment$8(final BaseBarCodeFragment fragment, final boolean saveToDisk, final long barCodeId, final int barCodeType) {
        this.fragment = fragment;
        this.saveToDisk = saveToDisk;
        this.barCodeId = barCodeId;
        this.barCodeType = barCodeType;
    }

    @Override
    public final void onResponse(final INetRequest inetRequest, final JsonValue jsonValue) {
        final StringBuilder sb = new StringBuilder("getDIYResultUrl response = ");
        sb.append(jsonValue.toJsonString());
        // Without a host activity the reply is dropped before any field, toast or UI post is
        // touched.
        if (this.fragment.getHostActivity() == null) {
            return;
        }
        if (jsonValue instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject) jsonValue;
            if (!Methods.noError(inetRequest, jsonObject)) {
                // imageLoaded is set on error too, so the fragment leaves its loading state.
                this.fragment.imageLoaded = true;
                Methods.showToast(jsonObject.getString("error_msg"), true);
                this.fragment.runOnUiThread(new BaseBarCodeFragment$8$2(this));
                return;
            }
            final JsonArray urls = jsonObject.getJsonArray("dynamic_two_div_code_url");
            if (urls != null) {
                // Only index 0 is used; any further urls in the array are ignored.
                final String string = urls.getValue(0).toString();
                if (string != null) {
                    this.fragment.hasDynamicUrl = true;
                    this.fragment.runOnUiThread(new BaseBarCodeFragment$8$1(this, string));
                    if (this.saveToDisk) {
                        new StringBuilder("saveDynamicBarCode id = ").append(this.barCodeId);
                        new StringBuilder(" url = ").append(string);
                        new StringBuilder(" type = ").append(this.barCodeType);
                        if (!TextUtils.isEmpty((CharSequence) string)) {
                            // The BaseBarCodeFragment$9 gets false, so it returns before
                            // inspecting this save's reply.
                            ServiceProvider.saveDynamicBarCode(new BaseBarCodeFragment$9(this.fragment, false), this.barCodeId, string, this.barCodeType, false);
                        }
                    }
                }
            }
        }
    }
}
