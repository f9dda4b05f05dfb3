/*
 * Filters the friend list as the user types in the search box. A blank query restores the full
 * list with its header, letter index and title. A non-blank query hides those, filters through
 * dataHolder.searchFriends and shows the empty view when nothing matches. Every text change
 * scrolls the list back to the top.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View;

class AddToBlackListFragment$4 implements TextWatcher {
    private AddToBlackListFragment fragment;

    AddToBlackListFragment$4(AddToBlackListFragment addToBlackListFragment) {
        this.fragment = addToBlackListFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.fragment.searchEditText.getText().toString().equals("")) {
            this.fragment.searchEditText.hideClearIcon();
        }
        // Deletes a trailing newline, so pressing Enter never puts a line break into the query.
        if (editable.length() > 0 && editable.charAt(editable.length() - 1) == '\n') {
            editable.delete(editable.length() - 1, editable.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // The trimmed check hides the clear icon while the box holds only spaces.
        if (this.fragment.searchEditText.getText().toString().trim().equals("")) {
            this.fragment.searchEditText.hideClearIcon();
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Because the text is trimmed, a query made only of spaces is treated as empty and
        // restores the full list.
        if (this.fragment.searchEditText.getText().toString().trim().equals("")) {
            this.fragment.layoutHolder.friendListView.setShowHeader();
            this.fragment.searchEditText.hideClearIcon();
            // Brings the letter index back only when it exists and is currently gone.
            if (!(this.fragment.layoutHolder.letterListView == null || this.fragment.layoutHolder.letterListView.getVisibility() != View.GONE)) {
                this.fragment.layoutHolder.letterListView.setVisibility(View.VISIBLE);
            }
            this.fragment.layoutHolder.mTitleLayout.setVisibility(View.VISIBLE);
            // Searching for "" returns dataHolder to the unfiltered list before the adapter
            // redraws.
            this.fragment.dataHolder.searchFriends("");
            this.fragment.friendAdapter.refreshData();
            this.fragment.showEmptyView(false);
        } else {
            this.fragment.layoutHolder.friendListView.setHideHeader();
            this.fragment.searchEditText.showClearIcon();
            this.fragment.layoutHolder.friendListView.headerState = 0;
            // Hides the letter index only when it exists and is not already gone.
            if (!(this.fragment.layoutHolder.letterListView == null || this.fragment.layoutHolder.letterListView.getVisibility() == View.GONE)) {
                this.fragment.layoutHolder.letterListView.setVisibility(View.GONE);
            }
            this.fragment.dataHolder.searchFriends(charSequence);
            this.fragment.friendAdapter.refreshData();
            this.fragment.layoutHolder.mTitleLayout.setVisibility(View.GONE);
            // The count is read after refreshData, so it reflects the filtered results. For
            // example, zero matches shows the no-friend tip.
            if (this.fragment.friendAdapter.getCount() == 0) {
                this.fragment.showEmptyView(true);
            } else {
                this.fragment.showEmptyView(false);
            }
        }
        this.fragment.returnTop();
    }
}
