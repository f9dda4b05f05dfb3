/*
 * Reply handler for the delete-friend request started from the confirmation dialog. On success it
 * toasts, posts message 3 to reset the model and menu, and removes the user from the local friends
 * store. Finally it swaps the fragment's buttons on the UI thread through
 * ProfileDetailMenuHelper$16$1.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileDetailMenuHelper$16 implements INetResponse {
    /**
     * Kept non-private so ProfileDetailMenuHelper$16$1 can reach the fragment through it.
     */
    final ProfileDetailMenuHelper helper;

    ProfileDetailMenuHelper$16(ProfileDetailMenuHelper profileDetailMenuHelper) {
        this.helper = profileDetailMenuHelper;
    }

    @Override
    public final void response(INetRequest iNetRequest, JsonValue jsonValue) {
        if (jsonValue != null && (jsonValue instanceof JsonObject)) {
            JsonObject obj = (JsonObject) jsonValue;
            // A session error skips every branch below and falls through to the handling at the
            // end of the method.
            if (ServiceProvider.noSessionError(obj)) {
                if (Methods.checkResponse(iNetRequest, obj)) {
                    if (obj.getNum("result") == 1) {
                        Methods.showToast(this.helper.getString(R.string.profile_delete_friend_success), false);
                        this.helper.mHandler.sendEmptyMessage(3);
                        // A missing friends DAO is ignored. The UI update still runs, but the
                        // local cache keeps the entry.
                        try {
                            ((FriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS)).deleteByUid(this.helper.activity, this.helper.profileModel.uid);
                        } catch (NotFoundDAOException e) {
                        }
                        // Button changes are posted to the fragment's UI thread because network
                        // replies may arrive on another thread.
                        this.helper.userGroupsFragment.runOnUiThread(new ProfileDetailMenuHelper$16$1(this));
                        return;
                    }
                    // Any other result shows the failure text.
                    Methods.showToast("删除好友失败", false);
                    return;
                } else if (obj != null) {
                    String errMsg = obj.getString("error_msg");
                    if (errMsg != null) {
                        Methods.showToast(errMsg, false);
                        return;
                    } else if (!TextUtils.isEmpty("删除好友失败")) {
                        Methods.showToast("删除好友失败", false);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // Reached only when the session check fails. Message 9 goes to the handler's default
            // branch.
            this.helper.activity.handleSessionError(obj);
            this.helper.mHandler.sendEmptyMessage(9);
        }
    }
}
