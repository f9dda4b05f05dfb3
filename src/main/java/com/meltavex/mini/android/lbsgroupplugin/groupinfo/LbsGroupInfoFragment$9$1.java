/*
 * Network callback for the fan-group join request. When Methods.noError accepts the request and
 * response, it refreshes the owning fragment's info. On an error, nothing further happens here.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

    class LbsGroupInfoFragment$9$1 implements INetResponse {
        private LbsGroupInfoFragment$9 outer;

        LbsGroupInfoFragment$9$1(LbsGroupInfoFragment$9 clickListener) {
            this.outer = clickListener;
        }

        @Override
        public final void onResponse(INetRequest request,
                JsonValue jsonValue) {
            if (Methods.noError(request, (JsonObject) jsonValue)) {
                LbsGroupInfoFragment.refreshInfo(outer.fragment, true);
            }
        }
    }
