/*
 * Plain holder for one feed item's title, content, image URL and time strings.
 */
package com.meltavex.mini.android.profile;

class UserFragment2$FeedViewHolder {
    private UserFragment2 fragment;
    String title;
    String content;
    String imageUrl;
    String time;

    UserFragment2$FeedViewHolder(UserFragment2 fragment) {
    }
}
