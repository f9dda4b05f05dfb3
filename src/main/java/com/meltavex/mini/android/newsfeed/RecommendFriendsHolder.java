/*
 * Holds the views of a recommended-friends row, looked up once by resource id from the row's root
 * view. Only the horizontal friends list and the header image are assigned.
 */
package com.meltavex.mini.android.newsfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.friends.at.view.HListView;

public class RecommendFriendsHolder {
    public HListView friendsList;

    public ImageView headerImage;
    private TextView nameText;
    private ImageView avatarImage;

    public RecommendFriendsHolder(View view) {
        this.friendsList = (HListView) view.findViewById(2131301173);
        view.findViewById(2131300506);
        this.headerImage = (ImageView) view.findViewById(2131300069);
        view.findViewById(2131297409);
    }
}
