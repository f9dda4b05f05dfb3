/*
 * Adapter for the horizontal grid of selected friends in the bottom bar. setData rebuilds the
 * items from a FriendItem list and always appends one placeholder of type 2, so getCount is the
 * selection size plus one. refreshSelectedBar sizes the grid for that extra column. getView draws
 * type 1 items as clickable avatars and every other item as a fixed image.
 */
package com.meltavex.mini.android.friends.blacklist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.chat.FriendSelectMemberItem;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;

import java.util.ArrayList;
import java.util.List;

class AddToBlackListFragment$SelectContactGridAdapter extends BaseAdapter {
    final AddToBlackListFragment fragment;
    /**
     * Selected friends as FriendSelectMemberItem, followed by the placeholder. Each setData call
     * replaces the contents completely.
     */
    List<FriendSelectMemberItem> items;

    private AddToBlackListFragment$SelectContactGridAdapter(AddToBlackListFragment addToBlackListFragment) {
        this.fragment = addToBlackListFragment;
        this.items = new ArrayList<>();
    }

    AddToBlackListFragment$SelectContactGridAdapter(AddToBlackListFragment addToBlackListFragment, byte b) {
        this(addToBlackListFragment);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, because the items are rebuilt on every refresh.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AddToBlackListFragment$SelectContactGridAdapter$ViewHolder holder;
        FriendSelectMemberItem friendSelectMemberItem = this.items.get(i);
        // A recycled cell gives back its holder through the tag. A new cell is inflated without a
        // parent and tagged with a fresh holder.
        if (view == null) {
            holder = new AddToBlackListFragment$SelectContactGridAdapter$ViewHolder(this, (byte) 0);
            view = this.fragment.mInflater.inflate(2131427462, null);
            holder.avatarView = (AutoAttachRecyclingImageView) view.findViewById(2131301595);
            view.setTag(holder);
        } else {
            holder = (AddToBlackListFragment$SelectContactGridAdapter$ViewHolder) view.getTag();
        }
        // Type 1 items load an avatar from getName (an empty string when that is null), with a
        // fallback image, and get a deselect listener. Any other item gets a fixed image and has
        // its listener cleared, because a recycled cell may still carry one.
        if (friendSelectMemberItem.getType() == 1) {
            holder.avatarView.setTag(friendSelectMemberItem.getName());
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.stubImage = 2131231207;
            loadOptions.imageOnFail = 2131231207;
            AutoAttachRecyclingImageView autoAttachRecyclingImageView = holder.avatarView;
            String url = friendSelectMemberItem.getName() != null ? friendSelectMemberItem.getName() : "";
            autoAttachRecyclingImageView.loadImage(url, loadOptions, null);
            holder.avatarView.setOnClickListener(new AddToBlackListFragment$SelectContactGridAdapter$1(this, friendSelectMemberItem));
        } else {
            holder.avatarView.setImageResource(2131234281);
            holder.avatarView.setOnClickListener(null);
        }
        return view;
    }

    public final void setData(List<FriendItem> list) {
        this.items.clear();
        // A null list yields only the placeholder, which is how the grid starts out.
        if (list != null) {
            for (FriendItem friendItem : list) {
                this.items.add(new FriendSelectMemberItem(friendItem.uid, friendItem.headUrl));
            }
        }
        FriendSelectMemberItem friendSelectMemberItem = new FriendSelectMemberItem();
        friendSelectMemberItem.setType(2);
        this.items.add(friendSelectMemberItem);
    }
}
