/*
 * Loads the hot stamps in two stages: doInBackground parses the cached JSON off the UI thread into
 * the fragment's shared list, then onPostExecute marks the fragment loaded, shows any cached
 * stamps and always requests the list from the server. The response handler depends on the cache:
 * with stamps shown it only refreshes the cache, otherwise it parses and displays the response.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.os.AsyncTask;

import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.List;

class StampHotFragment$1 extends AsyncTask<Void, Void, List<Stamp>> {
	final StampHotFragment fragment;

	StampHotFragment$1(StampHotFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected List<Stamp> doInBackground(Void... params) {
		JsonValue value = JsonParser.parseString(fragment.stampJsonDAO.getJson(fragment.activity,
				"type_stamp_lib_my_new"));
		if (value instanceof JsonObject) {
			fragment.stamps.addAll(fragment.stampPaser.parseStampList((JsonObject) value));
		}
		return fragment.stamps;
	}

	@Override
	protected void onPostExecute(List<Stamp> result) {
		// Set before the request, so a view recreated later reuses the adapter instead of starting
		// another load.
		fragment.loaded.set(true);
		INetResponse response;
		if (!Methods.isCollectionEmpty(fragment.stamps)) {
			StampHotFragment.bindAdapter(fragment);
			response = new StampHotFragment$1$1(this);
		} else {
			response = new StampHotFragment$1$2(this);
		}
		ServiceProvider.getStampList(false, 1, Integer.MAX_VALUE, response);
	}
}
