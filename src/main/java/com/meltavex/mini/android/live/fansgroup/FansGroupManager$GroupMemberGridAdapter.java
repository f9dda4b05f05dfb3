/*
 * Feeds the fan group member grid. setData replaces the list of FansInfo entries and triggers a
 * refresh, and getView builds or recycles one cell per entry. Each cell loads the avatar with a
 * default head icon as placeholder and fallback. It then shows at most one badge, chosen by a
 * fixed priority, and gets a click listener that reports the member to the manager. Cells are
 * inflated through the manager's mInflater, so that inflater must exist before the grid asks for
 * views.
 */
package com.meltavex.mini.android.live.fansgroup;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.util.NetImageSizeControlUtils;

import java.util.ArrayList;
import java.util.List;

class FansGroupManager$GroupMemberGridAdapter extends BaseAdapter {

    /**
     * Shared with the click listeners made in getView, which read its listener and
     * currentPlayerId.
     */
    final FansGroupManager manager;

    /**
     * setData copies entries into this list, so later changes to the caller's list do not reach
     * the grid until setData runs again.
     */
    private List<FansGroupManager$FansInfo> items;

    public FansGroupManager$GroupMemberGridAdapter(
            FansGroupManager fansGroupManager) {

        items = new ArrayList<FansGroupManager$FansInfo>();

        manager = fansGroupManager;

    }

    /**
     * Sets the two badge views for one member, and the first matching rule wins. The order is:
     * salesman logo when salesmanType is 1 and a URL exists, guard icon, nobility logo when
     * nobilityType is 1, margin logo, the icon for redHostFlag 6, the icon for starIconFlag 1,
     * otherwise no badge. Example: a guard with salesmanType 2 and a nobility logo gets only the
     * guard icon. Network logos go in secondBadge and local drawables in firstBadge, and each
     * branch hides the other view.
     */
    private static void showBadges(ImageView firstBadge, ImageView secondBadge,
                                   FansGroupManager$FansInfo info) {
        // If either view is null, nothing is changed.
        if (firstBadge == null || secondBadge == null) {
            return;
        }

        if (info.salesmanType == 1 && !TextUtils.isEmpty(info.salesmanLogoUrl)) {
            firstBadge.setVisibility(View.GONE);
            secondBadge.setVisibility(View.VISIBLE);
            // The salesman logo is requested at 16 by 9 and fit-centered; the nobility and margin
            // logos use 16 by 16 and 16 by 12.
            NetImageSizeControlUtils.loadImageWithSize(secondBadge,
                    info.salesmanLogoUrl, 16, 9);
            secondBadge.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (info.guard) {
            secondBadge.setVisibility(View.GONE);
            firstBadge.setVisibility(View.VISIBLE);
            firstBadge.setImageResource(R.drawable.show_room_gold_xiaochou);
        } else if (info.nobilityType == 1
                && !TextUtils.isEmpty(info.nobilityLogoUrl)) {
            firstBadge.setVisibility(View.GONE);
            secondBadge.setVisibility(View.VISIBLE);
            NetImageSizeControlUtils.loadImageWithSize(secondBadge,
                    info.nobilityLogoUrl, 16, 16);
        } else if (!TextUtils.isEmpty(info.logoWithMargin)) {
            firstBadge.setVisibility(View.GONE);
            secondBadge.setVisibility(View.VISIBLE);
            NetImageSizeControlUtils.loadImageWithSize(secondBadge,
                    info.logoWithMargin, 16, 12);
        } else if (info.redHostFlag == 6) {
            secondBadge.setVisibility(View.GONE);
            firstBadge.setVisibility(View.VISIBLE);
            firstBadge.setImageResource(R.drawable.io_fn_speaker);
        } else if (info.starIconFlag == 1) {
            secondBadge.setVisibility(View.GONE);
            firstBadge.setVisibility(View.VISIBLE);
            firstBadge.setImageResource(R.drawable.io_fn_star_up);
        } else {
            firstBadge.setVisibility(View.GONE);
            firstBadge.setImageDrawable(null);
            secondBadge.setVisibility(View.GONE);
            secondBadge.setImageDrawable(null);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a slot, not a member, and changes meaning after
        // setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FansGroupManager$FansInfo info = items.get(position);

        View rootView;
        FansGroupManager$GroupMemberGridAdapter$ViewHolder holder;
        // With no recycled view, the method inflates a cell, finds its three views once, and
        // stores the holder as the root's tag. A recycled view brings its holder back through
        // getTag.
        if (convertView == null) {
            holder = new FansGroupManager$GroupMemberGridAdapter$ViewHolder(
                    this, (byte) 0);
            rootView = manager.mInflater.inflate(
                    R.layout.live_fans_group_grid_item, null);
            holder.avatarView = (RoundedImageView) rootView
                    .findViewById(R.id.avatar_view);
            holder.firstBadge = (ImageView) rootView
                    .findViewById(R.id.badge_left_view);
            holder.secondBadge = (ImageView) rootView
                    .findViewById(R.id.badge_right_view);
            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (FansGroupManager$GroupMemberGridAdapter$ViewHolder) rootView
                    .getTag();
        }

        // The avatar is re-tagged with the current entry's URL on every bind, so a recycled cell
        // never carries the previous member's URL.
        holder.avatarView.setTag(info.mainUrl);

        LoadOptions lo = new LoadOptions();
        lo.stubImage = R.drawable.show_room_fans_group_default_head_icon;
        lo.imageOnFail = R.drawable.show_room_fans_group_default_head_icon;
        // A null or empty mainUrl is passed as an empty string, so the load still runs with the
        // default head icon options.
        if (!TextUtils.isEmpty(info.mainUrl)) {
            holder.avatarView.loadImage(info.mainUrl, lo, null);
        } else {
            holder.avatarView.loadImage("", lo, null);
        }
        // Both badges start hidden on each bind; the chain below then shows at most one of them.
        holder.firstBadge.setVisibility(View.GONE);
        holder.secondBadge.setVisibility(View.GONE);

        ImageView firstBadge = holder.firstBadge;
        ImageView secondBadge = holder.secondBadge;

        if (firstBadge != null && secondBadge != null) {

            // Same priority as showBadges. Example: a member with no logos, redHostFlag 6 and
            // starIconFlag 1 gets only the io_fn_speaker icon, because the redHostFlag rule comes
            // first.
            if (info.salesmanType == 1
                    && !TextUtils.isEmpty(info.salesmanLogoUrl)) {
                firstBadge.setVisibility(View.GONE);
                secondBadge.setVisibility(View.VISIBLE);
                NetImageSizeControlUtils.loadImageWithSize(secondBadge,
                        info.salesmanLogoUrl, 16, 9);
                secondBadge.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else if (info.guard) {
                secondBadge.setVisibility(View.GONE);
                firstBadge.setVisibility(View.VISIBLE);
                firstBadge.setImageResource(R.drawable.show_room_gold_xiaochou);
            } else if (info.nobilityType == 1
                    && !TextUtils.isEmpty(info.nobilityLogoUrl)) {
                firstBadge.setVisibility(View.GONE);
                secondBadge.setVisibility(View.VISIBLE);
                NetImageSizeControlUtils.loadImageWithSize(secondBadge,
                        info.nobilityLogoUrl, 16, 16);
            } else if (!TextUtils.isEmpty(info.logoWithMargin)) {
                firstBadge.setVisibility(View.GONE);
                secondBadge.setVisibility(View.VISIBLE);
                NetImageSizeControlUtils.loadImageWithSize(secondBadge,
                        info.logoWithMargin, 16, 12);
            } else if (info.redHostFlag == 6) {
                secondBadge.setVisibility(View.GONE);
                firstBadge.setVisibility(View.VISIBLE);
                firstBadge.setImageResource(R.drawable.io_fn_speaker);
            } else if (info.starIconFlag == 1) {
                secondBadge.setVisibility(View.GONE);
                firstBadge.setVisibility(View.VISIBLE);
                firstBadge.setImageResource(R.drawable.io_fn_star_up);
            } else {
                // No rule matched: both views are hidden and their images cleared, so a recycled
                // cell shows nothing from its previous member.
                firstBadge.setVisibility(View.GONE);
                firstBadge.setImageDrawable(null);
                secondBadge.setVisibility(View.GONE);
                secondBadge.setImageDrawable(null);
            }
        }

        // A new listener is made on every bind and captures this entry, so a recycled avatar
        // reports the member it now shows.
        holder.avatarView.setOnClickListener(new FansGroupManager$GroupMemberGridAdapter$1(
                this, info));

        return rootView;
    }

    /**
     * Replaces all items and notifies the grid to redraw. An empty list empties the grid; a null
     * list makes addAll throw NullPointerException after the old items are already cleared.
     */
    public final void setData(List<FansGroupManager$FansInfo> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }
}
