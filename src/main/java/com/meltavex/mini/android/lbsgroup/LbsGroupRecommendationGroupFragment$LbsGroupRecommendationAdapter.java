/*
 * Feeds a list of recommended groups. setGroups replaces the adapter's own copy of the data, and
 * getView turns each GroupInfo into a row showing the name, avatar, member count and an optional
 * description. A row is inflated, and its holder built, only when the list passes no view to
 * reuse; the holder then travels in the row's tag. Each bound row gets a click listener that opens
 * the feed of the group found at that position. The member count turns red once a group is at
 * least 80% full.
 */
package com.meltavex.mini.android.lbsgroup;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.LbsGroupFeedFragment$ParamsBuilder;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;

import java.util.ArrayList;
import java.util.List;

class LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter extends BaseAdapter {
    /**
     * Owning fragment, which supplies resources for binding and the host activity for opening a
     * group feed.
     */
    final LbsGroupRecommendationGroupFragment fragment;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The adapter's own list. setGroups copies into it, so no caller's list is held here.
     */
    private List<GroupInfo> groups = new ArrayList();

    public LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter(LbsGroupRecommendationGroupFragment lbsGroupRecommendationGroupFragment, Context context) {
        this.fragment = lbsGroupRecommendationGroupFragment;
        this.mContext = context;
        // This string is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.mInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
        this.groups = new ArrayList();
    }

    /**
     * Fills holder from the group at position i, using the same rules that getView applies inline.
     */
    private void bindView(LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter$ViewHolder holder, int i) {
        GroupInfo group = getGroup(i);
        Resources resources = this.fragment.getResources();
        holder.nameView.setText(group.groupName);
        // With no URL a fixed default image is set at once. Otherwise headview serves both as the
        // placeholder while loading and as the fallback on failure.
        if (TextUtils.isEmpty(group.groupImgUrl)) {
            holder.avatarView.setImageDrawable(resources.getDrawable(R.drawable.headview));
        } else {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.stubImage = R.drawable.headview;
            loadOptions.imageOnFail = R.drawable.headview;
            holder.avatarView.loadImage(group.groupImgUrl, loadOptions, null);
        }
        int i2 = group.memberCount;
        int i3 = group.maxMemberCount;
        // This is float division. 40 of 50 gives 0.8, which is not below 0.8, so the count turns
        // red; 39 of 50 gives 0.78 and stays black. A maxMemberCount of 0 gives Infinity or NaN,
        // and both of these also pick red.
        if ((float) i2 / i3 < 0.8f) {
            holder.memberCountView.setTextColor(resources.getColor(R.color.black_c));
        } else {
            holder.memberCountView.setTextColor(resources.getColor(R.color.red_e));
        }
        holder.levelLogoView.setImageDrawable(resources.getDrawable(R.drawable.ic_item_group_level_cell));
        holder.memberCountView.setText(i2 + "/" + i3);
        // An empty extraInfo hides the description with GONE, so it takes no space in the row.
        if (group.extraInfo.equals("")) {
            holder.descriptionView.setVisibility(View.GONE);
            return;
        }
        holder.descriptionView.setVisibility(View.VISIBLE);
        holder.descriptionView.setText(group.extraInfo);
    }

    /**
     * Replaces all rows with a copy of list, and notifyDataSetChanged makes the list redraw. The
     * fragment calls this from ShowGroupsRunnable on the UI thread.
     */
    public final void setGroups(List<GroupInfo> list) {
        this.groups.clear();
        this.groups.addAll(list);
        notifyDataSetChanged();
    }

    public final GroupInfo getGroup(int i) {
        return this.groups.get(i);
    }

    @Override
    public int getCount() {
        return this.groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter$ViewHolder viewHolder;
        // Inflation and child lookup happen only for a new row, because a reused row already
        // carries its holder in its tag. Inflating with a null parent means the layout root's
        // layout params are not applied.
        if (view == null) {
            view = this.mInflater.inflate(R.layout.item_layout_lbs_group_recommendation_list, null);
            LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter$ViewHolder holder = new LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter$ViewHolder(this);
            holder.avatarView = (AutoAttachRecyclingImageView) view.findViewById(R.id.group_item_avatar);
            holder.nameView = (TextView) view.findViewById(R.id.name_text);
            holder.memberCountView = (TextView) view.findViewById(R.id.item_group_member_count);
            holder.descriptionView = (TextView) view.findViewById(R.id.group_description_title_text);
            holder.levelLogoView = (ImageView) view.findViewById(R.id.group_level_logo);
            view.setTag(holder);
        }
        viewHolder = (LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter$ViewHolder) view.getTag();
        GroupInfo group = getGroup(i);
        Resources resources = this.fragment.getResources();
        viewHolder.nameView.setText(group.groupName);
        if (TextUtils.isEmpty(group.groupImgUrl)) {
            viewHolder.avatarView.setImageDrawable(resources.getDrawable(R.drawable.headview));
        } else {
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.stubImage = R.drawable.headview;
            loadOptions.imageOnFail = R.drawable.headview;
            viewHolder.avatarView.loadImage(group.groupImgUrl, loadOptions, null);
        }
        int i2 = group.memberCount;
        int i3 = group.maxMemberCount;
        // Same 80% threshold as bindView: 40/50 gives red and 39/50 gives black.
        if ((float) i2 / i3 < 0.8f) {
            viewHolder.memberCountView.setTextColor(resources.getColor(R.color.black_c));
        } else {
            viewHolder.memberCountView.setTextColor(resources.getColor(R.color.red_e));
        }
        viewHolder.levelLogoView.setImageDrawable(resources.getDrawable(R.drawable.ic_item_group_level_cell));
        viewHolder.memberCountView.setText(i2 + "/" + i3);
        // Both branches set visibility, since a reused row may still be hidden from the group it
        // showed before.
        if (group.extraInfo.equals("")) {
            viewHolder.descriptionView.setVisibility(View.GONE);
        } else {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(group.extraInfo);
        }
        // A new listener replaces the row's old one on every bind. It reads getGroup(i) at click
        // time, so it opens whichever group sits at position i in the list current at that moment.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the feed parameters from the group id plus the enter-way and join-type
                // values, then starts the feed from the fragment's host activity.
                LbsGroupFeedFragment$ParamsBuilder paramsBuilder = new LbsGroupFeedFragment$ParamsBuilder(getGroup(i).groupId);
                paramsBuilder.setEnterWay(StatisticsEnum$EnterGroupProfile.SQUARE_RECOMMEND_GROUP);
                paramsBuilder.setJoinType(StatisticsEnum$ClickTypeApplyToGroup.square);
                LbsGroupFeedFragment.start(LbsGroupRecommendationGroupFragment$LbsGroupRecommendationAdapter.this.fragment.getHostActivity(), paramsBuilder);
            }
        });
        return view;
    }
}
