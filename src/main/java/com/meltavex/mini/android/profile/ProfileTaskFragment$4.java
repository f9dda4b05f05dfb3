/*
 * Callback for the sign-info request. It stores signDay and the today flag on the fragment and
 * marks the current week's signed days in signedDays, which the sign dialog later displays.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileTaskFragment$4 implements INetResponse {
    private ProfileTaskFragment fragment;

    ProfileTaskFragment$4(final ProfileTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final INetRequest request,
                                 final JsonValue response) {
        final JsonObject jsonObject = (JsonObject) response;
        if (!Methods.noError(request, jsonObject)) {
            return;
        }
        fragment.signDay = (int) jsonObject.getNum("signDay");
        fragment.signedToday = (int) jsonObject.getNum("result");
        // When signDay is a multiple of 7 and today is not yet signed, the array is left exactly
        // as it is.
        if (fragment.signDay % 7 == 0 && fragment.signedToday == 0) {// 跨周
            return;
        }
        // 标记本周已签到的天数
        int thisWeek = (fragment.signDay - 1) % 7;
        // signDay 9 gives (9 - 1) % 7 = 1 and marks slots 0 and 1; signDay 7 marks all seven;
        // signDay 0 gives -1 in Java and marks none. This loop only sets slots and never clears
        // them.
        for (int i = 0; i <= thisWeek; i++) {
            fragment.signedDays[i] = 1;
        }
    }
}
