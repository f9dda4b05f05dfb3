/*
 * Item click handler that takes the school at the tapped position from the parallel id and name
 * lists, writes the name into the search field and collapses the result list.
 */
package com.meltavex.mini.android.profile.info;

import android.view.View;
import android.widget.AdapterView;

class EditProfileSearchFragment$6 implements AdapterView.OnItemClickListener {
	private EditProfileSearchFragment fragment;

	EditProfileSearchFragment$6(EditProfileSearchFragment editProfileSearchFragment) {
		this.fragment = editProfileSearchFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView , View view , int position , long id) {
        this.fragment.schoolId = this.fragment.schoolIds.get(position);
        this.fragment.schoolName = this.fragment.schoolNames.get(position);
        // setText fires the text watcher, which finds the text equal to schoolName and closes the
        // keyboard instead of searching again, so both fields must be set before this call.
        this.fragment.searchEditText.setText(this.fragment.schoolName);
        this.fragment.searchEditText.setSelection(this.fragment.schoolName.length());
        this.fragment.resultListView.setVisibility(View.INVISIBLE);
        this.fragment.clearButton.setVisibility(View.GONE);
        this.fragment.searchIcon.setVisibility(View.VISIBLE);
        this.fragment.dropdownIcon.setVisibility(View.GONE);
    }

}
