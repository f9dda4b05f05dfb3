/*
 * Handles the profile request's response. On success it parses the JSON into the fragment's
 * profile model, caches the raw JSON keyed by the signed-in user's id, and notifies the view stub
 * and the fragment. It then copies the first live-VIP entry and the gift-ticket flags into
 * fragment fields and posts $9$1 to redraw them on the UI thread. On an error it starts a
 * $GetProfileCacheTask to show the last cached profile instead.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class UserGroupsFragment2015$9 implements INetResponse {
	final UserGroupsFragment2015 fragment;

	UserGroupsFragment2015$9(UserGroupsFragment2015 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(INetRequest request, JsonValue response) {
		// The cast expects a JSON object; any other JsonValue type throws ClassCastException here.
		JsonObject jsonObject = (JsonObject) response;


		if(Methods.noError(request, jsonObject)) {
			ProfileDataHelper.getInstance().parseModel(jsonObject, this.fragment.profileModel);
			// The guest flag is copied to the global only after parseModel has filled the model.
			Variables.isGuestMode = this.fragment.profileModel.isGuestMode;
			// 获取到资料内容后再考虑缓存
			JasonFileUtil.saveJsonWithSuffix(JasonFileUtil$JASONCACHETYPE.PROFILE, String.valueOf(Variables.user_id), jsonObject);
			this.fragment.viewStubUtils.notifyDataLoaded();
			this.fragment.onProfileLoaded(jsonObject);
			// Only the first entry of liveVipInfoList is used. A missing or empty list ends
			// handling here, so pendingCount, the logo and the bubble fields keep their earlier
			// values and no UI refresh is posted.
			JsonArray liveVipInfoList = jsonObject.getJsonArray("liveVipInfoList");
			JsonObject vipInfo = null;
			if(liveVipInfoList != null && liveVipInfoList.size() > 0) {
				vipInfo = (JsonObject) liveVipInfoList.get(0);
			}

			if(vipInfo == null) {
				return;
			}

			// liveVipState is stored both in pendingCount, which chooses the label in $9$1, and in
			// the model.
			this.fragment.pendingCount = (int) vipInfo.getNum("liveVipState");
			this.fragment.profileModel.liveVipState = this.fragment.pendingCount;
			this.fragment.profileModel.liveVipLogo = vipInfo.getString("liveVipTabLogo");
			// newLogo, when present, overrides liveVipTabLogo.
			if(vipInfo.containsKey("newLogo")) {
				this.fragment.profileModel.liveVipLogo = vipInfo.getString("newLogo");
			}

			JsonObject jo = jsonObject.getJsonObject("hasNewGiftTicket");
			// Without a hasNewGiftTicket object, the previous redBubbleType and redBubbleId stay
			// in place. Missing keys inside it default to 0, which hides the bubble.
			if(jo != null){
				this.fragment.redBubbleType = (int)jo.getNumOrDefault("hasNewGift",0L);
				this.fragment.redBubbleId = jo.getNumOrDefault("newGiftTicketId",0L);
			} 

			// The stored gift-ticket value is read here and handed to the runnable for comparison
			// with redBubbleId.
			final long newGiftTicketTime = RedBubbleUtil.getNewGiftTicketTime();
			this.fragment.runOnUiThread(new UserGroupsFragment2015$9$1(this, newGiftTicketTime));
		} else {
			 // 加载缓存数据
		    if (fragment.profileCacheTask != null) {
		    	// Any earlier cache task is cancelled and dropped first, so a stale load does not
		    	// deliver after the new one.
		    	fragment.profileCacheTask.cancel(true);
		    	fragment.profileCacheTask = null;
		    }
		    fragment.profileCacheTask = new  UserGroupsFragment2015$GetProfileCacheTask(fragment, (byte) 0);
		    // The cache is read for Variables.user_id, the same key the success branch saves
		    // under.
		    fragment.profileCacheTask.execute(new Long[]{Variables.user_id});
		}




	}
}
