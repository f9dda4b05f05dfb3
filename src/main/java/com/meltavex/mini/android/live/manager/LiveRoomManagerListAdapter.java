/*
 * Backs a list of live-room admin entries, where each row shows the audience member's avatar, name
 * and consume-level tag. Each row also has an action icon that asks the shared
 * LiveRoomManagerHelper to post its cancel-admin confirmation. setModels replaces the adapter's
 * own list without calling notifyDataSetChanged. setHelper must be called before any action icon
 * is tapped, since the click handler dereferences helper.
 */
package com.meltavex.mini.android.live.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class LiveRoomManagerListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	LiveRoomManagerHelper helper;
	private Context mContext;
	/**
	 * Owned by the adapter; setModels copies entries into it rather than keeping the caller's
	 * list, so later changes to that list do not reach the adapter.
	 */
	public ArrayList<LiveRoomAudienceModel> models = new ArrayList<>();

	public LiveRoomManagerListAdapter(Context context) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(this.mContext);
	}

	private void bindView(ViewHolder holder, final LiveRoomAudienceModel model) {
		LoadOptions options = new LoadOptions();
		int pixPerDp = Methods.dpToPx(30);
		options.setSize(pixPerDp, pixPerDp);
		options.imageOnFail = 2131231207;
		holder.avatarView.loadImage(model.mainUrl, options, null);
		holder.nameView.setText("" + model.name);
		ProfileIconUtils.getInstance().setConsumeLevelDefault(
				model.consumeLevel, holder.tagView);
		holder.actionView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LiveRoomManagerListAdapter.this.helper
						.postCancelAdminDialog(model);
			}
		});
	}

	public final void setModels(
			ArrayList<LiveRoomAudienceModel> newModels) {
		this.models.clear();
		this.models.addAll(newModels);
	}

	public final void setHelper(LiveRoomManagerHelper helper) {
		this.helper = helper;
	}

	@Override
	public int getCount() {
		return this.models.size();
	}

	@Override
	public Object getItem(int position) {
		return this.models.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so ids are not stable across setModels calls.
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Views are inflated and their children looked up only once; recycled rows reuse the
		// ViewHolder stored in the tag.
		if (convertView == null) {
			convertView = this.mInflater.inflate(2131427839, null);
			vh = new ViewHolder(this);
			vh.avatarView = (RoundedImageView) convertView
					.findViewById(R.id.live_room_manager_list_item_head);
			vh.nameView = (TextView) convertView
					.findViewById(R.id.live_room_manager_list_name_txt);
			vh.tagView = (TextView) convertView
					.findViewById(R.id.live_room_manager_list_icon);
			vh.actionView = (ImageView) convertView
					.findViewById(R.id.live_room_manager_list_action);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		final LiveRoomAudienceModel model = this.models
				.get(position);
		// The avatar is requested at 30dp square, converted to pixels, with a fallback drawable
		// when loading fails.
		LoadOptions options = new LoadOptions();
		int pixPerDp = Methods.dpToPx(30);
		options.setSize(pixPerDp, pixPerDp);
		options.imageOnFail = 2131231207;
		vh.avatarView.loadImage(model.mainUrl, options, null);
		vh.nameView.setText("" + model.name);
		ProfileIconUtils.getInstance().setConsumeLevelDefault(
				model.consumeLevel, vh.tagView);
		// A new listener is set on every bind, so a recycled row's icon acts on the model now
		// shown at this position, not the one it held before.
		vh.actionView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				LiveRoomManagerListAdapter.this.helper
						.postCancelAdminDialog(model);
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's four child views so getView skips findViewById when a row is reused.
	 */
	static class ViewHolder {
		private LiveRoomManagerListAdapter adapter;
		ImageView actionView;
		RoundedImageView avatarView;
		TextView nameView;
		TextView tagView;

		ViewHolder(LiveRoomManagerListAdapter adapter) {
		}
	}
}
