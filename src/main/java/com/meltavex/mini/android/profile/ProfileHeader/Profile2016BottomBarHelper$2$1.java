/*
 * Runs on the UI thread after a gift check: it opens the secret gift screen for the profile's
 * user, or shows a fixed toast when sending is not allowed.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import com.meltavex.mini.android.gift.ui.SecretGiftFragment;
import com.meltavex.mini.android.utils.Methods;

class Profile2016BottomBarHelper$2$1 implements Runnable {
	 private Profile2016BottomBarHelper$2 outer;
	 private boolean hasGift;
	 
	 Profile2016BottomBarHelper$2$1(Profile2016BottomBarHelper$2 out,boolean hasGift){
		 outer = out;
		 this.hasGift = hasGift;
	 }
	 
	@Override
	public void run() {
	    if (hasGift) {
	        SecretGiftFragment.launch(outer.outer.activity,
	        		outer.outer.profileModel.uid, outer.outer.profileModel.user_name,
	                1);
	    } else {
	        Methods.showToast("暂时无法给对方送礼物哦~", false);
	    }
	}
}
