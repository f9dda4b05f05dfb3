/*
 * List adapter that reads straight from the fragment's schoolNames list, so whenever that list
 * changes the fragment must call notifyDataSetChanged for the rows to match.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;

class EditProfileSearchFragment$SchoolAdapter extends BaseAdapter {
	private EditProfileSearchFragment fragment;

	EditProfileSearchFragment$SchoolAdapter(EditProfileSearchFragment editProfileSearchFragment) {
		this.fragment = editProfileSearchFragment;
	}

	@Override
	public int getCount() {
		return this.fragment.schoolNames.size();
	}

	@Override
	public Object getItem(int position) {
		return this.fragment.schoolNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is always 0; the click listener uses the position to find the school id instead.
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup viewGroup) {
		EditProfileSearchFragment$SchoolAdapter$ViewHolder holder;
		// A null contentView means there is no row to recycle, so the layout is inflated and a new
		// holder is attached as its tag; otherwise the holder comes back from the tag.
		if (contentView == null) {
			contentView = View.inflate(fragment.getActivity(), R.layout.edit_profile_search_fragment_list_item, null);
			holder = new EditProfileSearchFragment$SchoolAdapter$ViewHolder(this);
			holder.nameView = (TextView) contentView.findViewById(R.id.school_name);
			contentView.setTag(holder);
		} else {
			holder = (EditProfileSearchFragment$SchoolAdapter$ViewHolder) contentView.getTag();
		}
		holder.nameView.setText(this.fragment.schoolNames.get(position));
		return contentView;
	}
}
