/*
 * Text watcher on the search box that strips a trailing newline and switches the fragment between
 * browse and search mode, driving filterSessions with a pinyin form of the typed text.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.text.Editable;
import android.text.TextWatcher;

import com.meltavex.mini.utils.PinyinUtils;
import android.view.View;

class LbsInviteTypeSelectFragment$2 implements TextWatcher {
    private LbsInviteTypeSelectFragment fragment;

    LbsInviteTypeSelectFragment$2(LbsInviteTypeSelectFragment lbsInviteTypeSelectFragment) {
        this.fragment = lbsInviteTypeSelectFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Deleting a final '\n' keeps Enter out of the query. The delete triggers this watcher
        // again, but that second pass finds no newline and stops.
        if (s.length() > 0) {
            int length = s.length() - 1;
            if (s.charAt(length) == '\n') {
                s.delete(length, length + 1);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Blank or whitespace-only text ends search mode: results and the empty view are cleared,
        // searchKey is reset to "", and the adapter falls back to the full sessions list.
        if (this.fragment.searchEditText.getText().toString().trim().equals("")) {
            this.fragment.searchEditText.hideClearIcon();
            this.fragment.isSearching.set(false);
            this.fragment.searchResults.clear();
            this.fragment.emptyView.setVisibility(View.GONE);
            this.fragment.searchKey = "";
            this.fragment.adapter.notifyDataSetChanged();
        } else {
            this.fragment.isSearching.set(true);
            // The old key is saved before it is replaced, so filterSessions can narrow the
            // previous results when the new key contains it, e.g. typing "zha" after "zh".
            this.fragment.lastSearchKey = this.fragment.searchKey;
            this.fragment.searchKey = PinyinUtils.toPinyin(s.toString());
            this.fragment.searchEditText.showClearIcon();
            this.fragment.filterSessions();
        }
        // Scrolls back to the top after every edit, since the number of rows may have changed.
        this.fragment.returnTop();
    }
}
