/*
 * Search-box watcher that switches the contact list between its full view with headers and a
 * filtered view as the query changes. When the trimmed query is empty, it restores the list
 * header, header icons and title bars and reloads the full friend list. Otherwise it hides them,
 * filters by the typed text and shows the empty view when nothing matches. After each change the
 * list scrolls back to the top.
 */
package com.meltavex.mini.android.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View;

class ChatContactContentFragment$11 implements TextWatcher
{
    private ChatContactContentFragment fragment;

    ChatContactContentFragment$11(ChatContactContentFragment inFragment)
    {
        this.fragment = inFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (this.fragment.searchEdit.getText().toString().equals(""))
            this.fragment.searchEdit.showClearIcon();

        // Drop a trailing newline typed into the search box
        if (s.length() > 0) {
            // Only the last character is checked, so a newline typed at the end is removed;
            // deleting it edits the text again and makes the watcher fire once more.
            char c = s.charAt(s.length() - 1);

            if (c == '\n')
                s.delete(s.length() - 1, s.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        if (this.fragment.searchEdit.getText().toString().trim().equals(""))
            this.fragment.searchEdit.showClearIcon();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Whitespace-only input counts as empty here, so a query of two spaces shows the full list
        // instead of searching.
        if (this.fragment.searchEdit.getText().toString().trim().equals("")) {
            this.fragment.layoutHolder.friendListView.setShowHeader();

            if (this.fragment.leftHeaderIcon != null) {
                this.fragment.leftHeaderIcon.setVisibility(View.VISIBLE);
            }

            if (this.fragment.rightHeaderIcon != null) {
                this.fragment.rightHeaderIcon.setVisibility(View.VISIBLE);
            }

            this.fragment.searchEdit.showClearIcon();
            if ((this.fragment.layoutHolder.titleRelativeLayout != null) && (this.fragment.layoutHolder.titleRelativeLayout.getVisibility() == View.GONE)) {
                this.fragment.layoutHolder.titleRelativeLayout.setVisibility(View.VISIBLE);
                this.fragment.layoutHolder.mTitleLayout.setVisibility(View.VISIBLE);
            }

            // An empty query resets the data holder's filter, and the adapter is refreshed only
            // after that so it reads the reset data.
            this.fragment.dataHolder.searchFriends("");
            this.fragment.friendAdapter.refreshData();

            this.fragment.updateEmptyView(false);
        } else {
            this.fragment.layoutHolder.friendListView.setHideHeader();

            if (this.fragment.leftHeaderIcon != null)
                this.fragment.leftHeaderIcon.setVisibility(View.GONE);
            if (this.fragment.rightHeaderIcon != null)
                this.fragment.rightHeaderIcon.setVisibility(View.GONE);
            this.fragment.searchEdit.hideClearIcon();

            this.fragment.layoutHolder.friendListView.headerOffset = 0;
            if ((this.fragment.layoutHolder.titleRelativeLayout != null) && (this.fragment.layoutHolder.titleRelativeLayout.getVisibility() != View.GONE)) {
                this.fragment.layoutHolder.titleRelativeLayout.setVisibility(View.GONE);
                this.fragment.layoutHolder.mTitleLayout.setVisibility(View.GONE);
            }

            // The untrimmed text is passed to the filter.
            this.fragment.dataHolder.searchFriends(s);
            this.fragment.friendAdapter.refreshData();
            this.fragment.layoutHolder.mTitleLayout.setVisibility(View.GONE);
            // The empty view depends on the adapter count after refreshData, so the order of
            // searchFriends, then refreshData, then getCount matters.
            if (this.fragment.friendAdapter.getCount() == 0) {
                this.fragment.updateEmptyView(true);
            } else {
                this.fragment.updateEmptyView(false);
            }
        }
        this.fragment.returnTop();
    }
}
