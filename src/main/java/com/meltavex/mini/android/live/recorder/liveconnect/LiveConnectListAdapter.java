/*
 * List adapter for connect items that inflates or recycles a row, binds the item through
 * ConnectHolder and wires a fresh HeadClick to the avatar and action views. Clicks come back into
 * openAudienceRoom or into the requestListener supplied by the caller. setData replaces the
 * adapter's own copy of the list and refreshes the view.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class LiveConnectListAdapter extends BaseAdapter {
	/**
	 * Copy owned by the adapter and filled by setData; changes to the caller's list are not seen
	 * until setData is called again.
	 */
	List<LiveConnectItem> items = new ArrayList<LiveConnectItem>();
	private BaseActivity activity;
	private LayoutInflater mInflater;

	/**
	 * An observer for ConnectList
	 * customized listener for anchor to deal with all those 'on connect'
	 * or 'disconnect' requests
	 */
	LiveConnectListAdapter$ConnectRequestI requestListener;

	public LiveConnectListAdapter(BaseActivity activity,
			LiveConnectListAdapter$ConnectRequestI anchorListener) {
		this.activity = activity;
		requestListener = anchorListener;
		mInflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Row ids are positions, so they do not follow an item across setData calls.
		return index;
	}

	/**
	 * ViewHolder Pattern
	 */
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {

		ConnectHolder holder;
		// new view
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.live_recorder_connect_item, null);
			holder = new ConnectHolder(activity, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ConnectHolder) convertView.getTag();
		}

		// A new listener per call ties clicks to the current index, so a recycled row never
		// reports the item it showed before.
		LiveConnectListAdapter$HeadClick clicker = new LiveConnectListAdapter$HeadClick(
				this);
		holder.avatarView.setOnClickListener(clicker);
		holder.actionView.setOnClickListener(clicker);
		holder.bind(items.get(index));
		clicker.position = index;

		return convertView;
	}

	/**
	 * Passes the item's room and user to the recorder activity.
     */
	public final void openAudienceRoom(LiveConnectItem item) {
		LiveRoomAudienceModel audience = new LiveRoomAudienceModel();
		audience.liveRoomId = item.roomId;
		// A player entry is opened by its playerId and any other by its userId; the logged-in user
		// goes in as the model's playerId.
		audience.userId = item.isPlayer==true?item.playerId:item.userId;
		audience.playerId = Variables.user_id;

		// The activity must be a LiveRecorderActivity, or this cast throws ClassCastException.
		LiveRecorderActivity recorder = (LiveRecorderActivity) activity;
		recorder.fetchAudienceDetail(audience);

	}

	public final void setData(List<LiveConnectItem> datas) {
		items.clear();
		items.addAll(datas);
		notifyDataSetChanged();

	}

}
