/*
 * Search-box watcher that switches the friend list between full and filtered modes on each edit.
 * An empty trimmed query restores the header, letter index and title bar and resets the search to
 * "". A non-empty query hides them, filters dataHolder by the text and shows the empty-state view
 * when nothing matches. Every change scrolls the list back to the top.
 */
package com.meltavex.mini.android.friends;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ShiledFriendListFragement$4 implements TextWatcher {
    private ShiledFriendListFragement fragment;

    ShiledFriendListFragement$4(ShiledFriendListFragement fragement) {
        fragment = fragement;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.fragment.searchEditText.getText().toString().equals("")) {
            this.fragment.searchEditText.hideClearIcon();
        }
        // Strips one trailing newline so that Enter at the end does not leave a line break in the
        // query; "ann\n" becomes "ann". The delete fires the watcher again, and that pass finds no
        // newline.
        if (editable.length() > 0) {
            int lastPosition = editable.length() - 1;
            if (editable.charAt(lastPosition) == '\n') {
                editable.delete(lastPosition, lastPosition+1);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start,
            int before, int offset) {
        String key = this.fragment.searchEditText.getText().toString().trim();
        if (key.equals("")) {
            this.fragment.searchEditText.hideClearIcon();
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start,
            int offset, int count) {
        // The query is trimmed before the test, so a query of only spaces counts as empty and
        // brings back the full list.
        String key = this.fragment.searchEditText.getText().toString().trim();
        if (key.equals("")) {

            this.fragment.layoutHolder.friendListView.setShowHeader();
            this.fragment.searchEditText.hideClearIcon();
            if (this.fragment.layoutHolder.letterListView != null && this.fragment.layoutHolder.letterListView.getVisibility() == View.GONE) {
                this.fragment.layoutHolder.letterListView.setVisibility(View.VISIBLE);
            }
            this.fragment.layoutHolder.mTitleLayout.setVisibility(View.VISIBLE);
            this.fragment.dataHolder.searchFriends("");
            this.fragment.friendAdapter.refreshData();
            ShiledFriendListFragement.showEmptyStateFor(this.fragment, false);
        } else {
            this.fragment.layoutHolder.friendListView.setHideHeader();
            this.fragment.searchEditText.showClearIcon();
            // Setting headerState to 0 with setHideHeader keeps the pull-down header out of the
            // filtered view.
            this.fragment.layoutHolder.friendListView.headerState = 0;
            if (this.fragment.layoutHolder.letterListView != null && this.fragment.layoutHolder.letterListView.getVisibility() != View.GONE) {
                this.fragment.layoutHolder.letterListView.setVisibility(View.GONE);
            }
            // Filtering uses the untrimmed text, so any leading or trailing spaces reach
            // searchFriends.
            this.fragment.dataHolder.searchFriends(text);
            this.fragment.friendAdapter.refreshData();
            this.fragment.layoutHolder.mTitleLayout.setVisibility(View.GONE);
            if (this.fragment.friendAdapter.getCount() == 0) {
                ShiledFriendListFragement.showEmptyStateFor(this.fragment, true);
            } else {
                ShiledFriendListFragement.showEmptyStateFor(this.fragment, false);
            }
        }
        this.fragment.returnTop();
    }
}
