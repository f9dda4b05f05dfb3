/*
 * Search-box watcher that filters the invitable list as the user types. Empty or whitespace-only
 * text restores the letter index and section title, clears the filter and hides the no-result
 * view. Any other text hides the index and title, filters by the raw text and shows the no-result
 * message when nothing matches. Every change scrolls the list back to the top, and a trailing
 * newline is removed after each edit.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meltavex.mini.android.R;

class LbsInviteFrientsFragment$7 implements TextWatcher {
    private LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$7(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {

        // The text is trimmed for this test, so "  " counts as empty while "tom " is searched with
        // its space.
        if (fragment.searchEdit.getText().toString().trim().equals("")) {
            fragment.searchEdit.hideClearIcon();
            // The index and title are restored only when the index exists and is currently hidden.
            if (fragment.layoutHolder.letterListView != null
                    && fragment.layoutHolder.letterListView
                    .getVisibility() == View.GONE) {
                fragment.layoutHolder.letterListView
                        .setVisibility(View.VISIBLE);
                fragment.layoutHolder.mTitleLayout.setVisibility(View.VISIBLE);
            }
            fragment.dataHolder.searchFriends("");
            fragment.friendAdapter.refreshData();
            fragment.mEmptyView.setVisibility(View.GONE);
        } else {
            fragment.searchEdit.showClearIcon();
            fragment.layoutHolder.friendListView.headerState = 0;
            if (fragment.layoutHolder.letterListView != null
                    && fragment.layoutHolder.letterListView
                    .getVisibility() != View.GONE) {
                fragment.layoutHolder.letterListView
                        .setVisibility(View.GONE);
                fragment.layoutHolder.mTitleLayout.setVisibility(View.GONE);
            }
            fragment.dataHolder.searchFriends(s);
            fragment.friendAdapter.refreshData();

            // The title is hidden again after the refresh, including when there is no letter
            // index.
            fragment.layoutHolder.mTitleLayout.setVisibility(View.GONE);

            if (fragment.friendAdapter.getCount() == 0) {
                fragment.mEmptyView.setVisibility(View.VISIBLE);
                fragment.emptyText
                        .setText(R.string.no_find_data);
            } else {
                fragment.mEmptyView.setVisibility(View.GONE);
            }
        }
        fragment.returnTop();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {

        if (fragment.searchEdit.getText().toString().trim().equals("")) {
            fragment.searchEdit.hideClearIcon();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        if (fragment.searchEdit.getText().toString().equals("")) {
            fragment.searchEdit.hideClearIcon();
        }

        // For example, "tom\n" becomes "tom", and the deletion fires this watcher again with the
        // shortened text.
        if (s.length() > 0 && s.charAt(s.length() - 1) == '\n') {
            s.delete(s.length() - 1, s.length());
        }
    }
}
