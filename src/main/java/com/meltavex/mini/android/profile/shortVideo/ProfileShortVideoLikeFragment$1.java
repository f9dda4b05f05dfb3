/*
 * Handles the server reply for one page of short videos. On error it only schedules the two UI
 * updates. Otherwise it stores the total count, clears the fragment's lists on a refresh, appends
 * new models while skipping ids already held, and then schedules the same updates. The fragment's
 * videos, videoIds, totalCount and isRefresh are shared state: they are written here and read by
 * the posted runnables.
 */
package com.meltavex.mini.android.profile.shortVideo;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class ProfileShortVideoLikeFragment$1 implements  INetResponse
{

	private ProfileShortVideoLikeFragment fragment;
	
	
	
	
	ProfileShortVideoLikeFragment$1(
			ProfileShortVideoLikeFragment fragment) {
		super();
		this.fragment = fragment;
	}




	@Override
	public final void onResponse(INetRequest request, JsonValue jsonValue) {
		
		JsonObject result = (JsonObject) jsonValue;
		// Errors still post both runnables, so the refresh and load-more indicators are finished
		// and the footer reflects the unchanged list.
		if (!Methods.noError(request, result)) {
			// 网络请求出错或则断开连接
				RenrenApplication.getApplicationHandler().post(new ProfileShortVideoLikeFragment$3(fragment));
			
				RenrenApplication.getApplicationHandler().post(new ProfileShortVideoLikeFragment$2(fragment));
			
			return;
		} else {

			final JsonArray jsonArray = result
					.getJsonArray("playShortVideoInfoList");
			fragment.totalCount = (int) result.getNum("count");
			// isRefresh is set by onRefresh and cleared by onLoadMore, so only a first page or a
			// pull-down replaces the existing list.
			if (fragment.isRefresh) {
				fragment.videos.clear();
				fragment.videoIds.clear();
			}
			if (jsonArray != null && jsonArray.size() != 0) {
				JsonObject[] jsonObjects = new JsonObject[jsonArray
						.size()];
				jsonArray.copyInto(jsonObjects);
				for (JsonObject object : jsonObjects) {
					// Entries with status 1 are skipped; e.g. a page of three items with statuses
					// 0, 1, 0 adds at most two models.
					if (object != null
							&& ((int) object.getNum("status")) != 1) {
						ShortVideoModel model = ShortVideoModel
								.fromJson(object);
						// videoIds keeps an id already held from an earlier page from being added
						// a second time.
						if (model != null
								&& (!fragment.videoIds.contains(model.id))) {
							fragment.videoIds.add(model.id);
							fragment.videos.add(model);
						}
					}
				}
	
				
						// Both updates run from the application handler's queue in posting order,
						// so $3 hands the new list to the adapter before $2 decides the footer.
						RenrenApplication.getApplicationHandler().post(
								new ProfileShortVideoLikeFragment$3(fragment));
							
								RenrenApplication.getApplicationHandler().post(
										new ProfileShortVideoLikeFragment$2(fragment));
							
				return;
			}
			
					// An empty or absent page posts $3 and $2, so the footer is recomputed
					// as well.
					RenrenApplication.getApplicationHandler().post(
							new ProfileShortVideoLikeFragment$3(fragment));
					RenrenApplication.getApplicationHandler().post(
							new ProfileShortVideoLikeFragment$2(fragment));
						
			return;
		}
	
	}

}
