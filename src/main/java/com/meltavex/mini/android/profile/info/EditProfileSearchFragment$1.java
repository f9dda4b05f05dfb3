/*
 * Handler that, on message code 0, shows the result list, clear button and dropdown icon, hides
 * the search icon and refreshes the school adapter by changing the fragment's views directly.
 */
package com.meltavex.mini.android.profile.info;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class EditProfileSearchFragment$1 extends Handler {
	private EditProfileSearchFragment fragment;
	
	EditProfileSearchFragment$1(EditProfileSearchFragment editProfileSearchFragment) {
		this.fragment = editProfileSearchFragment;
	}

	@Override
	public void handleMessage(Message msg) {
        // Any message code other than 0 is ignored.
        switch (msg.what) {
            case 0:
                fragment.resultListView.setVisibility(View.VISIBLE);
                fragment.clearButton.setVisibility(View.VISIBLE);
                fragment.searchIcon.setVisibility(View.GONE);
                fragment.dropdownIcon.setVisibility(View.VISIBLE);
                fragment.schoolAdapter.notifyDataSetChanged();
                break;
        }
    }

}
