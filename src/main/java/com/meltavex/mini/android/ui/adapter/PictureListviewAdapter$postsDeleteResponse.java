/*
 * Handles the server's reply to a picture post delete, holding the adapter and the index of the
 * deleted entry. The removal is scheduled on the UI thread only when the reply is a JSON object
 * that Methods.noError accepts; the progress bar is dismissed in every case.
 */
package com.meltavex.mini.android.ui.adapter;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class PictureListviewAdapter$postsDeleteResponse implements INetResponse {

	final PictureListviewAdapter adapter;
	/**
	 * The constructor always replaces this initial value.
	 */
	int position = 1;

	public PictureListviewAdapter$postsDeleteResponse(
			PictureListviewAdapter pictureListviewAdapter,
			int postition) {
		this.adapter = pictureListviewAdapter;
		this.position = postition;
	}

	@Override
	public final void response(INetRequest iNetRequest, JsonValue jsonData) {
		if (jsonData instanceof JsonObject) {
			if (Methods.noError(iNetRequest, (JsonObject) jsonData)) {
				adapter.fragment
						.runOnUiThread(new PictureListviewAdapter$postsDeleteResponse$1(this));
			}
		}
		adapter.fragment.dismissProgressBar();
	}

}
