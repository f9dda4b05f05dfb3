/*
 * Feeds a grid of member tiles. setData rebuilds the shared item list from nearby users and always
 * appends one more tile of type 2 at the end. getView inflates a cell and tags it with a
 * ViewHolder only when the grid supplies no recycled view, then binds the cell by item type. Type
 * 1 loads an avatar from the item's name and attaches a click listener tied to that item, and any
 * other type shows the more icon. setData does not notify the grid itself, so the caller must
 * trigger a refresh.
 */
package com.meltavex.mini.android.friends.nearby;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.FriendSelectMemberItem;
import com.meltavex.mini.android.friends.nearby.data.NearbyUserData;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

class NearbyUsersFragment$SelectContactGridAdapter extends BaseAdapter {
    /**
     * Every adapter query reads this list. After setData has run it always ends with the more
     * tile, so it is never empty.
     */
    List<FriendSelectMemberItem> items;
    /**
     * Supplies the inflater for new cells.
     */
    final NearbyUsersFragment fragment;

    private NearbyUsersFragment$SelectContactGridAdapter(NearbyUsersFragment nearbyUsersFragment) {
        this.fragment = nearbyUsersFragment;
        this.items = new ArrayList();
    }

    /**
     * The byte argument is ignored and the call delegates to the private constructor.
     */
    NearbyUsersFragment$SelectContactGridAdapter(NearbyUsersFragment nearbyUsersFragment, byte b) {
        this(nearbyUsersFragment);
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
        // The position doubles as the id, so an id names a slot, not a user, and can change after
        // setData.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        NearbyUsersFragment$SelectContactGridAdapter$ViewHolder holder;
        FriendSelectMemberItem item = this.items.get(i);
        // A null convertView means there is no cell to recycle, so a new cell is inflated and its
        // holder is stored as the tag. A recycled cell already carries its holder.
        if (view == null) {
            NearbyUsersFragment$SelectContactGridAdapter$ViewHolder newHolder = new NearbyUsersFragment$SelectContactGridAdapter$ViewHolder(this, (byte) 0);
            itemView = this.fragment.mInflater.inflate(R.layout.nearby_select_member_grid_item, null);
            newHolder.image = (AutoAttachRecyclingImageView) itemView.findViewById(R.id.contact_image);
            itemView.setTag(newHolder);
            holder = newHolder;
        } else {
            itemView = view;
            holder = (NearbyUsersFragment$SelectContactGridAdapter$ViewHolder) view.getTag();
        }
        if (item.getType() == 1) {
            holder.image.setTag(item.getName());
            LoadOptions loadOptions = new LoadOptions();
            // The placeholder and the failure image are both the default head, and the target size
            // is 70 dp square converted to pixels.
            loadOptions.stubImage = R.drawable.common_default_head;
            loadOptions.imageOnFail = R.drawable.common_default_head;
            loadOptions.setSize(Methods.dpToPx(70), Methods.dpToPx(70));
            // A null name still triggers a load, with an empty string, so a recycled cell is
            // always rebound.
            if (item.getName() != null) {
                holder.image.loadImage(item.getName(), loadOptions, null);
            } else {
                holder.image.loadImage("", loadOptions, null);
            }
            holder.image.setOnClickListener(new NearbyUsersFragment$SelectContactGridAdapter$1(this, item));
        } else {
            // Items of any other type are the trailing "more" tile added by setData
            holder.image.setImageResource(R.drawable.profile_more_selector);
            // This must be cleared because a recycled cell may still hold the listener of an
            // earlier type 1 item.
            holder.image.setOnClickListener(null);
        }
        return itemView;
    }

    public final void setData(List<NearbyUserData> list) {
        // Clearing first makes each call a full replacement. A null list leaves only the more
        // tile, giving a count of 1.
        this.items.clear();
        if (list != null) {
            for (NearbyUserData nearbyUserData : list) {
                this.items.add(new FriendSelectMemberItem(nearbyUserData.id, nearbyUserData.headUrl));
            }
        }
        // The more tile goes after all users whatever the list size, so three users give a count
        // of four.
        FriendSelectMemberItem moreItem = new FriendSelectMemberItem();
        moreItem.setType(2);
        this.items.add(moreItem);
    }
}
