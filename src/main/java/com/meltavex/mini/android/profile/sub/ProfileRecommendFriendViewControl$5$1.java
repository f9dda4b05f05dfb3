/*
 * Callback for a follow request started from a card. On success it stores the new status on the
 * card's model, then refreshes the action button on the UI thread. One second later it replaces or
 * releases the card's slot. A failed result changes nothing.
 */
package com.meltavex.mini.android.profile.sub;

import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.utils.json.JsonObject;

class ProfileRecommendFriendViewControl$5$1 implements IRelationCallback {
    final ProfileRecommendFriendViewControl$5 clickListener;

    ProfileRecommendFriendViewControl$5$1(ProfileRecommendFriendViewControl$5 clickListener) {
        this.clickListener = clickListener;
    }

    @Override // com.meltavex.mini.android.relation.IRelationCallback
    public final void onRelationResult(boolean z, RelationStatus relationStatus, JsonObject jsonObject) {
        if (z) {
            // Stored on the model so that any later bindCard of this model shows the new status.
            this.clickListener.model.relationStatus = relationStatus;
            VarComponent.getFallbackActivity().runOnUiThread(new ProfileRecommendFriendViewControl$5$1$1(this, relationStatus));
            VarComponent.getFallbackActivity().getUiHandler().postDelayed(new ProfileRecommendFriendViewControl$5$1$2(this), 1000);
        }
    }
}
