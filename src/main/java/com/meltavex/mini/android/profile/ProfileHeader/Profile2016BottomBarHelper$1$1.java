/*
 * Runnable that opens a screen for the profile's user after a server check: the chat screen if
 * chatting was allowed, otherwise the greeting screen.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.GreetFragment;
import com.meltavex.mobile.android.network.talk.db.MessageSource;

class Profile2016BottomBarHelper$1$1 implements Runnable {
	private Profile2016BottomBarHelper$1  outer;
	private boolean isChat;
	Profile2016BottomBarHelper$1$1(Profile2016BottomBarHelper$1 outer,boolean isChat){
		  this.outer = outer;
		  this.isChat = isChat;
	}
	@Override
	public void run() {
	    if (isChat) {
	        // Both branches read activity and profileModel through two outer hops: first this
	        // reply handler, then the helper it belongs to.
	        ChatContentFragment.show(outer.outer.activity,
	        		outer.outer.profileModel.uid, outer.outer.profileModel.user_name,
	                MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
	    } else {
	        GreetFragment.show(outer.outer.activity, outer.outer.profileModel.uid);
	    }
	}
}
