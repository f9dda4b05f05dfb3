/*
 * Success handler, run on the UI thread, that parses one page of private gifts into the fragment's
 * accumulated list. It then updates the adapter, the list or empty layout, and the load-more
 * footer.
 */
package com.meltavex.mini.android.profile;

import android.view.View;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

class ProfileSendPrivateGiftsFragment$2$1 implements Runnable {

	private JsonObject mJsonObject;
	private ProfileSendPrivateGiftsFragment$2 mOuter;

	ProfileSendPrivateGiftsFragment$2$1(ProfileSendPrivateGiftsFragment$2 outer, JsonObject jsonObject) {
		mOuter = outer;
		this.mJsonObject = jsonObject;
	}

	@Override
	public void run() {
		JsonObject response = mJsonObject;
		// The fragment keeps the response's count, and the paging decision below uses it.
		mOuter.mFragment.count = ((int) response.getNum("count"));
		JsonArray giftArray = response.getJsonArray("privateGiftList");
		// A refresh clears the accumulated gifts before this page is added, and ends the pull
		// indicator. Otherwise it ends the load-more indicator and the page is appended.
		if (mOuter.mRefresh) {
			mOuter.mFragment.mGifts.clear();
			mOuter.mFragment.mListView.refreshComplete();
		} else {
			mOuter.mFragment.mListView.loadMoreComplete();
		}
		// Paging stops when the page is empty or count is below 20, the page size loadGifts
		// requests. For example, count 12 stops, while count 35 with items keeps the footer.
		if ((giftArray == null) || (giftArray.size() == 0) || (mOuter.mFragment.count < 20))
			mOuter.mFragment.mHasMore = false;
		else
			mOuter.mFragment.mHasMore = true;

		if ((giftArray != null) && (giftArray.size() > 0)) {
			for (int i = 0; i < giftArray.size(); i++) {
				ProfileSendPrivateGiftsFragment$SendPrivateGiftModel model = new ProfileSendPrivateGiftsFragment$SendPrivateGiftModel();
				// Each array element is cast to JsonObject before its fields are read into a new
				// model.
				JsonObject item = (JsonObject) giftArray.get(i);
				model.giftName = item.getString("giftName");
				model.postscript = item.getString("postscript");
				model.recvTime = item.getNum("recvTime");
				model.picUrl = item.getString("picUrl");
				model.price = ((int) item.getNum("price"));
				mOuter.mFragment.mGifts.add(model);
			}
			// The whole accumulated list goes to the adapter, which copies it.
			mOuter.mFragment.mAdapter.setGifts(mOuter.mFragment.mGifts);
		}
		mOuter.mFragment.dismissProgressBar();
		// With no gifts at all, the empty layout replaces the list.
		if ((mOuter.mFragment.mGifts == null) || (mOuter.mFragment.mGifts.size() <= 0)) {
			mOuter.mFragment.mEmptyLayout.setVisibility(View.VISIBLE);
			mOuter.mFragment.mListView.setVisibility(View.GONE);
			return;
		}
		mOuter.mFragment.mListView.setVisibility(View.VISIBLE);
		mOuter.mFragment.mEmptyLayout.setVisibility(View.GONE);
		if (mOuter.mFragment.mHasMore) {
			mOuter.mFragment.mListView.setShowFooter();
			return;
		}
		mOuter.mFragment.mListView.setHideFooter();
	}
}
