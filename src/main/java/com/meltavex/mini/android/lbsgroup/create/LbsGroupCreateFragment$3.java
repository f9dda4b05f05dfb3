/*
 * Callback for the create-group request. A JSON object reply without error hands the result to
 * $3$1, and an object with a general error toasts a string resource. A reply that is not an object
 * toasts a different string resource. In every case it then posts $3$2 to re-enable the confirm
 * button and drop the progress bar.
 */
package com.meltavex.mini.android.lbsgroup.create;

import android.content.res.Resources;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LbsGroupCreateFragment$3 implements INetResponse {
    final LbsGroupCreateFragment fragment;

    LbsGroupCreateFragment$3(LbsGroupCreateFragment lbsGroupCreateFragment) {
        this.fragment = lbsGroupCreateFragment;
    }


    @Override // com.meltavex.mini.net.INetResponse
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(request, jsonObject)) {
                RenrenApplication.getApplicationHandler().post(new LbsGroupCreateFragment$3$1(this, jsonObject));
            } else if (Methods.isGeneralError(jsonObject)) {
                // This is reached only for error replies that isGeneralError accepts; other error
                // replies show no toast here.
                Resources resources = this.fragment.getResources();
                Methods.showToast(resources.getString(2131756355), false);
            }
        } else {
            Resources resources2 = this.fragment.getResources();
            Methods.showToast(resources2.getString(2131757311), false);
        }
        RenrenApplication.getApplicationHandler().post(new LbsGroupCreateFragment$3$2(this));
    }
}
