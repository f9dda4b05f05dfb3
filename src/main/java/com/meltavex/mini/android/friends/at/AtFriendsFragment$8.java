/*
 * Text watcher on the selection edit text, whose text is the selected ids as "id@ " tags followed
 * by any search key. beforeTextChanged records the old text and its tags. afterTextChanged
 * compares the old and new tags to find a deleted friend and removes it. onTextChanged takes the
 * text after idListStr as a search key and switches between the search view and the normal list.
 * The split arrays are fragment fields shared across the before and after callbacks, so they rely
 * on that call order.
 */
package com.meltavex.mini.android.friends.at;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import android.view.View;
import android.view.View;

class AtFriendsFragment$8 implements TextWatcher {
    /**
     * Text before the current edit, set in beforeTextChanged.
     */
    private String previousText;
    /**
     * Number of characters the current edit replaces; it picks which direction the tags are
     * compared in.
     */
    private int changedCount;
    /**
     * Text after the current edit, set in afterTextChanged.
     */
    private String currentText;
    private AtFriendsFragment fragment;

    AtFriendsFragment$8(AtFriendsFragment atFriendsFragment) {
        this.fragment = atFriendsFragment;
        this.previousText = "";
        this.changedCount = 0;
        this.currentText = "";
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        this.currentText = editable.toString();
        // Splitting on "@ " turns "11@ 22@ " into ["11", "22"], because String.split drops
        // trailing empty strings, and turns "11@ 2" into ["11", "2"].
        this.fragment.currentSplitIds = this.currentText.split(this.fragment.split + this.fragment.spaceSeparator);
        if (this.fragment.currentSplitIds.length > 0) {
            // An empty old split means there were no tags to delete.
            if (this.fragment.previousSplitIds.length <= 0) {
                return;
            }
            String deleteId = null;
            // A deletion is assumed when the tag count fell, the text got shorter, or the first
            // tag became empty.
            if (this.fragment.previousSplitIds.length > this.fragment.currentSplitIds.length
                    || this.currentText.length() < this.previousText.length()
                    || TextUtils.isEmpty(this.fragment.currentSplitIds[0]) && !TextUtils.isEmpty(this.fragment.previousSplitIds[0])) {
                // 找出修改前后拆分结果中不一致的第一项，即被删除的好友 id
                if (this.changedCount == 1) {
                    // With one character replaced, the broken tag is the new piece that no old tag
                    // matches. Deleting the space in "11@ 22@ " gives ["11@22"], and its part
                    // before '@' names friend 11.
                    for (int i = 0; i < this.fragment.currentSplitIds.length; i++) {
                        int missing = 1;
                        for (int j = 0; j < this.fragment.previousSplitIds.length; j++) {
                            if (this.fragment.currentSplitIds[i].equals(this.fragment.previousSplitIds[j])) {
                                missing = 0;
                            }
                        }
                        if (missing != 0) {
                            String[] idAndTagSplit = this.fragment.currentSplitIds[i].split(this.fragment.split);
                            if (idAndTagSplit != null && idAndTagSplit.length > 0) {
                                deleteId = idAndTagSplit[0];
                            }
                            break;
                        }
                    }
                } else {
                    // For larger edits, the deleted id is the first old tag that is missing from
                    // the new text.
                    for (int i = 0; i < this.fragment.previousSplitIds.length; i++) {
                        int missing = 1;
                        for (int j = 0; j < this.fragment.currentSplitIds.length; j++) {
                            if (this.fragment.previousSplitIds[i].equals(this.fragment.currentSplitIds[j])) {
                                missing = 0;
                            }
                        }
                        if (missing != 0) {
                            deleteId = this.fragment.previousSplitIds[i];
                            break;
                        }
                    }
                }
                Methods.logInfo("", "-------deleteId==" + deleteId + "**");
                int deleteIndex;
                // A null or non-numeric id, as when no mismatch was found, makes parseLong throw,
                // and the handler returns without removing anything.
                try {
                    deleteIndex = this.fragment.idList.indexOf(Long.parseLong(deleteId));
                } catch (Exception e) {
                    return;
                }
                Methods.logInfo("", "-------deleteIndex==" + deleteIndex + "**");
                Methods.logInfo("", "-------idList==" + String.valueOf(this.fragment.idList) + "**");
                // An id not in idList gives index -1, which removeSelectedFriend ignores.
                // Otherwise that call rebuilds the text, which enters this watcher again with
                // matching tags.
                this.fragment.removeSelectedFriend(Long.parseLong(deleteId), deleteIndex);
            }
            if (this.fragment.editText.getText().toString().equals("")) {
            }
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Recorded before the edit is applied, so afterTextChanged can compare the old and new
        // tags.
        this.previousText = charSequence.toString();
        this.changedCount = count;
        this.fragment.previousSplitIds = this.previousText.split(this.fragment.split + this.fragment.spaceSeparator);
        if (this.fragment.editText.getText().toString().trim().equals("")) {
        }
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        CharSequence filterChars;
        // The cursor is forced to the end so new typing always goes after the tags.
        this.fragment.editText.requestFocus();
        int length = charSequence.length();
        this.fragment.editText.setSelection(length);
        // The search key is whatever follows idListStr. For example, text "11@ 22@ li" with
        // idListStr "11@ 22@ " gives "li", and text no longer than idListStr gives an empty key.
        if (!TextUtils.isEmpty(this.fragment.idListStr)) {
            if (length <= this.fragment.idListStr.length()) {
                filterChars = "";
            } else {
                filterChars = charSequence.subSequence(this.fragment.idListStr.length(), length);
            }
        } else {
            filterChars = charSequence;
        }
        String searchKey = filterChars.toString().trim();
        // An empty key restores the normal view: the index, header, title and tabs come back and
        // the filter is cleared.
        if (TextUtils.isEmpty(searchKey)) {
            if (this.fragment.layoutHolder.letterListView != null && this.fragment.layoutHolder.letterListView.getVisibility() == View.GONE) {
                this.fragment.layoutHolder.letterListView.setVisibility(View.VISIBLE);
            }
            this.fragment.layoutHolder.friendListView.setShowHeader();
            this.fragment.layoutHolder.mTitleLayout.setVisibility(View.VISIBLE);
            this.fragment.tabGroup.setVisibility(View.VISIBLE);
            this.fragment.dataHolder.searchFriends("");
            this.fragment.friendAdapter.refreshData();
            this.fragment.updateEmptyView(false);
            return;
        }
        // While searching, the header, index, title and tabs are hidden so only the results show.
        this.fragment.layoutHolder.friendListView.setHideHeader();
        this.fragment.layoutHolder.friendListView.headerState = 0;
        if (this.fragment.layoutHolder.letterListView != null && this.fragment.layoutHolder.letterListView.getVisibility() != View.GONE) {
            this.fragment.layoutHolder.letterListView.setVisibility(View.GONE);
        }
        this.fragment.layoutHolder.mTitleLayout.setVisibility(View.GONE);
        this.fragment.tabGroup.setVisibility(View.GONE);
        // Tabs 0 and 1 search within atFriendList, while tab 2 searches the data holder's own
        // list.
        switch (this.fragment.currentTab) {
            case 0:
            case 1:
                this.fragment.dataHolder.searchFriend(searchKey, (ArrayList) this.fragment.atFriendList);
                break;
            case 2:
                this.fragment.dataHolder.searchFriends(searchKey);
                break;
        }
        this.fragment.friendAdapter.refreshData();
        // Passing true shows the no-result text when the filtered adapter is empty.
        this.fragment.updateEmptyView(true);
    }
}
