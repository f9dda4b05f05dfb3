/*
 * Adapter for a friend list where friends can be selected, built on CommonFriendListAdapter.
 * getView inflates or reuses a row per view type (0 is a friend row, 1 is a section separator),
 * then binds it. A friend row shows the name, a network line, an avatar, a badge icon and a
 * checkbox that follows dataHolder.checkedUidMap. Taps on a friend row go to the listener set with
 * setOnFriendItemSelectListener. A row's divider is hidden when the next item is a separator, so
 * dividers never run into a section header.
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

public class FriendSelectAdapter extends CommonFriendListAdapter {
    /**
     * Null until a listener is set; taps are ignored while it is null.
     */
    FriendSelectAdapter$OnFriendItemSelectListener itemSelectListener;

    public FriendSelectAdapter(Activity context,
                             CommonFriendListDataHolder dataHolder, CommonFriendListView listView,
                             CommonFriendListLayoutHolder layoutHolder) {
        super(context, dataHolder, listView, layoutHolder);
    }

    /**
     * 设置项目单击监听。
     *
     * @param listener 监听
     */
    public final void setOnFriendItemSelectListener(FriendSelectAdapter$OnFriendItemSelectListener listener) {
        itemSelectListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonFriendItemViewHolder apartFriendItemViewHolder = null;

        int type = getItemViewType(position);
        // Only types 0 and 1 get a newly inflated view.
        if (convertView == null) {
            switch (type) {
                case 0:
                    // Inflated with no parent, so the row is not attached here; the list attaches
                    // it.
                    convertView = mInflater.inflate(R.layout.common_mutual_friends_list_view_item_layout,
                                                    null);
                    apartFriendItemViewHolder = new CommonFriendItemViewHolder();
                    apartFriendItemViewHolder.init(convertView);
                    convertView.setTag(apartFriendItemViewHolder);
                    break;
                case 1:
                    convertView = mInflater
                            .inflate(R.layout.alpha_bg, null);
                    // separatorHolder is an inherited field, so it ends up holding the holder of
                    // the separator row built or reused last.
                    separatorHolder = new CommonFriendListAdapter$ViewHolderSeprator(this);
                    separatorHolder.init(convertView);
                    convertView.setTag(separatorHolder);
                    break;
            }
        } else {
            Object tag = convertView.getTag();
            switch (type) {
                case 0:
                    // The tag is checked before the cast; a recycled view with another tag leaves
                    // the holder null.
                    if (tag instanceof CommonFriendItemViewHolder) {
                        apartFriendItemViewHolder = (CommonFriendItemViewHolder) tag;
                    }
                    break;
                case 1:
                    if (tag instanceof CommonFriendListAdapter$ViewHolderSeprator) {
                        separatorHolder = (CommonFriendListAdapter$ViewHolderSeprator) tag;
                    }
                    break;
            }
        }


        switch (type) {
            case 0: {
                bindItemView(convertView, position);
                break;
            }
            case 1: {
                bindSeparator(convertView, position);
                break;
            }
        }

        if (type == 0) {
            // The divider is only set when a next item exists; the last item keeps the visibility
            // its recycled view already had.
            if (position + 1 < friendItems.size()) {
                FriendItem nextItem = getFriendItem(position + 1);
                if (nextItem.listType == 1) {
                    // 当前用户所处的位置在分组中的最末位置
                    apartFriendItemViewHolder.dividerView.setVisibility(View.GONE);
                } else {
                    apartFriendItemViewHolder.dividerView.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }

    /**
     * item数据重新绑定，或者初始化绑定
     *
     * @param convertView
     * @param position
     */
    private void bindItemView(View convertView, int position) {
        CommonFriendItemViewHolder holder = null;
        if (convertView != null && convertView.getTag() instanceof CommonFriendItemViewHolder) {
            holder = (CommonFriendItemViewHolder) convertView.getTag();
        }
        if (holder == null) return;
        final FriendItem item = getFriendItem(position);
        // The display name is set before holder.clear() is called.
        holder.nameView.setText(PinyinSearch.getDisplayName(item));
        holder.clear();
        String network = item.network;
        if (!TextUtils.isEmpty(network)) {
            // The network text is rendered as HTML.
            holder.statusView.setText(Html.fromHtml(network));
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the status line's space, so row height does not change when there is
            // no network text.
            holder.statusView.setVisibility(View.INVISIBLE);
        }

        holder.actionButton.setVisibility(View.GONE);
        holder.mCheckBox.setVisibility(View.VISIBLE);
        holder.timeView.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);

        // A uid missing from checkedUidMap counts as unchecked.
        boolean isChecked = dataHolder.checkedUidMap.get(item.uid) != null ? dataHolder.checkedUidMap.get(item.uid) : false;
        holder.mCheckBox.setChecked(isChecked);
        // 类型为13时隐藏复选框
        if (dataHolder.getType() == 13) {
            holder.mCheckBox.setVisibility(View.GONE);
        }
        // The listener is set again on every bind and captures the current item, so a recycled
        // view reports the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSelectListener != null) {
                    itemSelectListener.onFriendItemSelected(item);
                }
            }
        });

        // flexHeadUrl is used when non-empty, otherwise headUrl; if both are empty, no photo load
        // starts.
        String headUrl = TextUtils.isEmpty(item.
                flexHeadUrl) ? item.headUrl : item.flexHeadUrl;
        if (!TextUtils.isEmpty(headUrl)) {
            loadPhoto(holder.avatarView, headUrl);
        }

        StarUtil.applyBooleanIcon(holder.genderIconView, item.isRedHost, item.isStar);
    }

}
