/*
 * Lists the fragment's fresh-man rooms. getView gets a holder and view pair from ViewMapUtil,
 * fills in the avatar, name and member count, and attaches a click listener for that room. rooms
 * is replaced either by setData or directly by the main handler. Both reverse the list in place
 * before notifying, so rows appear in reverse of the order the DAO returned.
 */
package com.meltavex.mini.android.lbsgroup;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mobile.android.network.talk.db.module.Room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class AllLBSGroupFragment$LBSGroupAdapter extends BaseAdapter {
    final AllLBSGroupFragment fragment;
    /**
     * Starts empty, so getCount is 0 and the empty view can show before the first load finishes.
     */
    List<Room> rooms = new ArrayList<Room>();

    public AllLBSGroupFragment$LBSGroupAdapter(AllLBSGroupFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Binds one room into a holder the same way getView does. For a null room, only the click
     * listener is replaced, and the old image and texts remain.
     */
    private void bindRoom(AllLBSGroupFragment$ViewHolder holder, Room room) {
        if (room != null) {
            if (room.groupHeadUrl != null) {
                LoadOptions loadOptions = new LoadOptions();
                loadOptions.stubImage = R.drawable.common_default_head;
                loadOptions.imageOnFail = R.drawable.common_default_head;
                holder.avatarView.loadImage(room.groupHeadUrl,
                        loadOptions,
                        null);
            } else {
                holder.avatarView.setImageResource(R.drawable.common_default_head);
            }
            holder.titleView.setText(room.roomName);
            // For groupType 3, only the member count is shown, such as "12". Other types show
            // count over maximum, such as 12 members of 50 as "12/50".
            holder.countView.setText(room.groupType == 3 ? String.valueOf(room.groupMemberCount) : room.groupMemberCount + "/" + room.maxMemberCount);
        }

        holder.itemContainer.setOnClickListener(
                new AllLBSGroupFragment$LBSGroupAdapter$1(this, room));
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the room id, so it changes whenever the list is reversed
        // or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Room room = rooms.get(position);
        // pair.first is the holder whose fields are filled below, and pair.second is the row view
        // returned to the list.
        Pair<AllLBSGroupFragment$ViewHolder, View> pair = ViewMapUtil.obtainPairWithView(AllLBSGroupFragment$ViewHolder.class, convertView);

        AllLBSGroupFragment$ViewHolder viewHolder = pair.first;
        if (room != null) {
            // A room without a head URL gets the default head image directly. A URL that fails to
            // load falls back to the same drawable through imageOnFail.
            if (room.groupHeadUrl != null) {
                LoadOptions loadOptions = new LoadOptions();
                loadOptions.stubImage = R.drawable.common_default_head;
                loadOptions.imageOnFail = R.drawable.common_default_head;
                viewHolder.avatarView.loadImage(room.groupHeadUrl,
                        loadOptions,
                        null);
            } else {
                viewHolder.avatarView.setImageResource(R.drawable.common_default_head);
            }
            viewHolder.titleView.setText(room.roomName);
            viewHolder.countView.setText(room.groupType == 3 ? String.valueOf(room.groupMemberCount) : room.groupMemberCount + "/" + room.maxMemberCount);
        }
        // A new listener is attached on each bind, so a reused row always opens the room now shown
        // in it.
        viewHolder.itemContainer.setOnClickListener(
                new AllLBSGroupFragment$LBSGroupAdapter$1(this, room));
        return pair.second;
    }

    public final void setData(List<Room> rooms) {
        // The caller's list is stored as-is, and the in-place reverse below also reverses it for
        // the caller.
        this.rooms = rooms;

        Collections.reverse(this.rooms);
        notifyDataSetChanged();
    }
}
