/*
 * Fills a friend list whose rows come in four view types: friend rows (0), separators (1),
 * followed-star rows (2) and group rows (3). When no recycled view is given, getView inflates a
 * layout and tags it with a holder; otherwise it reuses the tag. It then dispatches on the type to
 * a bind method, which reads the holder back from the tag and fills it from
 * getFriendItem(position). Friend and follow rows share updateDividerVisibility, which looks one
 * item ahead.
 */
package com.meltavex.mini.android.friends;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.utils.PinyinSearch;

public class MyRelationFriendAdapter extends CommonFriendListAdapter {
    /** 我的圈子的GrouCell的Holder */
    private MyRelationFriendAdapter$GroupHolder groupHolder = null;

    public MyRelationFriendAdapter(Activity context,
            CommonFriendListDataHolder dataHolder, CommonFriendListView view,
            CommonFriendListLayoutHolder layoutHolder) {
        super(context, dataHolder, view, layoutHolder);
        // Sets type 0 on the inherited data holder; bindFriendItem later compares this value with
        // 13.
        this.dataHolder.setType(0);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type picks both the layout to inflate and the bind method below, so the two switches
        // must stay in step.
        int type = getItemViewType(position);
        View view = null;
        if (convertView == null) {
            switch (type) {
                case 0:
                    // The view is inflated without a parent, and its holder is stored as the tag
                    // so that a recycled row can reuse it.
                    view = mInflater.inflate(
                            R.layout.common_friend_list_cell, null);
                    CommonFriendItemViewHolder commonFriendItemHolder = new CommonFriendItemViewHolder();
                    commonFriendItemHolder.position = position;
                    commonFriendItemHolder.init(view);
                    view.setTag(commonFriendItemHolder);
                    break;
                case 1:
                    view = mInflater.inflate(
                            R.layout.common_friend_list_separator, null);
                    separatorHolder = new CommonFriendListAdapter$ViewHolderSeprator(this);
                    separatorHolder.init(view);
                    view.setTag(separatorHolder);
                    break;
                case 2:
                    view = mInflater.inflate(
                            R.layout.common_friend_list_cell, null);
                    CommonFriendItemViewHolder followHolder = new CommonFriendItemViewHolder();
                    followHolder.position = position;
                    followHolder.init(view);
                    view.setTag(followHolder);
                    break;
                case 3:
                    view = mInflater.inflate(
                            R.layout.myrelation_group_list_cell, null);
                    groupHolder = new MyRelationFriendAdapter$GroupHolder(view);
                    view.setTag(groupHolder);
                    break;
                default:
                    break;
            }
        } else {
            view = convertView;
            // On reuse, the tag is checked with instanceof before the cast; a tag of another class
            // is left alone, and the bind method then returns early because it runs the same
            // check.
            Object tag = view.getTag();
            switch (type) {
                case 0:
                    if(tag instanceof CommonFriendItemViewHolder){
                        CommonFriendItemViewHolder holder = (CommonFriendItemViewHolder) tag;
                        holder.position = position;
                    }
                    break;
                case 1:
                    if(tag instanceof CommonFriendListAdapter$ViewHolderSeprator){
                        separatorHolder = (CommonFriendListAdapter$ViewHolderSeprator) tag;
                    }
                    break;
                case 2:
                    if(tag instanceof CommonFriendItemViewHolder){
                        CommonFriendItemViewHolder holder = (CommonFriendItemViewHolder) tag;
                        holder.position = position;
                    }
                    break;
                case 3:
                    if(tag instanceof MyRelationFriendAdapter$GroupHolder){
                        groupHolder = (MyRelationFriendAdapter$GroupHolder) tag;
                        groupHolder.position = position;
                    }
                    break;
                default:
                    break;
            }
        }

        // Binding runs for both new and recycled rows, so each bind method has to reset every view
        // it may have changed for an earlier position.
        switch (type) {
            case 0:
                bindFriendItem(view, position);
                break;
            case 1:
                bindSeparator(view, position);
                break;
            case 2:
                bindFollowItem(view, position);
                break;
            case 3:
                bindGroupItem(view, position);
                break;
            default:
                break;
        }

        return view;
    }

    /**
     * 设置group item的数据
     */
    private void bindGroupItem(View view, int position) {
        MyRelationFriendAdapter$GroupHolder holder = null;
        if (view != null && view.getTag() instanceof MyRelationFriendAdapter$GroupHolder) {
            holder = (MyRelationFriendAdapter$GroupHolder) view.getTag();
        }
        if (holder == null) {
            return;
        }
        // Clears the previous row's avatar bitmap before loadPhoto sets the new one.
        holder.clear();
        FriendItem friendItem = getFriendItem(position);
        holder.titleView.setText(friendItem.groupDescription);
        holder.groupNameView.setText(friendItem.mGroupName);
        // String concatenation turns the count into text, e.g. 12 becomes "12"; passing a bare int
        // to setText would be taken as a resource id.
        holder.countView.setText("" + friendItem.groupMembersCount);
        loadPhoto(holder.avatarView, friendItem.groupImgUrl);
        // Only the last row shows the footer and hides the divider. With getCount() of 10,
        // position 9 gets the footer and positions 0 to 8 get the divider. Both branches set both
        // views because the row may be recycled.
        if(position==getCount()-1){
            holder.lastItemFooter.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.lastItemFooter.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置好友讯倌关注明星的item
     */
    private void bindFollowItem(View view, int position) {
        CommonFriendItemViewHolder holder = null;
        if (view != null && view.getTag() instanceof CommonFriendItemViewHolder) {
            holder = (CommonFriendItemViewHolder) view.getTag();
        }
        if (holder == null) {
            return;
        }

        updateDividerVisibility(position,holder);

        FriendItem friendItem = getFriendItem(position);

        holder.nameView.setText(friendItem.name);
        holder.clear();
        // A count that is not above zero, including a negative one, shows as "0关注"; a count of 25
        // shows as "25关注".
        int count=friendItem.subscriberCount;
        if(count>0){
            holder.statusView.setText(count+"关注");
        }else{
            holder.statusView.setText("0关注");
        }
        
        holder.statusView.setVisibility(View.VISIBLE);

        // Friend rows use the same cell layout, so the views they don't need here are hidden
        // explicitly.
        holder.actionButton.setVisibility(View.GONE);
        holder.mCheckBox.setVisibility(View.GONE);
        holder.timeView.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);

        String headUrl = friendItem.headUrl;
        if (!TextUtils.isEmpty(headUrl)) {
            loadPhoto(holder.avatarView, headUrl);
        }
        StarUtil.applyBooleanIcon(holder.genderIconView, friendItem.isRedHost, friendItem.isStar); 
    }

    private void bindFriendItem(View view, int position) {
        CommonFriendItemViewHolder holder = null;
        if (view != null && view.getTag() instanceof CommonFriendItemViewHolder) {
            holder = (CommonFriendItemViewHolder) view.getTag();
        }

        if (holder == null) {
            return;
        }

        FriendItem friendItem = getFriendItem(position);

        holder.nameView.setText(PinyinSearch.formatName(friendItem));

        holder.clear();

        updateDividerVisibility(position,holder);

        // The network text is parsed as HTML. When it is empty, the status view becomes INVISIBLE
        // rather than GONE, so it still takes up its space in the row.
        String network = friendItem.network;
        if (!TextUtils.isEmpty(network)) {
            holder.statusView.setText(Html.fromHtml(network));
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.statusView.setVisibility(View.INVISIBLE);
        }

        holder.actionButton.setVisibility(View.GONE);
        holder.mCheckBox.setVisibility(View.GONE);
        holder.timeView.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);

        // A uid missing from checkedUidMap counts as unchecked; the null check avoids unboxing a
        // null Boolean.
        boolean checked = dataHolder.checkedUidMap.get(friendItem.uid) != null ? dataHolder.checkedUidMap
                .get(friendItem.uid) : false;
        holder.mCheckBox.setChecked(checked ? true : false);

        if (dataHolder.getType() == 13) {
            holder.mCheckBox.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(friendItem.headUrl)) {
            loadPhoto(holder.avatarView, friendItem.flexHeadUrl);
        }
    }

    /**
     * Shows either vipIconView or badgeView by looking one item ahead. The last row, or a row
     * whose next item has a null name, shows vipIconView; a row whose next item has a name shows
     * badgeView. With getCount() of 5, position 4 takes the last-row branch and position 2 reads
     * item 3.
     */
    private void updateDividerVisibility(int position,
            CommonFriendItemViewHolder holder) {
        FriendItem nextItem = null;
        // Reading ahead is skipped on the last row, where position + 1 would be past the end.
        if(position!=getCount()-1){
            nextItem = getFriendItem(position + 1);
        }
        if (position == getCount() - 1) {
            holder.vipIconView.setVisibility(View.VISIBLE);
            holder.badgeView.setVisibility(View.GONE);
        } else {
            // A missing next item leaves the views unchanged
            if (nextItem != null) {
                if (nextItem.name != null) {
                    holder.vipIconView.setVisibility(View.GONE);
                    holder.badgeView.setVisibility(View.VISIBLE);
                } else {
                    holder.vipIconView.setVisibility(View.VISIBLE);
                    holder.badgeView.setVisibility(View.GONE);
                }
            }
        }
    }
}
