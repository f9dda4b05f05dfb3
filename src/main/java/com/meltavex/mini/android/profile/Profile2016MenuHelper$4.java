/*
 * Relation callback for cancelling a follow. On success it stores the returned status, refreshes
 * the header relation view and then redraws the whole fragment. On failure the screen stays as it
 * was.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonObject;

class Profile2016MenuHelper$4 implements IRelationCallback {
    private Profile2016MenuHelper helper;

    Profile2016MenuHelper$4(Profile2016MenuHelper profile2016MenuHelper) {
        this.helper = profile2016MenuHelper;
    }

    @Override
    public final void onRelationResult(boolean isSuccess, RelationStatus status, JsonObject jsonObject) {
        if (isSuccess) {
            this.helper.profileFragment.relationStatus = status;
            this.helper.profileFragment.titleBarHelper.updateRelationView();
            this.helper.profileFragment.refreshView();
        }
    }
}
