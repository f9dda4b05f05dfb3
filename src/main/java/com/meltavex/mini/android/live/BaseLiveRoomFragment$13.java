/*
 * Handles a JSON response that configures live-room activity entries: it reads optional sections,
 * copies image and jump URLs into LiveActivityInfo objects held on the fragment, and posts
 * runnables through runOnUiThread to apply them. A null body does nothing. Each info object is
 * created lazily and then reused, so a later response overwrites its URLs instead of replacing the
 * object. Every non-null response ends by posting BaseLiveRoomFragment$13$4, whichever sections
 * were present.
 */
package com.meltavex.mini.android.live;

import android.text.TextUtils;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.live.model.LiveActivityInfo;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

class BaseLiveRoomFragment$13 extends INetResponseWrapper {

	final BaseLiveRoomFragment fragment;

	BaseLiveRoomFragment$13(BaseLiveRoomFragment baseLiveRoomFragment) {
		super();
		fragment = baseLiveRoomFragment;
	}

	@Override
	public final void onSuccessResponse(INetRequest inetrequest,
			JsonObject jsonobject) {
		if (jsonobject != null) {
			if (jsonobject.containsKey("carShowIcon")) {
				// A carShowIcon of 1 with a close button present posts BaseLiveRoomFragment$13$1
				// carrying the load options; any other value, for example 0, posts
				// BaseLiveRoomFragment$13$2 instead.
				if (jsonobject.getNum("carShowIcon") == 1L
						&& fragment.closeButton != null) {
					LoadOptions loadoptions = new LoadOptions();
					loadoptions.imageOnFail = 2131232770;
					fragment.runOnUiThread(new BaseLiveRoomFragment$13$1(this,
							loadoptions));
				} else {
					fragment.runOnUiThread(new BaseLiveRoomFragment$13$2(this));
				}
			}

			// Read only when roomInfo is missing or its roomType is 0; both URLs are written
			// before BaseLiveRoomFragment$13$3 is posted, so the runnable sees them.
			if ((fragment.roomInfo == null || fragment.roomInfo.roomType == 0)
					&& jsonobject.containsKey("chestNewLiveActivity")) {
				if (fragment.newTreasureBoxInfo == null) {
					fragment.newTreasureBoxInfo = new LiveActivityInfo();
				}

				JsonObject jsonobject1 = jsonobject
						.getJsonObject("chestNewLiveActivity");
				fragment.newTreasureBoxInfo.imageUrl = jsonobject1
						.getString("imgUrl");
				fragment.newTreasureBoxInfo.activityUrl = jsonobject1
						.getString("jumpUrl");
				fragment.liveActivity.runOnUiThread(new BaseLiveRoomFragment$13$3(this));
			}

			if (jsonobject.containsKey("liveDecorateInfo")) {
				if (fragment.activityInfo == null) {
					fragment.activityInfo = new LiveActivityInfo();
				}
				JsonObject jsonobject1 = jsonobject
						.getJsonObject("liveDecorateInfo");
				fragment.activityInfo.upImageUrl = jsonobject1
						.getString("upImgUrl");
				fragment.activityInfo.downImageUrl = jsonobject1
						.getString("downImgUrl");
			}
			
			// A non-empty top-level imgUrl wins over chestLiveActivity: because of the else, a
			// response carrying both fills activityInfo and leaves treasureBoxInfo untouched.
			if (!TextUtils.isEmpty(jsonobject.getString("imgUrl"))) {
				if (fragment.activityInfo == null) {
					fragment.activityInfo = new LiveActivityInfo();
				}
				jsonobject.getNum("id");
				fragment.activityInfo.imageUrl = jsonobject
						.getString("imgUrl");
				fragment.activityInfo.linkUrl = jsonobject
						.getString("jumpUrl");
				jsonobject.getNum("startTime");
				jsonobject.getNum("endTime");
			} else if (jsonobject.containsKey("chestLiveActivity")) {
				JsonObject jsonobject2 = jsonobject
						.getJsonObject("chestLiveActivity");
				if (fragment.treasureBoxInfo == null) {
					fragment.treasureBoxInfo = new LiveActivityInfo();
				}
				jsonobject2.getNum("id");
				fragment.treasureBoxInfo.imageUrl = jsonobject2
						.getString("imgUrl");
				fragment.treasureBoxInfo.linkUrl = jsonobject2
						.getString("jumpUrl");
				jsonobject2.getNum("startTime");
				jsonobject2.getNum("endTime");
			}
			fragment.liveActivity.runOnUiThread(new BaseLiveRoomFragment$13$4(this));
		}
	}
}
