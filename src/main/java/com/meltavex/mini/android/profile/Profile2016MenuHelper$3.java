/*
 * Relation callback for a plain follow. On success it stores the status reported by the relation
 * call and refreshes the header. When that status is a one-way follow it also adds one to the
 * model's fan count, for example 120 becomes 121. Any other status leaves the count unchanged.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class Profile2016MenuHelper$3 implements IRelationCallback {
    private Profile2016MenuHelper helper;

    Profile2016MenuHelper$3(Profile2016MenuHelper profile2016MenuHelper) {
        this.helper = profile2016MenuHelper;
    }

    @Override
    public final void onRelationResult(boolean isSuccess, RelationStatus status, JsonObject jsonObject) {
        if (isSuccess) {
            this.helper.profileFragment.relationStatus = status;
            this.helper.profileFragment.titleBarHelper.updateRelationView();
            if (this.helper.profileFragment.relationStatus == RelationStatus.SINGLE_WATCH) {
                ProfileModel profileModel = this.helper.profileFragment.profileModel;
                profileModel.fansCount++;
            }
        }
    }
}
