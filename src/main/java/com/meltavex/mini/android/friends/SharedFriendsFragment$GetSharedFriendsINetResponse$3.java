/*
 * A UI-thread task posted after every shared-friends reply, success or failure: it closes the
 * progress bar, reloads the adapter's data and rebuilds the letter index from the adapter's
 * section keys.
 */
package com.meltavex.mini.android.friends;

import android.view.View;

class SharedFriendsFragment$GetSharedFriendsINetResponse$3 implements Runnable {
    private SharedFriendsFragment$GetSharedFriendsINetResponse response;

    SharedFriendsFragment$GetSharedFriendsINetResponse$3(
            SharedFriendsFragment$GetSharedFriendsINetResponse getSharedFriendsINetResponse) {
        this.response = getSharedFriendsINetResponse;
    }

    @Override
    public void run() {
        if (this.response.fragment.hasProgressBar()) {
            this.response.fragment.dismissProgressBar();
        }
        this.response.fragment.adapter.refreshData();
        // With no sections the index is hidden and left unchanged.
        if (this.response.fragment.adapter.sectionKeys.size() == 0) {
            this.response.fragment.layoutHolder.letterListView.setVisibility(View.INVISIBLE);
            return;
        }
        // blank first and last slots around the section initials
        char[] letters = new char[(this.response.fragment.adapter.sectionKeys.size() + 2)];
        letters[0] = ' ';
        for (int i = 1; i < letters.length - 1; i++) {
            // Each slot takes the first char of its section key; for keys ["A", "M"] the array is
            // [' ', 'A', 'M', ' '], length 4.
            letters[i] = this.response.fragment.adapter.sectionKeys.get(i - 1).charAt(0);
        }
        letters[letters.length - 1] = ' ';
        this.response.fragment.layoutHolder.letterListView.setChars(letters);
        this.response.fragment.layoutHolder.letterListView.setVisibility(View.VISIBLE);
    }
}
