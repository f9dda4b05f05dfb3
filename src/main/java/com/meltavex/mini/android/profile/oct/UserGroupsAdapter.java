/*
 * List adapter that lays group entries out two per row. The row count is the number of entries
 * divided by 2, rounded up. getView fills slot 0 and slot 1 of row n from entries n*2 and n*2+1. A
 * row view is inflated once, its child views are found through the parallel id tables and cached
 * in a ViewHolder tag, and later calls reuse it. Filled slots get a click listener bound to their
 * entry, and unused slots are hidden and cleared so a recycled row shows nothing stale.
 */
package com.meltavex.mini.android.profile.oct;

import com.meltavex.mini.android.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.innerlist.ProfileGroups;
import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;

public class UserGroupsAdapter extends BaseAdapter {
    /**
     * Parallel id tables where index 0 holds slot 0's view id and index 1 holds slot 1's. Their
     * length of 2 matches the ViewHolder arrays and the slot loops in getView.
     */
    private static final int[] avatarIds = {2131296926, 2131296930};
    private static final int[] badgeIds = {2131296928, 2131296932};
    private static final int[] coverIds = {2131296927, 2131296931};
    private static final int[] layoutIds = {2131296925, 2131296929};
    private static final int[] titleIds = {2131296780, 2131296784};

    // Accessor used by the click listener to reach the hosting activity.
    static BaseActivity activityOf(UserGroupsAdapter adapter) {
        return null;
    }

    /**
     * The avatar loads in getView go through this one call, which leaves the two extra loadImage
     * arguments null.
     */
    private void loadImage(AutoAttachRecyclingImageView imageView, String url) {
        imageView.loadImage(url, null, null);
    }

    @Override
    public int getCount() {
        // Two entries per row, rounded up: 5 entries give ceil(2.5) = 3 rows, and the last row
        // fills only slot 0.
        return (int) Math.ceil(((ArrayList<ProfileGroups>) null).size() / 2.0d);
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        UserGroupsAdapter$ViewHolder holder;
        // On a row's first use, inflate it and cache its child views. Later calls take the holder
        // back from the view's tag.
        if (view == null) {
            holder = new UserGroupsAdapter$ViewHolder(this, (byte) 0);
            view = View.inflate(viewGroup.getContext(), R.layout.user_groups_row, null);
            for (int slot = 0; slot < 2; slot++) {
                holder.layouts[slot] = (RelativeLayout) view.findViewById(layoutIds[slot]);
                // Slots start hidden, and the fill loop below makes visible only those that
                // receive an entry.
                holder.layouts[slot].setVisibility(View.INVISIBLE);
                holder.avatars[slot] = (RoundedImageView) view.findViewById(avatarIds[slot]);
                holder.titles[slot] = (TextView) view.findViewById(titleIds[slot]);
                holder.covers[slot] = (AutoAttachRecyclingImageView) view.findViewById(coverIds[slot]);
                holder.badges[slot] = (AutoAttachRecyclingImageView) view.findViewById(badgeIds[slot]);
            }
            view.setTag(holder);
        } else {
            holder = (UserGroupsAdapter$ViewHolder) view.getTag();
        }
        // Counts the entries left from this row's first index, capped at 2. With 5 entries,
        // position 2 gives 5 - 4 = 1, so only slot 0 is filled.
        int size = ((ArrayList<ProfileGroups>) null).size() - (position * 2);
        if (size >= 2) {
            size = 2;
        }
        int index = 0;
        while (index < size) {
            ProfileGroups profileGroups = ((ArrayList<ProfileGroups>) null).get((position * 2) + index);
            holder.layouts[index].setVisibility(View.VISIBLE);
            // Setting the same layout params again makes the view request a new layout pass.
            holder.layouts[index].setLayoutParams(holder.layouts[index].getLayoutParams());
            holder.avatars[index].setLayoutParams(holder.avatars[index].getLayoutParams());
            holder.titles[index].setText(profileGroups.groupName);
            // A new listener is created on every bind, so a click refers to the entry now shown,
            // not to one a recycled row held before.
            holder.layouts[index].setOnClickListener(new UserGroupsAdapter$1(this, profileGroups));
            // Cover and badge are reset on every bind. The badge is shown again below only for
            // type 0 entries whose existType is 3.
            holder.covers[index].setImageDrawable(null);
            holder.covers[index].setVisibility(View.GONE);
            holder.badges[index].setImageDrawable(null);
            holder.badges[index].setVisibility(View.GONE);
            // Type 0 avatars load from the entry's image URL. Other types load an empty URL and
            // then set an image resource chosen by type.
            if (profileGroups.groupType == 0) {
                loadImage(holder.avatars[index], profileGroups.getImageUrl());
                if (profileGroups.existType == 3) {
                    holder.badges[index].setVisibility(View.VISIBLE);
                    holder.badges[index].setImageResource(2130837841);
                }
            } else {
                loadImage(holder.avatars[index], "");
                if (profileGroups.groupType == ProfileGroups.TYPE_LOCAL_ICON) {
                    holder.avatars[index].setImageResource(0);
                } else if (profileGroups.groupType == ProfileGroups.TYPE_WHITE_PAPER) {
                    holder.avatars[index].setImageResource(0);
                } else if (profileGroups.groupType == ProfileGroups.TYPE_CLICKABLE_ICON) {
                    holder.avatars[index].setImageResource(0);
                } else if (profileGroups.groupType == ProfileGroups.TYPE_PLAIN_ICON) {
                    holder.avatars[index].setImageResource(0);
                }
            }
            index++;
        }
        // Slots from size up to 1 are hidden and emptied, so a recycled row keeps no old title,
        // listener or images.
        while (size < 2) {
            holder.layouts[size].setLayoutParams(holder.layouts[size].getLayoutParams());
            holder.avatars[size].setLayoutParams(holder.avatars[size].getLayoutParams());
            holder.layouts[size].setVisibility(View.INVISIBLE);
            holder.titles[size].setText("");
            holder.layouts[size].setOnClickListener(null);
            holder.covers[size].setImageDrawable(null);
            holder.covers[size].setVisibility(View.GONE);
            holder.badges[size].setImageDrawable(null);
            holder.badges[size].setVisibility(View.GONE);
            size++;
        }
        return view;
    }
}
