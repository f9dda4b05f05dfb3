/*
 * List adapter that draws one row per recommended friend from the fragment's parallel lists
 * userIds, userNames, recommends and headUrls, all indexed by position. ViewMapUtil.mapViewHolder
 * pairs a RecommendFriendFragment$ViewHolder with its row view. The checkbox state lives in
 * fragment.checkedStates. getView restores that state and attaches a fresh listener that writes
 * changes back.
 */
package com.meltavex.mini.android.loginfree.register;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.network.talk.utils.L;
import com.meltavex.mini.utils.ViewMapUtil;

class RecommendFriendFragment$FriendsAdapter extends BaseAdapter {
	final RecommendFriendFragment fragment;

	RecommendFriendFragment$FriendsAdapter(RecommendFriendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The row count follows userIds, so the other lists and checkedStates must be at least
		// this long, or get(position) throws.
		return fragment.userIds.size();
	}

	@Override
	public Object getItem(int position) {
		// The item is its position, boxed; callers that need the user id read fragment.userIds.
		return Integer.valueOf(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Pair pair = ViewMapUtil.mapViewHolder(
				RecommendFriendFragment$ViewHolder.class, convertView);
		RecommendFriendFragment$ViewHolder holder = (RecommendFriendFragment$ViewHolder) pair.first;
		String head = (String) fragment.headUrls.get(position);
		holder.name.setText((CharSequence) fragment.userNames.get(position));
		holder.recommend.setText((CharSequence) fragment.recommends
				.get(position));

		L.logInfo("get checked %d : %b", position,
				fragment.checkedStates[position]);
		CheckBox mCheckBox = holder.mCheckBox;
		// detach the old listener so restoring the state does not write back
		mCheckBox.setOnCheckedChangeListener(null);
		mCheckBox.setChecked(fragment.checkedStates[position]);
		// This is attached after setChecked, so restoring the state fires no listener. A new
		// listener for each bind keeps the position right when a row view is reused.
		mCheckBox
				.setOnCheckedChangeListener(new RecommendFriendFragment$FriendsAdapter$1(
						this, position));
		// The listener compares this tag with its own position before storing anything.
		mCheckBox.setTag(Integer.valueOf(position));

		LoadOptions options = new LoadOptions();
		// The same drawable resource serves as both the placeholder and the failure image.
		options.stubImage = 2130837599;
		options.imageOnFail = 2130837599;
		// A null head URL becomes an empty string, so loadImage always gets a non-null string and
		// the options above.
		if (head != null)
			holder.headImage.loadImage(head, options, null);
		else
			holder.headImage.loadImage("", options, null);
		// pair.second is the row view that goes back to the ListView.
		return (View) pair.second;
		
	}
}
