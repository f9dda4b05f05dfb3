/*
 * Network callback for the tag video request. A JSON object that passes the error check goes to
 * parseResponse. Whether or not the check passed, it then dismisses the progress bar and schedules
 * a list refresh.
 */
package com.meltavex.mini.android.video.tag;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ShortVideoTagFragment$TagInfoResponse implements INetResponse {
        private ShortVideoTagFragment fragment;
        ShortVideoTagFragment$TagInfoResponse(ShortVideoTagFragment fragment){
            this.fragment = fragment;
        }
        @Override
        public final void onResponse(INetRequest request, JsonValue response) {
            JsonObject jsonObject = (JsonObject)response;
            // When the error check fails, videoList and the paging flags stay as they were, and
            // the refresh below still ends the loading indicators.
            if (Methods.noError(request, jsonObject)) {
                fragment.parseResponse(jsonObject);
            }
            fragment.loadIfAttached();

            fragment.refreshListUi();
        }

    }
