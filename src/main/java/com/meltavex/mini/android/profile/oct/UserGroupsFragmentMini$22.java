/*
 * Receives the reply to the fragment's follow-state request. Anything that is not a JSON object is
 * dropped, and server errors go to the activity's handleError. Any other reply is posted to the
 * application handler as a UserGroupsFragmentMini$22$1, which reads this object's fields to update
 * the views.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragmentMini$22 implements INetResponse
{
    final UserGroupsFragmentMini fragment;
    final String successIndicator;
    final int type;
    final String failureIndicator;
    
    /**
     * The int n is stored as type. UserGroupsFragmentMini$22$1 treats 0 and non-zero values as the
     * two opposite follow actions.
     */
    UserGroupsFragmentMini$22(final UserGroupsFragmentMini fragment, final String successIndicator, final int n, final String failureIndicator) {
        this.fragment = fragment;
        this.successIndicator = successIndicator;
        this.type = n;
        this.failureIndicator = failureIndicator;
    }
    
    @Override
    public final void response(final INetRequest netRequest, final JsonValue jsonValue) {
        if (jsonValue == null || !(jsonValue instanceof JsonObject)) {
            return;
        }
        final JsonObject jsonObject = (JsonObject)jsonValue;
        if (!ServiceProvider.noError(jsonObject)) {
            this.fragment.getBaseActivity().handleError(jsonObject);
            return;
        }
        // Errors are handled here, before posting, so the runnable only sees replies that
        // ServiceProvider.noError accepted.
        RenrenApplication.getApplicationHandler().post(new UserGroupsFragmentMini$22$1(this, netRequest, jsonObject));
    }
}
