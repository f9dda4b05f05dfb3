/*
 * Supplies the fragment's session list to its list view, one item_public_account row per session.
 * getCount reads the fragment's sessions each time and also switches between the empty view and
 * the list. getView reuses recycled rows through their holder tag, fills the row from the session
 * and attaches new click and long-click listeners. The listeners capture the session, the holder
 * and the position as they were when the row was bound.
 */
package com.meltavex.mini.android.videochat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.Session;

class PublicAccountFragment$PublicAccountAdapter extends BaseAdapter {
    final PublicAccountFragment fragment;
    Activity mActivity;

    public PublicAccountFragment$PublicAccountAdapter(PublicAccountFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.mActivity = activity;
    }

    @Override
    public int getCount() {
        // getCount is called whenever the list lays out or changes, so the empty view and the list
        // stay in step with the data after each load or delete.
        if (this.fragment.sessions.size() == 0) {
            this.fragment.emptyView.setVisibility(View.VISIBLE);
            this.fragment.listView.setVisibility(View.GONE);
        } else {
            this.fragment.emptyView.setVisibility(View.GONE);
            this.fragment.listView.setVisibility(View.VISIBLE);
        }
        return this.fragment.sessions.size();
    }

    @Override
    public Object getItem(int i) {
        return this.fragment.sessions.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item has id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PublicAccountFragment$PublicAccountAdapter$PublicAccountHolder holder;
        View view2;
        // A null convertView means there is no recycled row, so a new row is inflated and its
        // views are cached in a fresh holder.
        if (view == null) {
            holder = new PublicAccountFragment$PublicAccountAdapter$PublicAccountHolder(this);
            view2 = View.inflate(this.mActivity, R.layout.item_public_account, null);
            holder.timeView = (TextView) view2.findViewById(R.id.tv_time);
            holder.nameView = (TextView) view2.findViewById(R.id.tv_name);
            holder.unreadView = (TextView) view2.findViewById(R.id.tv_unread);
            holder.contentView = (TextView) view2.findViewById(R.id.tv_content);
            holder.avatarView = (RoundedImageView) view2.findViewById(R.id.live_dlg_head_image);
            view2.setTag(holder);
        } else {
            view2 = view;
            holder = (PublicAccountFragment$PublicAccountAdapter$PublicAccountHolder) view.getTag();
        }
        Session session = this.fragment.sessions.get(i);
        bindHolder(holder, session);
        // Listeners are replaced on every bind, because a recycled row may now show a different
        // session and position.
        bindListeners(holder, view2, session, i);
        return view2;
    }

    private static void bindHolder(PublicAccountFragment$PublicAccountAdapter$PublicAccountHolder holder,
            Session session) {
        holder.timeView.setText(DateFormat.getFriendlyTimeSlash(session.lastMsgTime));
        // The first head URL is read before any branch, so a session with an empty headUrls list
        // throws here even for group system messages.
        String str = session.headUrls.get(0);
        // The avatar is chosen in this order: the fixed system-message image for group system
        // messages, then the default group icon when the URL is null or empty, otherwise the image
        // loaded from the URL.
        if (session.lastMsgType == MessageType.GROUPSYSMSG) {
            holder.avatarView.setImageResource(R.drawable.lbssc_account_head_bg);
        } else if (str == null || str.equals("")) {
            holder.avatarView.setImageResource(R.drawable.chat_icon_group);
        } else {
            holder.avatarView.loadImage(session.headUrls.get(0));
        }
        // unreadCount is unboxed here, so a null count throws a NullPointerException.
        if (session.unreadCount.intValue() == 0) {
            holder.unreadView.setVisibility(View.GONE);
        } else {
            // The count is shown as plain text, for example 12 becomes "12".
            holder.unreadView.setText(session.unreadCount.intValue() + "");
            holder.unreadView.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(session.name);
        holder.contentView.setText(session.lastMsgText);
    }

    private void bindListeners(PublicAccountFragment$PublicAccountAdapter$PublicAccountHolder holder,
            View view, Session session, int i) {
        view.setOnClickListener(new PublicAccountFragment$PublicAccountAdapter$1(this, session, holder));
        view.setOnLongClickListener(new PublicAccountFragment$PublicAccountAdapter$2(this, i));
    }
}
