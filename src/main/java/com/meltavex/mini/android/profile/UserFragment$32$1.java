/*
 * Updates the visitor section on the UI thread from a parsed visitor list. An empty list or a
 * failed response hides the shared-friends container, unless the visitor adapter already has
 * items. A non-empty list fills the adapter, updates the visitor count and its labels, and caches
 * the JSON on the user's own profile.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

class UserFragment$32$1 implements Runnable {
	private UserFragment$32 owner;
	private ArrayList list;
	private INetRequest request;
	private JsonObject jsonObject;

	UserFragment$32$1(UserFragment$32 o, ArrayList list,
			INetRequest request, JsonObject jsonObject) {
		owner = o;
		this.list = list;
		this.request = request;
		this.jsonObject = jsonObject;
	}

	public void run() {
		final int SIZE = list.size();
		if (Methods.checkResponse(request, jsonObject)) {
			// The count from the server replaces visitorCount only when it is positive; zero or a
			// negative value keeps the previous count.
			int count = (int) jsonObject.getNum("count");
			if (SIZE == 0) {
				if (owner.owner.visitorAdapter != null
						&& owner.owner.visitorAdapter
								.getCount() > 0) {
				} else {
					owner.owner.sharedFriendsContainer
							.setVisibility(View.GONE);
				}

			} else {
				owner.owner.visitorAdapter.setItems(list);
				if (count > 0) {
					owner.owner.profileModel.visitorCount = count;
				}
				if (SIZE > 0) {
					// The label is a text prefix followed by the count in parentheses, for example
					// a count of 12 gives the prefix and then "(12)".
					owner.owner.sharedFriendsCountText.setText("最近来访("
							+ owner.owner.profileModel.visitorCount + ")");
					owner.owner.visitorAdapter
							.setCount(owner.owner.profileModel.visitorCount);
					// The extra label is updated only on another user's profile and only after the
					// first load.
					if (!owner.owner.isOwnProfile && !owner.owner.isFirstLoad) {

						owner.owner.visitText.setText("最近来访"
								+ Profile2015Util.formatCount(owner.owner.profileModel.visitorCount));
					}
					
					if(owner.owner.isOwnProfile){
					/*cache  request data */
							JasonFileUtil.saveCache(JasonFileUtil$JASONCACHETYPE.PROFILE_VISITOR, String.valueOf(owner.owner.profileModel.uid),jsonObject);
				}
				
				}
			}
		} else {
			if (owner.owner.visitorAdapter != null
					&& owner.owner.visitorAdapter.getCount() > 0) {
			} else {
				owner.owner.sharedFriendsContainer
						.setVisibility(View.GONE);
			}
		}
	}
}
