/*
 * Reply handler for the comment that handler message 0 submits through saveUserComment. It marks
 * the publisher as sent and then sorts the reply into one of four cases: session error, server
 * error, result error, or a plain result that decides between a success and a failure toast.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.publisher.InputPublisherFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileDetailMenuHelper$18 implements INetResponse {
    /**
     * Derived from ProfileDetailMenuHelper's assertion status, so the check below runs only when
     * assertions are enabled for that class.
     */
    private static final boolean assertionsDisabled = (!ProfileDetailMenuHelper.class.desiredAssertionStatus());
    private ProfileDetailMenuHelper helper;

    ProfileDetailMenuHelper$18(ProfileDetailMenuHelper profileDetailMenuHelper) {
        this.helper = profileDetailMenuHelper;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        // Called before any check, so it runs for every reply, including error replies.
        InputPublisherFragment.markSentFlagOther();
        if (!assertionsDisabled && !(jsonValue instanceof JsonObject)) {
            throw new AssertionError();
        }
        JsonObject jsonObj = (JsonObject) jsonValue;
        String str;
        // This branch runs when a session error exists but there is neither a server nor a result
        // error. It posts message 9 and lets the fragment's host activity handle the session.
        if (!ServiceProvider.noSessionError(jsonObj) && ServiceProvider.noServerError(jsonObj)
                && ServiceProvider.noResultError(jsonObj)) {
            this.helper.mHandler.sendEmptyMessage(9);
            this.helper.userGroupsFragment.getHostActivity().handleSessionError(jsonObj);
        } else if (!ServiceProvider.noServerError(jsonObj)) {
            Methods.showToast(ServiceProvider.getErrorMessage(jsonObj), false);
        } else if (!ServiceProvider.noResultError(jsonObj)) {
            str = ServiceProvider.getErrorMessage(jsonObj);
            if (str != null) {
                Methods.showToast(str, false);
            }
        } else {
            boolean isShow;
            // A result of 1 selects the leave-comment success string. Any other value selects the
            // failure string.
            if (jsonObj.getNum("result") == 1) {
                isShow = true;
            } else {
                isShow = false;
            }
            if (isShow) {
                str = this.helper.getString(R.string.profile_guest_leave_success);
            } else {
                str = this.helper.getString(R.string.user_root_support_failed);
            }
            Methods.showToast(str, false);
            // markFinishMySelf is reached on both the success and the failure toast in this
            // branch, but on none of the error branches.
            InputPublisherFragment.markFinishMySelf();
        }
    }
}
