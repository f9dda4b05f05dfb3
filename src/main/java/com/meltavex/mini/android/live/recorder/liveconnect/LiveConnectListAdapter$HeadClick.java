/*
 * Click handler shared by an item's avatar and action views. It reads the item at position from
 * the adapter and either opens the audience room or forwards a connect or disconnect request,
 * depending on isPlayer; other view ids are ignored.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.view.View;

import com.meltavex.mini.android.R;

public class LiveConnectListAdapter$HeadClick implements View.OnClickListener {
	private LiveConnectListAdapter adapter;
	public int position;

	public LiveConnectListAdapter$HeadClick(LiveConnectListAdapter adapter) {
		super();
		this.adapter = adapter;
		position=0;
	}

	@Override
	public void onClick(View v) {
		LiveConnectItem item = adapter.items.get(position);
		switch (v.getId()) {
		case R.id.connect_head_image: {
			adapter.openAudienceRoom(item);
		}
			break;
		case R.id.connect_request_btn: {
			if(item.isPlayer) {
				adapter.requestListener.onDisconnectRequest(item);
			}else{
				adapter.requestListener.onConnectRequest(item);
			}
		}
			break;
		}
	}
}
