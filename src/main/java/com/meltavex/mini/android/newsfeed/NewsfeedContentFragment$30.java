/*
 * Network response handler for the festival tip list: it parses the JSON into tips, sets each
 * tip's shown flag from a per-user preference, downloads each tip's picture into a new cache keyed
 * by tip, and then hands control back to the fragment through runOnUiThread with $30$1. The cache
 * is replaced on every successful response, so entries from an earlier response are dropped.
 */
package com.meltavex.mini.android.newsfeed;

import android.graphics.Bitmap;

import com.meltavex.mini.android.FestivalActivityRemind.FestivalActivityRemindManager;
import com.meltavex.mini.android.FestivalActivityRemind.FestivalActivityRemindTip;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

class NewsfeedContentFragment$30 extends INetResponseWrapper {
	final NewsfeedContentFragment fragment;

	NewsfeedContentFragment$30(NewsfeedContentFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final void onSuccessResponse(INetRequest request,
			JsonObject response) {
		List tipList = FestivalActivityRemindManager
				.parseTipList(response);
		// LinkedHashMap keeps tips in the order parseTipList returned them.
		FestivalActivityRemindManager.bitmapCache = new LinkedHashMap();
		Iterator iterator = tipList.iterator();

		FestivalActivityRemindTip tip;

		do {
			if (!iterator.hasNext()) {
				break;
			}
			tip = (FestivalActivityRemindTip) iterator.next();
			// The key is the prefix, the user id and the tip id joined as text; the click handler
			// in $31$1 stores true under the same key.
			tip.shown = SharedPrefHelper
					.getBoolean("festival_activity_show_tip_"
							+ Variables.user_id + tip.id, false);

			// Pictures are downloaded one after another inside this callback, and the fragment is
			// told only after all of them finish.
			Bitmap bitmap = NewsfeedUtils
					.downloadBitmap(tip.picUrl);
			FestivalActivityRemindManager.bitmapCache.put(tip,
					bitmap);
		} while (true);

		this.fragment.runOnUiThread(new NewsfeedContentFragment$30$1(this));
	}

}
