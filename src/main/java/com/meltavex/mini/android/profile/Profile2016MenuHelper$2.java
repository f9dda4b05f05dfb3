/*
 * Relation callback for following back. On success it sets the fragment's relation to mutual and
 * updates the header relation view. On failure it changes nothing, and it never reads the status
 * it is given.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class Profile2016MenuHelper$2 implements IRelationCallback {
    private Profile2016MenuHelper helper;

    Profile2016MenuHelper$2(Profile2016MenuHelper profile2016MenuHelper) {
        this.helper = profile2016MenuHelper;
    }

    @Override
    public final void onRelationResult(boolean isSuccess, RelationStatus status, JsonObject jsonObject) {
        if (isSuccess) {
            this.helper.profileFragment.relationStatus = RelationStatus.DOUBLE_WATCH;
            this.helper.profileFragment.titleBarHelper.updateRelationView();
        }
    }
}
