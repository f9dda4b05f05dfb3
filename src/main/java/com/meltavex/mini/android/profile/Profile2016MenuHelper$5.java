/*
 * Relation callback for removing the user from the fan list. On success it stores the returned
 * status and refreshes the header. It then lowers the model's fan count by one whatever the new
 * status is, for example 120 becomes 119.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class Profile2016MenuHelper$5 implements IRelationCallback {
    private Profile2016MenuHelper helper;

    Profile2016MenuHelper$5(Profile2016MenuHelper profile2016MenuHelper) {
        this.helper = profile2016MenuHelper;
    }

    @Override
    public final void onRelationResult(boolean isSuccess, RelationStatus status, JsonObject jsonObject) {
        if (isSuccess) {
            this.helper.profileFragment.relationStatus = status;
            this.helper.profileFragment.titleBarHelper.updateRelationView();
            ProfileModel profileModel = this.helper.profileFragment.profileModel;
            profileModel.fansCount--;
        }
    }
}
