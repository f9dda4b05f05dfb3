/*
 * Runs on the application handler with the blacklist reply captured by ProfileDetailMenuHelper$17.
 * On result 1 it applies the blacklist outcome.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.FriendsDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

class ProfileDetailMenuHelper$17$1 implements Runnable {
    private ProfileDetailMenuHelper$17 owner;
    private INetRequest request;
    private JsonObject response;

    ProfileDetailMenuHelper$17$1(ProfileDetailMenuHelper$17 owner, INetRequest request, JsonObject response) {
        this.owner = owner;
        this.request = request;
        this.response = response;
    }

    @Override
    public void run() {
        // Skipped when the fragment is gone or checkResponse rejects the reply. No toast is shown
        // in either case.
        if (this.owner.helper.userGroupsFragment != null && Methods.checkResponse(this.request, this.response)) {
            if (this.response.getNum("result") == 1) {
                // Removes the user from the local friends store. A missing DAO only prints its
                // stack trace, and the model update continues.
                try {
                    ((FriendsDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.FRIENDS)).deleteByUid(this.owner.helper.activity, this.owner.helper.profileModel.uid);
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
                // -1 equals Activity.RESULT_OK, so whatever started this activity receives an OK
                // result.
                this.owner.helper.activity.setResult(-1);
                this.owner.helper.profileModel.isSpecialFollow = false;
                this.owner.helper.profileModel.isFriend = false;
                // blacklistState 1 together with relationType 3 fails the blacklistState == 0
                // check in updateProfile, so the rebuilt menu holds only "view details".
                this.owner.helper.profileModel.blacklistState = 1;
                this.owner.helper.profileModel.relationType = 3;
                this.owner.helper.updateProfile(this.owner.helper.profileModel);
                this.owner.helper.adapter.notifyDataSetChanged();
                Methods.showToast(this.owner.helper.getString(R.string.profile_move_out_blacklist_success), false);
                return;
            }
            // Any result other than 1 shows the failure string resource and leaves the model
            // unchanged.
            Methods.showToast(this.owner.helper.getString(R.string.profile_move_out_blacklist_failed), false);
        }
    }
}
