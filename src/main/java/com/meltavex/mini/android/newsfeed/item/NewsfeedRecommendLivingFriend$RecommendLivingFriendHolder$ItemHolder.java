/*
 * Plain holder for one live-friend tile. The enclosing holder fills its root, avatar image, name
 * and watch-count views right after construction, and bindHolder later reads them.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

public class NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder$ItemHolder {
    public AutoAttachRecyclingImageView imageView;
    public TextView nameView;
    public View root;
    private NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder parentHolder;
    public TextView watchCountView;

    public NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder$ItemHolder(NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder newsfeedRecommendLivingFriend$RecommendLivingFriendHolder) {
    }
}
