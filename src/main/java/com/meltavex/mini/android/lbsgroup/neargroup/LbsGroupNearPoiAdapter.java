/*
 * Adapts a list of points of interest and the groups found near each one for an expandable list.
 * Each POI is a header showing its name, group count and distance. The groups under it are child
 * rows showing avatar, member count, description, flag icons and, for a special first POI, a
 * distance. setData replaces both lists in parallel, so index i of the POI list matches index i of
 * the child lists, and then triggers a redraw. The list view then calls getGroupView and
 * getChildView, which reuse recycled rows through the two view-holder classes. When the first
 * POI's name starts with "poi_name", its header is collapsed to zero height, so its groups appear
 * without a header.
 */
package com.meltavex.mini.android.lbsgroup.neargroup;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum$EnterGroupProfile;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.lbsgroup.model.PoiModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class LbsGroupNearPoiAdapter extends BaseExpandableListAdapter {
    /**
     * Fill ratio at or above which the member count takes the second colour, e.g. 8 of 10 members
     * is 0.8 and switches colour.
     */
    private static float fullRatio = 0.8f;
    Context mContext;
    /**
     * Child lists parallel to poiList: element i holds the groups shown under poiList element i,
     * and may be null to show no children.
     */
    private ArrayList<ArrayList<GroupInfo>> groupedChildren;
    private LayoutInflater mInflater;
    private ArrayList<PoiModel> poiList;

    public LbsGroupNearPoiAdapter(Context context) {
        this.poiList = new ArrayList<>();
        this.groupedChildren = new ArrayList<>();
        this.mContext = context;
        // "layout_inflater" is the system-service name for the LayoutInflater used to inflate both
        // row layouts.
        this.mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    /**
     * Loads a remote image into the view, with the same drawable as the no-URL placeholder used
     * while loading and on failure. A null or empty URL returns without touching the view, so
     * callers set a placeholder themselves in that case.
     */
    private static void loadImage(AutoAttachRecyclingImageView autoAttachRecyclingImageView, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = 2131231207;
        loadOptions.imageOnFail = 2131231207;
        autoAttachRecyclingImageView.loadImage(str, loadOptions, null);
    }

    /**
     * Binds one child's data onto a row that already carries a ChildViewHolder tag, with the same
     * steps as the binding part of getChildView; a row without that tag would fail the cast.
     */
    private void bindChildView(View convertView, int groupPosition, int childPosition) {
        LbsGroupNearPoiAdapter$ChildViewHolder holder = (LbsGroupNearPoiAdapter$ChildViewHolder) convertView.getTag();
        final GroupInfo child = (GroupInfo) getChild(groupPosition, childPosition);
        holder.nameText.setText(child.groupName);
        if (child.groupImgUrl == null || child.groupImgUrl.length() == 0) {
            holder.avatarImage.setImageDrawable(this.mContext.getResources().getDrawable(2131231207));
        } else if (holder.avatarImage != null) {
            loadImage(holder.avatarImage, child.groupImgUrl);
        }
        int memberCount = child.memberCount;
        int maxMemberCount = child.maxMemberCount;
        // Float division avoids integer truncation: 7/10 gives 0.7, below 0.8, so the first colour
        // is used. A zero maximum gives Infinity or NaN, and both fall to the second colour.
        if ((float) memberCount / maxMemberCount < fullRatio) {
            holder.memberCountText.setTextColor(this.mContext.getResources().getColor(2131099920));
        } else {
            holder.memberCountText.setTextColor(this.mContext.getResources().getColor(2131099995));
        }
        holder.memberCountText.setText(memberCount + "/" + maxMemberCount);
        // Only children of the first POI, when its name starts with "poi_name", show the badge and
        // a per-group distance. All other rows use a wrap-content name width and hide both views.
        if (groupPosition != 0 || !(this.poiList.get(groupPosition).poiName.startsWith("poi_name"))) {
            ViewGroup.LayoutParams layoutParams = holder.nameText.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.width = -2;
            holder.nameText.setLayoutParams(layoutParams);
            holder.badgeIcon.setVisibility(View.GONE);
            holder.distanceText.setVisibility(View.GONE);
        } else {
            if (child.groupName.length() > 9) {
                ViewGroup.LayoutParams layoutParams2 = holder.nameText.getLayoutParams();
                if (layoutParams2 == null) {
                    layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                layoutParams2.width = 250;
                holder.nameText.setLayoutParams(layoutParams2);
            }
            holder.badgeIcon.setVisibility(View.VISIBLE);
            try {
                // Distance is taken in kilometres. Values below 1 are shown in metres with two
                // decimals, e.g. 0.35 becomes "350.00m", and 2.5 becomes "2.50km". If parsing or
                // formatting throws, the distance view is hidden.
                double doubleValue = Double.valueOf(child.groupDistance).doubleValue();
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String format = doubleValue < 1.0d ? decimalFormat.format(doubleValue * 1000.0d) + "m" : decimalFormat.format(doubleValue) + "km";
                holder.distanceText.setText(format);
                holder.distanceText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.distanceText.setVisibility(View.GONE);
                new StringBuilder("推荐群组距离处理失败 ").append(e.getMessage());
            }
        }
        holder.hotIcon.setVisibility(View.GONE);
        holder.hotIcon.setVisibility(View.GONE);
        holder.vipIcon.setVisibility(View.GONE);
        holder.levelIcon.setVisibility(View.GONE);
        int showFlags = child.showFlags;
        // Each test reads one bit of showFlags: bit 1 for the VIP icon, bit 2 for the hot icon and
        // bit 3 for the level icon.
        if ((showFlags >> 1) % 2 == 1) {
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipIcon.setImageResource(2131234309);
        }
        if ((showFlags >> 2) % 2 == 1) {
            holder.hotIcon.setVisibility(View.VISIBLE);
            holder.hotIcon.setImageResource(2131234308);
        }
        if ((showFlags >> 3) % 2 == 1) {
            holder.levelIcon.setImageResource(2131234338);
        }
        if (child.groupDescription == null || child.groupDescription.equals("")) {
            holder.tagText.setVisibility(View.GONE);
        } else {
            holder.tagText.setVisibility(View.VISIBLE);
            holder.tagText.setText(child.groupDescription);
        }
        if (child.groupDescription == null || child.groupDescription.equals("")) {
            holder.descText.setVisibility(View.GONE);
        } else {
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(child.groupDescription);
        }
        if (child.level != 0) {
            holder.coverImage.setVisibility(View.VISIBLE);
            holder.coverImage.loadImage(child.levelIcon);
        } else {
            holder.coverImage.setVisibility(View.GONE);
        }
        // The listener captures this row's child, so a tap opens the feed of the group shown here
        // and is tagged as a nearby-group entry.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LbsGroupFeedFragment$ParamsBuilder paramsBuilder = new LbsGroupFeedFragment$ParamsBuilder(child.groupId);
                paramsBuilder.setEnterWay(StatisticsEnum$EnterGroupProfile.NEARBY_GROUP);
                LbsGroupFeedFragment.start(mContext, paramsBuilder);
            }
        });
    }

    /**
     * Clears and refills both lists, copying only the references into the adapter's own lists.
     * Adding to or removing from the caller's lists afterwards does not change the adapter, but
     * the POI and group objects themselves are shared. The two lists must have matching order and
     * length, or getChildrenCount and getChild index past the child list. A null argument throws
     * after both lists were already cleared.
     */
    public final void setData(ArrayList<PoiModel> arrayList, ArrayList<ArrayList<GroupInfo>> arrayList2) {
        this.poiList.clear();
        this.groupedChildren.clear();
        this.poiList.addAll(arrayList);
        this.groupedChildren.addAll(arrayList2);
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Looks up the child by group index and then child index; both must be in range for the
        // current data.
        return this.groupedChildren.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so an id names a slot in the list rather than a particular
        // group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        LbsGroupNearPoiAdapter$ChildViewHolder holder;
        // No recycled row: inflate the child layout, look up each subview once and keep them in a
        // new holder set as the tag.
        if (convertView == null) {
            view = this.mInflater.inflate(2131427732, null);
            holder = new LbsGroupNearPoiAdapter$ChildViewHolder(this);
            view.findViewById(R.id.c_content_layout);
            holder.avatarImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.c_head_image);
            holder.nameText = (TextView) view.findViewById(R.id.c_name_content);
            holder.memberCountText = (TextView) view.findViewById(R.id.c_member_count);
            holder.descText = (TextView) view.findViewById(R.id.c_desc_text);
            holder.tagText = (TextView) view.findViewById(R.id.c_tag_text);
            holder.badgeIcon = (ImageView) view.findViewById(R.id.c_badge_icon);
            holder.hotIcon = (ImageView) view.findViewById(R.id.c_hot_icon);
            holder.vipIcon = (ImageView) view.findViewById(R.id.c_vip_icon);
            holder.levelIcon = (ImageView) view.findViewById(R.id.c_level_icon);
            holder.distanceText = (TextView) view.findViewById(R.id.c_group_distance_text);
            holder.divider = view.findViewById(R.id.lbs_near_list_item_line);
            holder.coverImage = (AutoAttachRecyclingImageView) view.findViewById(R.id.group_dynamic_icon);
            view.setTag(holder);
        } else {
            holder = (LbsGroupNearPoiAdapter$ChildViewHolder) convertView.getTag();
            view = convertView;
        }
        // Divider shows on every row except the last child of a group that is not the final group.
        // With three POIs, the last child of POI 1 has no divider, while the last child of POI 2
        // keeps one.
        if (!isLastChild || groupPosition == getGroupCount() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        // Reads back the holder that was just created or taken from the recycled row; it is the
        // same object as holder.
        final LbsGroupNearPoiAdapter$ChildViewHolder childViewHolder = (LbsGroupNearPoiAdapter$ChildViewHolder) view.getTag();
        final GroupInfo child = (GroupInfo) getChild(groupPosition, childPosition);
        childViewHolder.nameText.setText(child.groupName);
        if (child.groupImgUrl == null || child.groupImgUrl.length() == 0) {
            childViewHolder.avatarImage.setImageDrawable(this.mContext.getResources().getDrawable(2131231207));
        } else if (childViewHolder.avatarImage != null) {
            loadImage(childViewHolder.avatarImage, child.groupImgUrl);
        }
        // Member count and colour as in bindChildView: below 80 percent full uses the first
        // colour, otherwise the second. The text is shown as "count/max", e.g. "7/10".
        int memberCount = child.memberCount;
        int maxMemberCount = child.maxMemberCount;
        if ((float) memberCount / maxMemberCount < fullRatio) {
            childViewHolder.memberCountText.setTextColor(this.mContext.getResources().getColor(2131099920));
        } else {
            childViewHolder.memberCountText.setTextColor(this.mContext.getResources().getColor(2131099995));
        }
        childViewHolder.memberCountText.setText(memberCount + "/" + maxMemberCount);
        // Every branch below sets the name width and the badge and distance visibility, so a
        // recycled row never keeps the special first-POI layout.
        if (groupPosition != 0 || !(this.poiList.get(groupPosition).poiName.startsWith("poi_name"))) {
            ViewGroup.LayoutParams layoutParams = childViewHolder.nameText.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.width = -2;
            childViewHolder.nameText.setLayoutParams(layoutParams);
            childViewHolder.badgeIcon.setVisibility(View.GONE);
            childViewHolder.distanceText.setVisibility(View.GONE);
        } else {
            // Names longer than 9 characters in the special first group get a fixed name width of
            // 250 pixels, leaving room for the badge and distance. Shorter names keep their
            // current width.
            if (child.groupName.length() > 9) {
                ViewGroup.LayoutParams layoutParams2 = childViewHolder.nameText.getLayoutParams();
                if (layoutParams2 == null) {
                    layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                layoutParams2.width = 250;
                childViewHolder.nameText.setLayoutParams(layoutParams2);
            }
            childViewHolder.badgeIcon.setVisibility(View.VISIBLE);
            try {
                // Same kilometre handling as in bindChildView: 0.8 shows as "800.00m" and 1.25 as
                // "1.25km". A failed parse hides the distance instead of crashing the row.
                double doubleValue = Double.valueOf(child.groupDistance).doubleValue();
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String format = doubleValue < 1.0d ? decimalFormat.format(doubleValue * 1000.0d) + "m" : decimalFormat.format(doubleValue) + "km";
                childViewHolder.distanceText.setText(format);
                childViewHolder.distanceText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                childViewHolder.distanceText.setVisibility(View.GONE);
                new StringBuilder("推荐群组距离处理失败 ").append(e.getMessage());
            }
        }
        // All flag icons are hidden first, because a recycled row may still show icons from its
        // previous group.
        childViewHolder.hotIcon.setVisibility(View.GONE);
        childViewHolder.hotIcon.setVisibility(View.GONE);
        childViewHolder.vipIcon.setVisibility(View.GONE);
        childViewHolder.levelIcon.setVisibility(View.GONE);
        int showFlags = child.showFlags;
        // For example, showFlags 6 (binary 110) gives 6>>1 = 3 (odd, so VIP shown), 6>>2 = 1 (odd,
        // so hot shown) and 6>>3 = 0 (level hidden). A negative value leaves a negative remainder,
        // so no icon shows.
        if ((showFlags >> 1) % 2 == 1) {
            childViewHolder.vipIcon.setVisibility(View.VISIBLE);
            childViewHolder.vipIcon.setImageResource(2131234309);
        }
        if ((showFlags >> 2) % 2 == 1) {
            childViewHolder.hotIcon.setVisibility(View.VISIBLE);
            childViewHolder.hotIcon.setImageResource(2131234308);
        }
        if ((showFlags >> 3) % 2 == 1) {
            childViewHolder.levelIcon.setVisibility(View.VISIBLE);
            childViewHolder.levelIcon.setImageResource(2131234338);
        }
        // tagText and descText both show groupDescription and are both hidden when it is null or
        // empty.
        if (child.groupDescription == null || child.groupDescription.equals("")) {
            childViewHolder.tagText.setVisibility(View.GONE);
        } else {
            childViewHolder.tagText.setVisibility(View.VISIBLE);
            childViewHolder.tagText.setText(child.groupDescription);
        }
        if (child.groupDescription == null || child.groupDescription.equals("")) {
            childViewHolder.descText.setVisibility(View.GONE);
        } else {
            childViewHolder.descText.setVisibility(View.VISIBLE);
            childViewHolder.descText.setText(child.groupDescription);
        }
        // A non-zero level shows the cover image, loaded from the group's levelIcon URL; level 0
        // hides it.
        if (child.level != 0) {
            childViewHolder.coverImage.setVisibility(View.VISIBLE);
            childViewHolder.coverImage.loadImage(child.levelIcon);
        } else {
            childViewHolder.coverImage.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, replacing the one from the row's previous use, so a
        // recycled row opens the group it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LbsGroupFeedFragment$ParamsBuilder paramsBuilder = new LbsGroupFeedFragment$ParamsBuilder(child.groupId);
                paramsBuilder.setEnterWay(StatisticsEnum$EnterGroupProfile.NEARBY_GROUP);
                LbsGroupFeedFragment.start(mContext, paramsBuilder);
            }
        });
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a null child list. A list that is shorter than poiList throws here when
        // the list view asks about the missing index.
        if (this.groupedChildren == null || this.groupedChildren.get(groupPosition) == null) {
            return 0;
        }
        return this.groupedChildren.get(groupPosition).size();
    }

    /**
     * Same value as getGroupCount: the number of POIs.
     */
    public final int getCount() {
        return this.poiList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.poiList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.poiList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        LbsGroupNearPoiAdapter$GroupViewHolder holder;
        // No recycled header: inflate the header layout and keep its three views in a new holder
        // stored as the tag.
        if (convertView == null) {
            view = this.mInflater.inflate(2131428518, null);
            holder = new LbsGroupNearPoiAdapter$GroupViewHolder(this);
            holder.titleText = (TextView) view.findViewById(R.id.p_name_content);
            holder.distanceText = (TextView) view.findViewById(R.id.p_group_distance_text);
            holder.arrowIcon = (ImageView) view.findViewById(R.id.expandable_listview_indicator);
            view.setTag(holder);
        } else {
            view = convertView;
            // A recycled header may have been collapsed for the hidden first group; restore it
            view.setMinimumHeight(26);
            // A height of -2 is WRAP_CONTENT. It undoes the zero height that the
            // hidden-first-group branch may have set on this row.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                layoutParams.height = -2;
            }
            view.setLayoutParams(layoutParams);
            view.refreshDrawableState();
            view.setVisibility(View.VISIBLE);
            view.setBackgroundDrawable(this.mContext.getResources().getDrawable(2131234289));
            view.getTag();
            LbsGroupNearPoiAdapter$GroupViewHolder groupViewHolder = (LbsGroupNearPoiAdapter$GroupViewHolder) view.getTag();
            groupViewHolder.titleText.setVisibility(View.VISIBLE);
            groupViewHolder.distanceText.setVisibility(View.VISIBLE);
            groupViewHolder.arrowIcon.setVisibility(View.VISIBLE);
            view.findViewById(R.id.normal_group_head_header).setVisibility(View.VISIBLE);
            holder = (LbsGroupNearPoiAdapter$GroupViewHolder) view.getTag();
            holder.titleText.setVisibility(View.VISIBLE);
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.arrowIcon.setVisibility(View.VISIBLE);
            view.findViewById(R.id.normal_group_head_header).setVisibility(View.VISIBLE);
        }
        // Title is the POI name followed by its count in brackets, e.g. "Park(4)". The check below
        // for a hidden header relies on this text still starting with the name.
        holder.titleText.setText(this.poiList.get(groupPosition).poiName + "(" + this.poiList.get(groupPosition).count + ")");
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // POI distance is in kilometres, formatted like the child rows: 0.45 gives "450.00m" and
        // 3.2 gives "3.20km".
        if (this.poiList.get(groupPosition).distance < 1.0d) {
            holder.distanceText.setText(decimalFormat.format(this.poiList.get(groupPosition).distance * 1000.0d) + "m");
        } else {
            holder.distanceText.setText(decimalFormat.format(this.poiList.get(groupPosition).distance) + "km");
        }
        // The arrow image follows the expanded state, so it changes each time the list redraws the
        // header after a toggle.
        if (isExpanded) {
            holder.arrowIcon.setImageResource(2131234306);
        } else {
            holder.arrowIcon.setImageResource(2131234307);
        }
        // Collapses the first header when its POI name starts with "poi_name". Height and minimum
        // height are set to 0, the background is removed and every subview is hidden, so its
        // children appear directly at the top. The recycle branch above restores these settings
        // when the row is later reused for another POI.
        if (groupPosition == 0 && holder.titleText.getText().toString().startsWith("poi_name")) {
            AbsListView.LayoutParams layoutParams2 = (AbsListView.LayoutParams) view.getLayoutParams();
            if (layoutParams2 == null) {
                // A freshly inflated header has no layout params yet. It gets list params of full
                // width (-1) and zero height.
                layoutParams2 = new AbsListView.LayoutParams(-1, 0);
            } else {
                layoutParams2.height = 0;
            }
            view.setLayoutParams(layoutParams2);
            view.setVisibility(View.GONE);
            view.setMinimumHeight(0);
            view.setBackgroundDrawable(null);
            view.refreshDrawableState();
            holder.titleText.setVisibility(View.GONE);
            holder.distanceText.setVisibility(View.GONE);
            holder.arrowIcon.setVisibility(View.GONE);
            view.findViewById(R.id.normal_group_head_header).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Reports stable ids, even though the ids are positions that can name different data after
        // setData.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself as selectable, so the list treats child rows as enabled
        // and lets their click listeners receive taps.
        return true;
    }
}
