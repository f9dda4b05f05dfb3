/*
 * Caches a surname separator row's letter, arrow, name grid and toggle button views; getChildView
 * creates it with the byte-taking constructor and fills every field after inflating.
 */
package com.meltavex.mini.android.friends;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ExpandableFriendsListAdapter$ViewHolderSeprator {
    TextView letterView;
    ImageView arrowIcon;
    GridView gridView;
    LinearLayout toggleView;
    private ExpandableFriendsListAdapter adapter;

    private ExpandableFriendsListAdapter$ViewHolderSeprator(ExpandableFriendsListAdapter expandableFriendsListAdapter) {
    }

    ExpandableFriendsListAdapter$ViewHolderSeprator(ExpandableFriendsListAdapter expandableFriendsListAdapter, byte b) {
        this(expandableFriendsListAdapter);
    }
}
