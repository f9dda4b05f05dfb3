/*
 * Renders a list of FriendItem rows, each with a name, subtitle, network text, avatar and a button
 * whose role depends on friendship and relation status. setItems fills friendItems, and getView
 * binds one row at a time. getView also attaches click listeners that open a profile, open a chat
 * or send a relation request. The relation-change listener registered in the constructor edits
 * friendItems in place and posts notifyDataSetChanged through mActivity. The request callback does
 * the same for the clicked item, so the adapter and those listeners share the same item objects.
 */
package com.meltavex.mini.android.friends;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CommonFriendsListAdapter extends BaseCommonFriendsListAdapter {
    private RelationSynchManager relationSynchManager;
    /**
     * Host activity taken from the fragment once in the constructor; listeners use it to run
     * refreshes on the UI thread and as the context for relation requests.
     */
    Activity mActivity;
    private BaseFragment fragment;
    /**
     * Backing list for every row. In this class it is only cleared and refilled, never replaced,
     * so the change listener always reads the current rows.
     */
    ArrayList<FriendItem> friendItems = new ArrayList<FriendItem>();
    private RelationSynchManager$IRelationChangedListener relationChangedListener;

    CommonFriendsListAdapter(Context context, BaseFragment baseFragment) {
        super(context);
        this.fragment = baseFragment;

        this.mActivity = this.fragment.getHostActivity();
        relationSynchManager = RelationSynchManager.getInstance();
        relationChangedListener = new CommonFriendsListAdapter$1(this);
        // Registers the change listener under a fixed key; the listener holds a reference to this
        // adapter.
        RelationSynchManager.addListener("key_schoolmate_or_mayknown", relationChangedListener);
    }

    /**
     * Copies the given items into friendItems and redraws. A null list throws NullPointerException
     * from addAll after the old rows have already been cleared.
     */
    final void setItems(List<FriendItem> items) {
        friendItems.clear();
        friendItems.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Repeats getView's binding steps for a row whose tag already holds a
     * CommonFriendItemViewHolder, so both must change together for rows to render alike.
     */
    private void bindView(View view, int position) {
        CommonFriendItemViewHolder holder = (CommonFriendItemViewHolder) view.getTag();
        holder.clear();
        FriendItem friend = friendItems.get(position);
        if (friend != null) {
            if (TextUtils.isEmpty(friend.name)) {
                return;
            }
            if (position == getCount() - 1) {
                holder.vipIconView.setVisibility(View.GONE);
            } else {
                holder.vipIconView.setVisibility(View.VISIBLE);
            }

            holder.nameView.setText(friend.name);
            if (friend.friendCount > 0) {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(mContext.getResources().getString(R.string.CommonFriendsListAdapter_151233,
                        friend.friendCount));
            } else if (!TextUtils.isEmpty(friend.desc)) {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(friend.desc);
            } else {
                holder.timeView.setVisibility(View.GONE);
            }

            String status = friend.network;
            if (!TextUtils.isEmpty(status)) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(Html.fromHtml(status));
            } else {
                holder.statusView.setVisibility(View.GONE);
            }
            view.setOnClickListener(new CommonFriendsListAdapter$2(this, friend));
            if (friend.isFriend) {
                holder.countView.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setOnClickListener(new CommonFriendsListAdapter$3(this, friend));
            } else {
                holder.countView.setEnabled(true); // 总是设置为可点击。
                holder.countView.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.GONE);
                RelationUtils.updateRelationButton(holder.countView, friend.relationStatus);
                switch (friend.relationStatus) {
                    case APPLY_WATCH:
                        holder.countView.setOnClickListener(new CommonFriendsListAdapter$6(this));
                        break;
                    case NO_WATCH:
                        holder.countView.setOnClickListener(new CommonFriendsListAdapter$4(this, friend));
                        break;
                    case SINGLE_WATCH:
                        holder.countView.setOnClickListener(new CommonFriendsListAdapter$5(this));
                        break;
                    default:
                        break;
                }

            }
            String url = friend.headUrl;
            loadPhoto(holder.avatarView, url);
        }

    }

    @Override
    public int getCount() {
        return friendItems.size();
    }

    @Override
    public Object getItem(int position) {
        return friendItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id refers to a different item after setItems
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered. Its holder is stored in the
        // tag so that later calls reuse the looked-up views.
        if (convertView == null) {
            CommonFriendItemViewHolder viewHolder = new CommonFriendItemViewHolder();
            convertView = (LinearLayout) mInflater.inflate(R.layout.find_friend_item, null);
            viewHolder.init(convertView);
            convertView.setTag(viewHolder);
        }

        CommonFriendItemViewHolder holder = (CommonFriendItemViewHolder) convertView.getTag();
        // The holder is cleared on every bind because convertView may still show an earlier row.
        holder.clear();
        FriendItem friend = friendItems.get(position);
        if (friend != null) {
            // Rows whose item is null or whose name is empty get nothing beyond clear().
            if (TextUtils.isEmpty(friend.name)) {
                return convertView;
            }
            // Hides vipIconView on the last row only. With 5 items, position 4 hides it and
            // positions 0 to 3 show it.
            if (position == getCount() - 1) {
                holder.vipIconView.setVisibility(View.GONE);
            } else {
                holder.vipIconView.setVisibility(View.VISIBLE);
            }

            holder.nameView.setText(friend.name);
            // Subtitle precedence is as follows. A positive friendCount is formatted into the
            // string resource; otherwise a non-empty desc is shown; otherwise the view is hidden.
            // For example, friendCount 3 with desc set shows the count text.
            if (friend.friendCount > 0) {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(mContext.getResources().getString(R.string.CommonFriendsListAdapter_151233,
                        friend.friendCount));
            } else if (!TextUtils.isEmpty(friend.desc)) {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(friend.desc);
            } else {
                holder.timeView.setVisibility(View.GONE);
            }

            String status = friend.network;
            // The network text is parsed as HTML, so markup in it is rendered rather than shown
            // literally.
            if (!TextUtils.isEmpty(status)) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.statusView.setText(Html.fromHtml(status));
            } else {
                holder.statusView.setVisibility(View.GONE);
            }
            // Listeners are set on every bind so that a recycled row never keeps the earlier
            // friend captured in its listener.
            convertView.setOnClickListener(new CommonFriendsListAdapter$2(this, friend));
            // Friends get the chat action button with the relation button hidden; other users get
            // the relation button with the action button hidden.
            if (friend.isFriend) {
                holder.countView.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setOnClickListener(new CommonFriendsListAdapter$3(this, friend));
            } else {
                holder.countView.setEnabled(true); // 总是设置为可点击。
                holder.countView.setVisibility(View.VISIBLE);
                holder.actionButton.setVisibility(View.GONE);


                // updateRelationButton styles the button for the status. The switch then picks the
                // tap behaviour: APPLY_WATCH shows a toast, NO_WATCH sends a relation request, and
                // SINGLE_WATCH gets the CommonFriendsListAdapter$5 listener.
                RelationUtils.updateRelationButton(holder.countView, friend.relationStatus);
                switch (friend.relationStatus) {
                    case APPLY_WATCH:
                        holder.countView.setOnClickListener(new CommonFriendsListAdapter$6(this));
                        break;
                    case NO_WATCH:
                        holder.countView.setOnClickListener(new CommonFriendsListAdapter$4(this, friend));
                        break;
                    case SINGLE_WATCH:
                        holder.countView.setOnClickListener(new CommonFriendsListAdapter$5(this));
                        break;
                    // Other statuses get no new listener in this call.
                    default:
                        break;
                }
            }
            String url = friend.headUrl;
            // The avatar is handed to the base class's loadPhoto with the item's headUrl.
            loadPhoto(holder.avatarView, url);
        }

        return convertView;
    }
}
