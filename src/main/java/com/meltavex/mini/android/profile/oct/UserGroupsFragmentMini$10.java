/*
 * Click handler for the profile head image. On the signed-in user's own profile it asks the host
 * activity for action 5 and runs the own-head-click follow-up. On anyone else's profile it opens
 * the image viewer for the head picture.
 */
package com.meltavex.mini.android.profile.oct;

import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.chat.ChatImageViewActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

class UserGroupsFragmentMini$10 implements View.OnClickListener {

	private UserGroupsFragmentMini fragment;

	UserGroupsFragmentMini$10(UserGroupsFragmentMini userGroupsFragmentMini) {
		fragment = userGroupsFragmentMini;
	}

	@Override
	public void onClick(View v) {
		if (fragment.profile.uid == Variables.user_id) {
			fragment.getHostActivity().performAction(5, "");
			Methods.afterOwnHeadClick();
		} else {
			// No viewer opens when headUrl is empty.
			if (!TextUtils.isEmpty(fragment.profile.headUrl)) {
				// largeUrl is preferred as the full image; without it the head URL serves as both
				// the thumbnail and the full image.
				if (!TextUtils.isEmpty(fragment.profile.largeUrl)) {
					ChatImageViewActivity.showImage(fragment.getHostActivity(),
							fragment.profile.headUrl, fragment.profile.largeUrl, true);
				} else {
					ChatImageViewActivity.showImage(fragment.getHostActivity(),
							fragment.profile.headUrl, fragment.profile.headUrl,
							true);
				}
			}
		}
	}
}
