/*
 * Click handler for a card's follow button. It holds the control, the slot, the card's model and
 * the button TextView, which the nested callback and runnables read once the relation change
 * returns.
 */
package com.meltavex.mini.android.profile.sub;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.profile.ProfileRecommendFriendDataModel;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.VarComponent;

class ProfileRecommendFriendViewControl$5 implements View.OnClickListener {
    final ProfileRecommendFriendViewControl control;
    final int slotIndex;
    final ProfileRecommendFriendDataModel model;
    final TextView view;

    ProfileRecommendFriendViewControl$5(ProfileRecommendFriendViewControl profileRecommendFriendViewControl, ProfileRecommendFriendDataModel profileRecommendFriendDataModel, TextView textView, int i) {
        this.control = profileRecommendFriendViewControl;
        this.model = profileRecommendFriendDataModel;
        this.view = textView;
        this.slotIndex = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view2) {
        // Clicks during a row animation are dropped. The call passes the model's user id, false as
        // the third argument and a fixed source tag. The outcome arrives in
        // ProfileRecommendFriendViewControl$5$1.
        if (!control.viewHolder.animating) {
            RelationUtils.changeRelation(VarComponent.getFallbackActivity(), this.model.userId, false, new ProfileRecommendFriendViewControl$5$1(this), "3G_ANDROID_PROFILERECOMMEND");
        }
    }
}
