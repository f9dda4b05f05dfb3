/*
 * Runnable that fills the page header from the info response, reading values the callback already
 * stored on the fragment.
 */
package com.meltavex.mini.android.profile.oct;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

class UserGroupsFragmentMini$16$1 implements Runnable {
	private UserGroupsFragmentMini$16 outer;
	private JsonObject userInfo;
	private int albumsCount;

	UserGroupsFragmentMini$16$1(UserGroupsFragmentMini$16 outer,
			JsonObject userInfo, int albumsCount) {
		this.outer = outer;
		this.userInfo = userInfo;
		this.albumsCount = albumsCount;
	}

	@Override
	public void run() {
		// The name and head image are taken from the response only when the profile lacks them. An
		// empty name counts as missing, but an empty, non-null headUrl does not.
		if (outer.fragment.profile.user_name == null
				|| outer.fragment.profile.user_name.equals("")) {
			outer.fragment.profile.user_name = userInfo.getString("page_name");
			outer.fragment.nameText.setText(outer.fragment.profile.user_name);
		}

		if (outer.fragment.profile.headUrl == null) {
			outer.fragment.profile.headUrl = userInfo.getString("head_url");
			UserGroupsFragmentMini.loadHeadImage(outer.fragment.headImage,
					outer.fragment.profile.headUrl,
					Methods.dpToPx(100));
		}
		// Fan state is skipped on the user's own profile. pageIndex holds is_fan: 1 shows chat,
		// and any other value shows the follow-action button.
		if (outer.fragment.profile.uid != Variables.user_id) {
			if (outer.fragment.pageIndex == 1) {
				outer.fragment.profile.isFan = true;
				outer.fragment.iconTwo.setVisibility(View.VISIBLE);
				outer.fragment.chatButton.setVisibility(View.VISIBLE);
			} else {
				outer.fragment.profile.isFan = false;

				outer.fragment.followActionButton
						.setVisibility(View.VISIBLE);
				outer.fragment.iconTwo.setVisibility(View.VISIBLE);
			}
		}
		// scrollState holds fans_count, or -1 when absent, which hides the fans line; 0 still
		// shows as "0 fans".
		if (outer.fragment.scrollState != -1) {
			outer.fragment.ageText
			.setText(outer.fragment.scrollState
							+ "粉丝");
		} else {
			outer.fragment.ageText.setVisibility(View.GONE);
		}
		// sourceTag holds desc and is rendered as HTML; when empty, a placeholder saying the owner
		// wrote nothing is shown.
		if (!TextUtils.isEmpty(outer.fragment.sourceTag)) {
			outer.fragment.schoolText.setText(Html
					.fromHtml(outer.fragment.sourceTag));
		} else {
			outer.fragment.schoolText
					.setText(Html
							.fromHtml("这个主人很懒，什么都没有写…"));
		}
		// The album title includes the count only when it is positive.
		if (albumsCount > 0) {
			outer.fragment.countText
					.setText("主页的相册(" + albumsCount + ")");
		} else {
			outer.fragment.countText.setText("主页的相册");
		}		
	}
}
