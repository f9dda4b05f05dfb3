/*
 * Watcher on the search field that decides after each edit whether to search, collapse the list or
 * clear the pick; afterTextChanged is the only method that does work.
 */
package com.meltavex.mini.android.profile.info;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class EditProfileSearchFragment$5 implements TextWatcher {
	private EditProfileSearchFragment fragment;

	EditProfileSearchFragment$5(EditProfileSearchFragment editProfileSearchFragment) {
		this.fragment = editProfileSearchFragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

	@Override
	public void afterTextChanged(Editable content) {
        String s = content.toString();
        // Text of two or more characters starts a search, unless it equals the picked schoolName,
        // as it does when the item click listener calls setText; then the list collapses and the
        // keyboard closes without a new request.
        if (s.length() > 1) {
        	if (!s.equals(fragment.schoolName)) {
        		// Clearing the pick before searching means the done button does nothing until a
        		// new result is tapped.
        		fragment.schoolName = "";
        		fragment.schoolId = 0L;
        		EditProfileSearchFragment.requestSchools(fragment, s);
			} else {
				fragment.resultListView.setVisibility(View.INVISIBLE);
                fragment.clearButton.setVisibility(View.GONE);
                fragment.searchIcon.setVisibility(View.VISIBLE);
                fragment.dropdownIcon.setVisibility(View.GONE);
                EditProfileSearchFragment.closeKeyboard(fragment);
			}
        } else {
            // Zero or one character clears the pick and both lists and hides the results, so no
            // stale rows remain.
            fragment.resultListView.setVisibility(View.INVISIBLE);
            fragment.clearButton.setVisibility(View.GONE);
            fragment.searchIcon.setVisibility(View.VISIBLE);
            fragment.dropdownIcon.setVisibility(View.GONE);
            fragment.schoolName = "";
            fragment.schoolId = 0L;
            fragment.schoolNames.clear();
            fragment.schoolIds.clear();
            fragment.schoolAdapter.notifyDataSetChanged();
        }
    }

}
