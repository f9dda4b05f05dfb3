/*
 * Click handler for a row's action button. It reads the button's current text. The chat label
 * opens a single chat with the row's user. Any other text sends a follow request only when the
 * user's status is NO_WATCH; other statuses ignore the tap.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.friends.nearby.data.NearbyUserData;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class NearbyUsersFragment$NearbyUserListAdapter$1 implements View.OnClickListener {
    final NearbyUsersFragment$NearbyUserListAdapter adapter;
    final NearbyUsersFragment$NearbyUserItemHolder holder;
    final NearbyUserData user;

    NearbyUsersFragment$NearbyUserListAdapter$1(NearbyUsersFragment$NearbyUserListAdapter adapter,
    		NearbyUsersFragment$NearbyUserItemHolder holder, NearbyUserData user) {
    	this.adapter = adapter;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
    	// The choice rests on the label last written to the button, not on the stored relation
    	// status.
    	if (this.holder.actionButton.getText().equals("聊天")) {
    		ChatContentFragment.startChatActivity(this.adapter.fragment.getHostActivity(), this.user.id, this.user.name, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
    	} else {
    		switch (this.user.relationStatus) {
    		case NO_WATCH:
    			// The callback gets this listener so it can update the same user object when the
    			// request succeeds.
    			RelationUtils.requestFollow(this.adapter.fragment.getHostActivity(), this.user.id, true,
    					new NearbyUsersFragment$NearbyUserListAdapter$1$1(this), "3G_ANDROID_NEARBYUSER");
    			break;
    		default:
    		}
    	}
    }
}
