/*
 * A list adapter for the shared-friends screen built on CommonFriendListAdapter. getView serves
 * two row types, 0 for a friend and 1 for a section separator, inflating a layout and tagging it
 * with a holder when no recycled view is given. Friend rows show the name, the network text
 * rendered as HTML and the avatar, hide the action button, checkbox, count and arrow, and open the
 * profile on click. Separator rows are bound by the inherited bindSeparator.
 */
package com.meltavex.mini.android.friends;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.R;

class SharedFriendsFragment$SharedFriendsAdapter extends CommonFriendListAdapter {
    public SharedFriendsFragment$SharedFriendsAdapter(SharedFriendsFragment fragment, Activity activity,
            CommonFriendListDataHolder commonFriendListDataHolder, CommonFriendListView commonFriendListView,
            CommonFriendListLayoutHolder layoutHolder) {
        super(activity, commonFriendListDataHolder, commonFriendListView, layoutHolder);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonFriendItemViewHolder holder;
        // The row type picks both the layout to inflate and the binding branch below.
        int rowType = getItemViewType(position);
        if (convertView == null) {
            switch (rowType) {
                case 0:
                    convertView = this.mInflater.inflate(R.layout.address_book_friend_item, null);
                    holder = new CommonFriendItemViewHolder();
                    holder.init(convertView);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = this.mInflater.inflate(R.layout.common_friend_list_item_seprator, null);
                    // separatorHolder is a single field shared by all separator rows, so each new
                    // separator overwrites it.
                    this.separatorHolder = new CommonFriendListAdapter$ViewHolderSeprator(this);
                    this.separatorHolder.init(convertView);
                    convertView.setTag(this.separatorHolder);
                    break;
            }
        } else {
            // On reuse only the separator case acts: the shared separatorHolder is pointed at this
            // recycled row's holder before bindSeparator runs; friend rows read their holder from
            // the tag below.
            Object tag = convertView.getTag();
            switch (rowType) {
                case 0:
                    if (tag instanceof CommonFriendItemViewHolder) {
                        break;
                    }
                    break;
                case 1:
                    if (tag instanceof CommonFriendListAdapter$ViewHolderSeprator) {
                        this.separatorHolder = (CommonFriendListAdapter$ViewHolderSeprator) tag;
                        break;
                    }
                    break;
            }
        }
        switch (rowType) {
            case 0:
                holder = null;
                // The holder comes back from the tag; a recycled view tagged with another type
                // leaves holder null and the row is returned unbound.
                if (convertView != null && (convertView.getTag() instanceof CommonFriendItemViewHolder)) {
                    holder = (CommonFriendItemViewHolder) convertView.getTag();
                }
                if (holder != null) {
                    FriendItem friendItem = getFriendItem(position);
                    holder.nameView.setText(friendItem.name);
                    // The network field fills the status line; a null or empty value sets blank
                    // text so a recycled row does not keep the previous friend's status.
                    String userSignature = friendItem.network;
                    if (!TextUtils.isEmpty(userSignature)) {
                        holder.statusView.setText(Html.fromHtml(userSignature));
                    } else {
                        holder.statusView.setText("");
                    }
                    // These controls are hidden on every bind, since a recycled view may come from
                    // a list that showed them.
                    holder.actionButton.setVisibility(View.GONE);
                    holder.mCheckBox.setVisibility(View.GONE);
                    holder.countView.setVisibility(View.GONE);
                    holder.arrowIcon.setVisibility(View.GONE);
                    convertView.setOnClickListener(new SharedFriendsFragment$SharedFriendsAdapter$1(this, friendItem));
                    holder.clear();
                    String uri = friendItem.headUrl;
                    // With no head URL no image is requested, so the avatar keeps whatever
                    // holder.clear left.
                    if (!TextUtils.isEmpty(uri)) {
                        loadHeadImage(holder.avatarView, uri);
                        break;
                    }
                }
                break;
            case 1:
                bindSeparator(convertView, position);
                break;
        }
        return convertView;
    }
}
