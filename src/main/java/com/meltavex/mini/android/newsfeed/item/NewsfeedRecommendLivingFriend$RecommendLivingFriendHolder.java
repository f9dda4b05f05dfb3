/*
 * Looks up the views of one recommend-live-friends card and keeps them for
 * NewsfeedRecommendLivingFriend.bindHolder. The constructor squares the container to the owner's
 * itemWidth, finds the title view, and wraps three fixed child layouts in ItemHolder instances, in
 * on-screen order.
 */
package com.meltavex.mini.android.newsfeed.item;

import android.view.View;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.view.CompoundDrawablesTextView;

import java.util.ArrayList;
import java.util.List;

public class NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder {
    /**
     * Index i here matches index i of the recommendation list in bindHolder, so the order of the
     * add calls below decides which friend lands in which tile.
     */
    public List<NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder$ItemHolder> itemHolders = new ArrayList();
    public CompoundDrawablesTextView titleView;
    private NewsfeedRecommendLivingFriend owner;

    /**
     * Resolves the avatar, name and watch-count views inside the given tile root, so each tile
     * must contain all three ids or that field is left null.
     */
    private NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder$ItemHolder createItemHolder(View view) {
        NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder$ItemHolder itemHolder = new NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder$ItemHolder(this);
        itemHolder.root = view;
        itemHolder.imageView = (AutoAttachRecyclingImageView) view.findViewById(R.id.newsfeed_living_friend_item_face);
        itemHolder.nameView = (TextView) view.findViewById(R.id.newsfeed_living_friend_item_name);
        itemHolder.watchCountView = (TextView) view.findViewById(R.id.newsfeed_living_friend_item_watch_count);
        return itemHolder;
    }

    public NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder(NewsfeedRecommendLivingFriend newsfeedRecommendLivingFriend, View view) {
        // The container height is set to one tile's width, so the row of square tiles fits without
        // extra vertical space.
        view.findViewById(R.id.newsfeed_living_friend_item_container).getLayoutParams().height = newsfeedRecommendLivingFriend.itemWidth;
        this.titleView = (CompoundDrawablesTextView) view.findViewById(R.id.newsfeed_living_friend_item_title_txt);
        // Exactly three tiles are created, which matches columnCount in
        // NewsfeedRecommendLivingFriend; bindHolder relies on the list holding at least this many
        // entries.
        this.itemHolders.add(createItemHolder(view.findViewById(R.id.newsfeed_living_friend_item_1)));
        this.itemHolders.add(createItemHolder(view.findViewById(R.id.newsfeed_living_friend_item_2)));
        this.itemHolders.add(createItemHolder(view.findViewById(R.id.newsfeed_living_friend_item_3)));
    }
}
