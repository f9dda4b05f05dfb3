package com.meltavex.mini.android.friends;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Searches schools by the typed name from the second character on; shorter text clears the
 * results and brings the school list back.
 */
class FindOtherSchoolFriendsFragment$32 implements TextWatcher {
    private FindOtherSchoolFriendsFragment fragment;

    FindOtherSchoolFriendsFragment$32(FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment) {
        this.fragment = findOtherSchoolFriendsFragment;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        String text = editable.toString().trim();
        if (text.length() > 1) {
            FindOtherSchoolFriendsFragment.searchSchoolByName(this.fragment, text);
        } else {
            this.fragment.filteredSchools.clear();
            this.fragment.searchResults.clear();
            this.fragment.schoolAdapter.notifyDataSetChanged();
            this.fragment.schoolResultList.setVisibility(View.GONE);
            this.fragment.schoolListView.setVisibility(View.VISIBLE);
        }
    }
}
