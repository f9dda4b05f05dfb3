/*
 * List adapter for the recent one-to-one sessions shown under the invite header. It reads from the
 * fragment's searchResults while a search is active and from sessions otherwise, so count, items
 * and binding all follow the fragment's isSearching flag at the moment each is called. Each row
 * shows a head image and a name; while searching, the name is the highlighted one built by
 * filterSessions. Each bind also attaches a click listener that runs the invite confirmation for
 * that row's session.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.view.ChatGroupHeadView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Session;

public class LbsInviteTypeSelectFragment$RecentSessionAdapter extends BaseAdapter {
    /**
     * The fragment holds the lists, search flag, inflater and highlight map that the adapter
     * reads; the adapter keeps no data of its own.
     */
    final LbsInviteTypeSelectFragment fragment;

    public LbsInviteTypeSelectFragment$RecentSessionAdapter(
            LbsInviteTypeSelectFragment lbsInviteTypeSelectFragment) {
        this.fragment = lbsInviteTypeSelectFragment;
    }

    /**
     * Binds a row that is already inflated and tagged with a ViewHolder, using the same rules as
     * getView, except that it does not first reset the head view to its default image.
     */
    private void bindSessionView(View v, int position) {
        CharSequence name = "";
        LbsInviteTypeSelectFragment$RecentSessionAdapter$ViewHolder holder = (LbsInviteTypeSelectFragment$RecentSessionAdapter$ViewHolder) v
                .getTag();
        String headUrl = null;
        Session sessionItem = (Session) getItem(position);
        // Single chats use the first head URL. A URL that starts with the already-resized prefix
        // is set as it is; any other URL goes through buildPhotoSizeUrl first.
        if (sessionItem.source == MessageSource.SINGLE) {
            name = sessionItem.name;
            if (sessionItem.headUrls.size() > 0) {
                headUrl = sessionItem.headUrls.get(0);
            }
            if (!TextUtils.isEmpty(headUrl)) {
                // Already resized head URLs are used as they are
                if (headUrl.startsWith("http://img.example/gn?op=resize&w=50&h=50&p=")) {
                    LbsInviteTypeSelectFragment.setHeadUrl(holder.headView, headUrl);
                } else {
                    // An empty result from buildPhotoSizeUrl leaves the head view as it was.
                    String sizedUrl = ServiceProvider.buildPhotoSizeUrl(headUrl, 2);
                    if (!TextUtils.isEmpty(sizedUrl)) {
                        LbsInviteTypeSelectFragment.setHeadUrl(holder.headView, sizedUrl);
                    }
                }
            }
        } else if (sessionItem.source == MessageSource.GROUP) {
            // Discussion groups get a composite head only when they have at least two URLs; with
            // zero or one URL, setUrls receives null.
            if (sessionItem.roomType == RoomType.DISCUESSION_GROUP) {
                name = sessionItem.name;
                ChatGroupHeadView chatGroupHeadView = holder.headView;
                chatGroupHeadView.setUrls(sessionItem.headUrls.size() > 1 ? sessionItem.headUrls : null);
            } else {
                new StringBuilder("\u804a\u5929Session\u5217\u8868 - LBS\u7fa4\u7ec4\u804a\u5929, sessionItem.headUrls.size() = ").append(sessionItem.headUrls.size());
                name = sessionItem.name;
                holder.headView.setDefaultBitmap();
                // Other group rooms show the group-notify icon when the last message is a group
                // system message; otherwise they show the first head URL, if there is one.
                if (sessionItem.lastMsgType == MessageType.GROUPSYSMSG) {
                    holder.headView.setImageResource(this.fragment.getResources().getDrawable(R.drawable.msg_list_item_groupnotify_icon));
                } else if (sessionItem.headUrls.size() > 0) {
                    LbsInviteTypeSelectFragment.setHeadUrl(holder.headView, sessionItem.headUrls.get(0));
                }
            }
        }
        // A null or empty name falls back to the default nickname hint string.
        if (TextUtils.isEmpty(name)) {
            name = RenrenApplication.getContext().getResources().getString(R.string.group_nickname_default_hint);
        }
        // While searching, the text comes from highlightedNames keyed by session id, so the
        // fallback name above is not used there.
        if (this.fragment.isSearching.get()) {
            holder.nameText.setText(this.fragment.highlightedNames.get(Long.valueOf(sessionItem.getId())));
        } else {
            holder.nameText.setText(name);
        }
        // A new listener on every bind makes a recycled row act on the session it now shows, not
        // on the one it showed before.
        v.setOnClickListener(new LbsInviteTypeSelectFragment$RecentSessionAdapter$1(this, sessionItem));
    }

    @Override
    public int getCount() {
        // Picks searchResults or sessions according to isSearching; getItem makes the same choice,
        // so positions line up with the count.
        return (this.fragment.isSearching.get() ? this.fragment.searchResults : this.fragment.sessions).size();
    }

    @Override
    public Object getItem(int position) {
        return (this.fragment.isSearching.get() ? this.fragment.searchResults : this.fragment.sessions).get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id changes whenever the list is filtered or
        // reloaded.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows whose last message is an LBS group invite report type 1, and all others report 0.
        // Both types inflate the same layout in getView.
        return ((Session) getItem(position)).lastMsgType != MessageType.LBS_GROUP_INVITE ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values that getItemViewType can return, since each type must be below
        // this count.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String name = "";
        String headUrl;
        View v = convertView;
        // A row is inflated and given a holder only when there is no view to recycle; recycled
        // rows already carry their holder as their tag.
        if (v == null) {
            v = this.fragment.mInflater.inflate(2131428297, null);
            LbsInviteTypeSelectFragment$RecentSessionAdapter$ViewHolder holder = new LbsInviteTypeSelectFragment$RecentSessionAdapter$ViewHolder(this, (byte) 0);
            holder.headView = (ChatGroupHeadView) v.findViewById(R.id.group_people_select_head_view);
            holder.nameText = (TextView) v.findViewById(R.id.group_people_select_name_text);
            v.setTag(holder);
        }
        LbsInviteTypeSelectFragment$RecentSessionAdapter$ViewHolder holder2 = (LbsInviteTypeSelectFragment$RecentSessionAdapter$ViewHolder) v.getTag();
        headUrl = null;
        Session sessionItem = (Session) getItem(position);
        // Resetting first means a recycled row does not keep the previous session's image when the
        // current session supplies none.
        holder2.headView.setDefaultBitmap();
        // Example: a single chat whose first URL lacks the resized prefix passes through
        // buildPhotoSizeUrl with argument 2, and the result is set only if it is not empty.
        if (sessionItem.source == MessageSource.SINGLE) {
            name = sessionItem.name;
            if (sessionItem.headUrls.size() > 0) {
                headUrl = sessionItem.headUrls.get(0);
            }
            if (!TextUtils.isEmpty(headUrl)) {
                // Already resized head URLs are used as they are
                if (headUrl.startsWith("http://img.example/gn?op=resize&w=50&h=50&p=")) {
                    LbsInviteTypeSelectFragment.setHeadUrl(holder2.headView, headUrl);
                } else {
                    String sizedUrl = ServiceProvider.buildPhotoSizeUrl(headUrl, 2);
                    if (!TextUtils.isEmpty(sizedUrl)) {
                        LbsInviteTypeSelectFragment.setHeadUrl(holder2.headView, sizedUrl);
                    }
                }
            }
        } else if (sessionItem.source == MessageSource.GROUP) {
            if (sessionItem.roomType == RoomType.DISCUESSION_GROUP) {
                name = sessionItem.name;
                ChatGroupHeadView chatGroupHeadView = holder2.headView;
                // Example: with exactly one head URL, setUrls is called with null rather than the
                // list.
                chatGroupHeadView.setUrls(sessionItem.headUrls.size() > 1 ? sessionItem.headUrls : null);
            } else {
                new StringBuilder("\u804a\u5929Session\u5217\u8868 - LBS\u7fa4\u7ec4\u804a\u5929, sessionItem.headUrls.size() = ").append(sessionItem.headUrls.size());
                name = sessionItem.name;
                holder2.headView.setDefaultBitmap();
                // A group system message as the last message takes priority over any head URL.
                if (sessionItem.lastMsgType == MessageType.GROUPSYSMSG) {
                    holder2.headView.setImageResource(this.fragment.getResources().getDrawable(R.drawable.msg_list_item_groupnotify_icon));
                } else if (sessionItem.headUrls.size() > 0) {
                    LbsInviteTypeSelectFragment.setHeadUrl(holder2.headView, sessionItem.headUrls.get(0));
                }
            }
        }
        // Non-search rows with no name show the default hint, so a row is not left blank.
        if (TextUtils.isEmpty(name)) {
            name = RenrenApplication.getContext().getResources().getString(R.string.group_nickname_default_hint);
        }
        if (this.fragment.isSearching.get()) {
            // This shows the span-coloured name that filterSessions stored for the session's id.
            holder2.nameText.setText(this.fragment.highlightedNames.get(Long.valueOf(sessionItem.getId())));
        } else {
            holder2.nameText.setText(name);
        }
        // The listener is rebound on every getView call so that the click targets the session at
        // this position.
        v.setOnClickListener(new LbsInviteTypeSelectFragment$RecentSessionAdapter$1(this, sessionItem));
        return v;
    }
}
