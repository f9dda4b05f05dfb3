/*
 * Feeds friend data from an ExpandableFriendsDataHolder into an expandable list of typed group
 * headers and child rows in three layouts: common friend, room-style, and a surname separator with
 * a grid of names. refreshData copies the groups, section keys, labels and name maps from the data
 * holder, and it must run before anything shows because groupModels starts empty. getChildView
 * chooses a layout from getChildType, inflates only when no recycled view is given, and binds
 * through a per-type method that also attaches a click handler from the companion listener
 * classes. The mode flags set in the constructor decide what those handlers do. As a
 * SectionIndexer it maps a symbol or initial to a group index or to a child of the type-2 group.
 */
package com.meltavex.mini.android.friends;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.chat.view.ChatGroupHeadView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.utils.PinyinSearch;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Room;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ExpandableFriendsListAdapter extends BaseExpandableListAdapter
        implements SectionIndexer {
    /**
     * Mode flags fixed by the constructor and read directly by the click handler classes;
     * isChatMode is checked before the other two.
     */
    boolean isGroupPage;
    /**
     * Groups shown by the list, refilled only by refreshData; every group and child lookup indexes
     * into it, and it starts empty.
     */
    private ArrayList<ExpandableFriendGroupModel> groupModels = new ArrayList<>();
    Context mContext;
    private ExpandableFriendsDataHolder dataHolder;
    ExpandableFriendsListLayoutHolder layoutHolder;
    public boolean expandable = true;
    private LayoutInflater mInflater;
    private ExpandableFriendsListAdapter$ViewHolderGroup groupHolder;
    /**
     * Child view types from getChildType; they must stay within 0..2, since getChildTypeCount
     * returns 3 and the list recycles views by type index.
     */
    private static final int ITEM_SPAN = 2;
    private static final int VIEW_TYPE_COMMON = 0;
    private static final int VIEW_TYPE_ROOM = 1;
    private ExpandableFriendsListAdapter$ViewHolderSeprator separatorHolder;
    ExpandableFriendListView listView;
    boolean isChatMode = false;
    boolean isGroupChatMode = false;
    /**
     * Section positions stored as decimal strings and refilled by refreshData; the name-cell click
     * handler searches it for position minus one.
     */
    public List<String> sectionKeys = new ArrayList<>();
    public List<String> sectionLabels = new ArrayList<>();
    /**
     * A sorted copy of the data holder's section index map; getNameMap reads the data holder
     * itself, not this copy.
     */
    private Map<Integer, Map<Integer, String>> nameMaps = new TreeMap<>();
    int selectedIndex;
    /**
     * Columns in a separator's name grid; maps with at most this many names hide the arrow and
     * ignore toggle clicks.
     */
    private static int COLUMN_COUNT = 4;

    /**
     * Click handlers cast mContext to BaseActivity in chat mode, so the activity passed here must
     * be one whenever isChatMode is true.
     */
    public ExpandableFriendsListAdapter(Activity activity, ExpandableFriendsDataHolder data,
                                        ExpandableFriendListView listView,
                                        ExpandableFriendsListLayoutHolder holder,
                                        boolean isGroupPage, boolean isChatMode,
                                        boolean isGroupChatMode) {
        this.mContext = activity;
        this.dataHolder = data;
        this.layoutHolder = holder;
        mInflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listView = listView;
        this.isGroupPage = isGroupPage;
        this.isChatMode = isChatMode;
        this.isGroupChatMode = isGroupChatMode;
    }


    /**
     * The group position must be valid for groupModels, or get throws IndexOutOfBoundsException;
     * the child lookup is left to the group model.
     */
    private FriendItem getFriendItem(int groupPosition, int childPosition) {
        ExpandableFriendGroupModel model = groupModels.get(groupPosition);
        return model.getFriend(childPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        FriendItem item = getFriendItem(groupPosition, childPosition);

        return item;
    }

    public final ExpandableFriendGroupModel getGroupModel(int position) {
        return groupModels.get(position);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Items with listType 0 are rows: checkable, group or hidden items use the room layout, and
     * the rest use the common one. Any other listType is a separator. For example, listType 0 with
     * isGroup true gives VIEW_TYPE_ROOM, which is 1.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        FriendItem item = getFriendItem(groupPosition, childPosition);
        if (item.listType == 0) {
            if (item.checkable || item.isGroup || item.hidden) {
                return VIEW_TYPE_ROOM;
            } else {
                return VIEW_TYPE_COMMON;
            }
        } else {
            return ITEM_SPAN;
        }
    }

    @Override
    public int getChildTypeCount() {
        return 3;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        int type = getChildType(groupPosition, childPosition);
        // Layouts are inflated and given a holder only for new rows; a recycled row already
        // carries the holder for its type in its tag.
        if (convertView == null) {
            switch (type) {
                case VIEW_TYPE_COMMON:
                    convertView = mInflater.inflate(R.layout.plain_friend_list_item, null);
                    CommonFriendItemViewHolder holder = new CommonFriendItemViewHolder();
                    holder.init(convertView);
                    convertView.setTag(holder);
                    break;
                case VIEW_TYPE_ROOM:
                    convertView = (LinearLayout) mInflater.inflate(R.layout.custom_expandable_list_item_2, null);
                    ExpandableFriendsListAdapter$ChildGroupViewHolder viewHolder = new ExpandableFriendsListAdapter$ChildGroupViewHolder(this);
                    viewHolder.nameView = (TextView) convertView.findViewById(2131299946);
                    viewHolder.badgeIcon = (ImageView) convertView.findViewById(R.id.team_badge);
                    viewHolder.countView = (TextView) convertView.findViewById(R.id.contact_count);
                    viewHolder.bottomDivider = convertView.findViewById(R.id.bottom_divider);
                    viewHolder.topDivider = convertView.findViewById(R.id.top_divider);
                    viewHolder.avatarView = (ChatGroupHeadView) convertView.findViewById(R.id.attend_list);
                    convertView.setTag(viewHolder);
                    break;
                case ITEM_SPAN:
                    separatorHolder = new ExpandableFriendsListAdapter$ViewHolderSeprator(this, (byte) 0);
                    convertView = (LinearLayout) mInflater.inflate(R.layout.pull_refresh_friend_list_seprator_item, null);
                    separatorHolder.letterView = (TextView) convertView.findViewById(R.id.separator_view);
                    separatorHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.separator_arrow);
                    separatorHolder.gridView = (GridView) convertView.findViewById(R.id.first_name_group);
                    separatorHolder.toggleView = (LinearLayout) convertView.findViewById(R.id.toggle_btn);
                    convertView.setTag(separatorHolder);
                    break;
            }
        }
        // Binding runs for new and recycled rows alike, so each binder sets every view state it
        // varies.
        switch (type) {
            case VIEW_TYPE_ROOM:
                bindChildGroupView(convertView, groupPosition, childPosition);
                break;
            case VIEW_TYPE_COMMON:
                bindCommonFriendView(convertView, groupPosition, childPosition);
                break;
            case ITEM_SPAN:
                bindSeparatorView(convertView, groupPosition, childPosition);
                break;
        }
        return convertView;
    }

    /**
     * Fills a separator row with its initial letter, then with a grid of names from the map stored
     * under the child position; a missing or empty map leaves only the letter set.
     */
    private void bindSeparatorView(View convertView, final int groupPosition, final int childPosition) {
        if (!(convertView.getTag() instanceof ExpandableFriendsListAdapter$ViewHolderSeprator)) {
            return;
        }
        final ExpandableFriendsListAdapter$ViewHolderSeprator holder = (ExpandableFriendsListAdapter$ViewHolderSeprator) convertView.getTag();

        FriendItem item = getFriendItem(groupPosition, childPosition);
        holder.letterView.setText(String.valueOf(item.initial));
        // The map is keyed by child position alone, the same key toggleSeparatorExpansion uses for
        // this row.
        Map<Integer, String> nameMap = this.getNameMap(childPosition);
        if (nameMap != null) {
            if (nameMap.size() == 0) {
                return;
            }
        } else {
            return;
        }
        // Every bind resets the grid to wrap height with the retract arrow, matching the false
        // state the new toggle listener starts from.
        setSeparatorExpanded(true, convertView, nameMap.size());
        LinearLayout.LayoutParams param = null;
        // With four names or fewer the arrow is hidden, because toggleSeparatorExpansion leaves
        // such grids unchanged.
        if (nameMap.size() <= COLUMN_COUNT) {
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            param.weight = 1;
            holder.gridView.setLayoutParams(param);
            holder.arrowIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.arrowIcon.setVisibility(View.VISIBLE);
        }
        // A fresh name adapter per bind is shared with the toggle listener, so a toggle refreshes
        // this same grid.
        final ExpandableFirstNameAdapter adapter = new ExpandableFirstNameAdapter(mContext, this);
        adapter.setNameMap(nameMap);
        holder.gridView.setAdapter(adapter);
        holder.toggleView.setOnClickListener(new ExpandableFriendsListAdapter$2(this, childPosition, convertView, adapter));
    }

    /**
     * Fills a room-layout row and picks its click handler. isGroup items are checked first, then
     * checkable ones, then all others, so an item that is both a group and checkable is bound as a
     * group.
     */
    private void bindChildGroupView(View convertView, int groupPosition, int childPosition) {
        if (!(convertView.getTag() instanceof ExpandableFriendsListAdapter$ChildGroupViewHolder)) {
            return;
        }
        ExpandableFriendsListAdapter$ChildGroupViewHolder holder = (ExpandableFriendsListAdapter$ChildGroupViewHolder) convertView.getTag();
        FriendItem item = getFriendItem(groupPosition, childPosition);
        // the last child of a group shows the bottom divider instead of the top one
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.topDivider.setVisibility(View.GONE);
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.topDivider.setVisibility(View.VISIBLE);
            holder.bottomDivider.setVisibility(View.GONE);
        }
        // The display name may be overwritten below by the room name or by item.name, depending on
        // the branch.
        holder.nameView.setText(PinyinSearch.getDisplayName(item));
        holder.countView.setVisibility(View.GONE);
        if (item.isGroup) {
            new StringBuilder("lbsgroup + ").append(childPosition);
            convertView.setOnClickListener(new ExpandableFriendsListAdapter$3(this, item));
            bindRoomCountItem(holder, item);
            return;
        }
        if (item.checkable) {
            new StringBuilder("commonGroup + ").append(childPosition);
            convertView.setOnClickListener(new ExpandableFriendsListAdapter$4(this, item));
            bindRoomItem(holder, item);
            return;
        }
        convertView.setOnClickListener(new ExpandableFriendsListAdapter$5(this, item));
        bindPlainFriendItem(holder, item);
    }

    /**
     * Shows a chat room's name, badge and contact count, looking up member data by roomId in the
     * data holder; with no entry the count reads 0.
     */
    private void bindRoomItem(ExpandableFriendsListAdapter$ChildGroupViewHolder holder, FriendItem item) {
        final Room chatGroupModel = item.chatRoom;
        holder.nameView.setText(item.chatRoom.roomName);
        holder.badgeIcon.setVisibility(View.VISIBLE);
        holder.countView.setVisibility(View.VISIBLE);
        ExpandableFriendsDataHolder$DisGroupMemberItem groupMember = dataHolder.getDisGroupMember(chatGroupModel.roomId);
        if (groupMember == null) {
            holder.countView.setText("0");
            return;
        }

        // The multi-avatar head gets URLs only when there are at least two; with one or none it
        // receives null.
        holder.avatarView.setUrls(groupMember.avatarUrls.size() > 1 ? groupMember.avatarUrls : null);
        holder.countView.setText(String.valueOf(groupMember.contactCount));
        // The highlight colour is used only at exactly 100 contacts; any other count uses
        // color_4c.
        if (groupMember.contactCount > 0 && groupMember.contactCount == 100) {
            holder.countView.setTextColor(mContext.getResources().getColor(R.color.common_tabs_color));
        } else {
            holder.countView.setTextColor(mContext.getResources().getColor(R.color.color_4c));
        }
    }

    /**
     * Fills a common friend row with a name, optional status text, avatar and click handler; the
     * action, checkbox, time and count views are always hidden.
     */
    private void bindCommonFriendView(View convertView, int groupPosition, int childPosition) {
        if (!(convertView.getTag() instanceof CommonFriendItemViewHolder)) {
            return;
        }
        CommonFriendItemViewHolder holder = (CommonFriendItemViewHolder) convertView.getTag();
        holder.clear();
        final FriendItem item = getFriendItem(groupPosition, childPosition);
        holder.nameView.setText(item.name);
        final String network = item.network;
        if (!TextUtils.isEmpty(network)) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(Html.fromHtml(
                    network));
        } else {
            // INVISIBLE keeps the status line's space, so rows keep the same layout with or
            // without status text.
            holder.statusView.setVisibility(View.INVISIBLE);
        }
        holder.actionButton.setVisibility(View.GONE);
        holder.mCheckBox.setVisibility(View.GONE);
        holder.timeView.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);
        convertView.setOnClickListener(new ExpandableFriendsListAdapter$6(this, item));
        if (!TextUtils.isEmpty(item.headUrl)) {
            loadAvatar(holder.avatarView, item.headUrl);
        }
    }

    /**
     * Fills a room-layout row for an item that is neither a group nor checkable with its name and
     * avatar, hiding the badge and count.
     */
    private void bindPlainFriendItem(ExpandableFriendsListAdapter$ChildGroupViewHolder holder, FriendItem item) {
        holder.nameView.setText(item.name);
        holder.badgeIcon.setVisibility(View.GONE);
        holder.countView.setVisibility(View.GONE);
        String headUrl = item.headUrl;
        if (!TextUtils.isEmpty(headUrl)) {
            loadHeadUrl(holder.avatarView, headUrl);
        } else {
            // The default bitmap replaces any avatar a recycled row still shows.
            holder.avatarView.setDefaultBitmap();
        }
    }

    /**
     * Fills a group row from item.room, showing member counts; when room is null nothing here runs
     * and the display name set earlier stays.
     */
    private void bindRoomCountItem(ExpandableFriendsListAdapter$ChildGroupViewHolder holder, FriendItem item) {

        Room room = item.room;

        if (room != null) {
            // Null counts become 0, so a room with no maximum shows only its current count below.
            int menberNumber = room.maxMemberCount != null ? room.maxMemberCount : 0;
            int currentNumber = room.groupMemberCount != null ? room.groupMemberCount : 0;

            holder.nameView.setText(room.roomName);
            // Type 3 shows the bare current count in color_4c. Other types show current/max when
            // max is non-zero, so 12 of 50 gives "12/50".
            if (room.groupType == 3) {
                holder.badgeIcon.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(Integer.toString(currentNumber));
                holder.countView.setTextColor(mContext.getResources().getColor(R.color.color_4c));
            } else {
                holder.badgeIcon.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.VISIBLE);
                if (menberNumber != 0) {
                    holder.countView.setText(currentNumber + "/" + menberNumber);
                } else {
                    holder.countView.setText(String.valueOf(currentNumber));
                }
                // Only a full room is highlighted: 50/50 uses common_tabs_color, while 0/0 stays
                // color_4c because current must exceed 0.
                if (currentNumber > 0 && currentNumber == menberNumber) {
                    holder.countView.setTextColor(mContext.getResources().getColor(R.color.common_tabs_color));
                } else {
                    holder.countView.setTextColor(mContext.getResources().getColor(R.color.color_4c));
                }
            }

            String headUrl = item.headUrl;
            if (!TextUtils.isEmpty(headUrl)) {
                loadHeadUrl(holder.avatarView, headUrl);
            } else {
                holder.avatarView.setDefaultBitmap();
            }
        }
    }

    private static void loadHeadUrl(ChatGroupHeadView avatarView, String headUrl) {
        if (TextUtils.isEmpty(headUrl)) {
            return;
        }
        avatarView.setUrl(headUrl);

    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Opens a one-to-one normal-message chat; the common-friend handler calls it in group-chat
     * mode on a group page.
     */
    public final void openChat(String name, long uid) {
        ChatContentFragment.startChatActivity(mContext, uid, name, MessageSource.SINGLE, ChatAction.NORMAL_MESSAGE);
    }


    private void openUserProfile(long uid, String name) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("name", name);
        UserFragment2.startProfileWithName(mContext, uid, name);

    }

    /**
     * Static helper the common-friend handler calls to open a user's profile by uid and name.
     */
    static void showUserProfile(ExpandableFriendsListAdapter adapter, long uid, String name) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("name", name);
        UserFragment2.startProfileWithName(adapter.mContext, uid, name);
    }

    /**
     * The list asks for children 0 to count minus one, separator items included, so this count
     * must match what getFriend accepts.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroupModel(groupPosition).getChildCount();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groupModels.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupModels.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    /**
     * Reads the data holder's live section index map, keyed by child position; a position without
     * an entry yields null.
     */
    private Map<Integer, String> getNameMap(int position) {

        return dataHolder.getSectionIndexMap().get(position);

    }

    /**
     * Binds a header through its tagged holder: a title by group type, a formatted item count, an
     * arrow for the current expanded state and a fresh toggle listener.
     */
    private void bindGroupView(View convertView, int groupPosition) {
        if (!(convertView.getTag() instanceof ExpandableFriendsListAdapter$ViewHolderGroup)) {
            return;
        }
        ExpandableFriendsListAdapter$ViewHolderGroup holder = (ExpandableFriendsListAdapter$ViewHolderGroup) convertView.getTag();
        ExpandableFriendGroupModel groupModel = getGroupModel(groupPosition);
        if (groupModel == null) {
            return;
        }
        new StringBuilder(" setGroupContentView groupPosition = ").append(groupPosition).append(" groupModel = ")
                .append(groupModel.toString());
        // Types 0, 1 and 3 use fixed strings, and type 2 prefixes the user's name; any other type
        // leaves the previous title.
        switch (groupModel.getType()) {
            case 0:
                holder.titleView.setText(mContext.getResources().getString(R.string.common_friend));
                break;
            case 1:
                holder.titleView.setText(mContext.getResources().getString(R.string.common_group));
                break;
            case 2:
                holder.titleView.setText(dataHolder.getUserName() + mContext.getResources().getString(R.string.everyone_person));
                break;
            case 3:
                holder.titleView.setText(mContext.getResources().getString(R.string.subscription));
                break;
        }
        String count = String.format(mContext.getResources().getString(R.string.expandable_list_view_item_count), groupModel.getCount());
        holder.countView.setText(count);
        if (listView.isGroupExpanded(groupPosition)) {
            holder.arrowIcon.setImageResource(R.drawable.arrow_retract);
        } else {
            holder.arrowIcon.setImageResource(R.drawable.arrow_unfold);
        }
        convertView.setOnClickListener(new ExpandableFriendsListAdapter$1(this, groupPosition, holder));
    }

    /**
     * Inflates a header only when no recycled view is given, then binds it the same way
     * bindGroupView does.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            groupHolder = new ExpandableFriendsListAdapter$ViewHolderGroup(this, (byte) 0);
            convertView = mInflater.inflate(R.layout.custom_expandable_list_item_1, null);
            groupHolder.titleView = (TextView) convertView.findViewById(R.id.header_title);
            groupHolder.countView = (TextView) convertView.findViewById(R.id.count);
            groupHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.list_item_icon);
            convertView.setTag(groupHolder);
        }
        if (convertView.getTag() instanceof ExpandableFriendsListAdapter$ViewHolderGroup) {
            final ExpandableFriendsListAdapter$ViewHolderGroup holder = (ExpandableFriendsListAdapter$ViewHolderGroup) convertView.getTag();

            ExpandableFriendGroupModel groupModel =
                    getGroupModel(groupPosition);

            if (groupModel == null) {
                return convertView;
            }
            new StringBuilder(" setGroupContentView groupPosition = ").append(groupPosition).append(" groupModel = ")
                    .append(groupModel.toString());
            switch (groupModel.getType()) {
                case 0:
                    holder.titleView.setText(mContext.getResources().getString(R.string.common_friend));
                    break;
                case 1:
                    holder.titleView.setText(mContext.getResources().getString(R.string.common_group));
                    break;
                case 2:
                    holder.titleView.setText(dataHolder.getUserName() + mContext.getResources().getString(R.string.everyone_person));
                    break;
                case 3:
                    holder.titleView.setText(mContext.getResources().getString(R.string.subscription));
                    break;
            }
            String count = String.format(mContext.getResources().getString(R.string.expandable_list_view_item_count), groupModel.getCount());
            holder.countView.setText(count);
            // The arrow follows the list view's state rather than isExpanded, matching what the
            // header click handler sets.
            if (listView.isGroupExpanded(groupPosition)) {
                holder.arrowIcon.setImageResource(R.drawable.arrow_retract);
            } else {
                holder.arrowIcon.setImageResource(R.drawable.arrow_unfold);
            }
            convertView.setOnClickListener(new ExpandableFriendsListAdapter$1(this, groupPosition, holder));
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        // '$', '@' and '&' stand for whole groups; other sections are initials in the friend group
        if (section == (int) ('$') || section == (int) ('@') || section == (int) ('&')) {
            // Returns the first group whose type symbol equals the code; with no match, the search
            // falls through to initials.
            int groupCount = getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (section == getGroupModel(i).getTypeSymbol()) {
                    return i;
                }
            }
        }
        // Otherwise returns the child position of the first type-2 group member whose initial
        // equals the section, or -1 if none matches. The result is a child position, not a flat
        // list position.
        int childPosition = findSpecialGroup().getChildCount();
        for (int i = 0; i < childPosition; i++) {
            if (findSpecialGroup().getFriend(i).initial == section) {
                new StringBuilder("getPositionForSection i = ").append(i);
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first group of type 2, or null when there is none; the scan holds the lock on
     * groupModels.
     */
    public final ExpandableFriendGroupModel findSpecialGroup() {
        synchronized (groupModels) {
            if (getGroupCount() > 0) {
                for (final ExpandableFriendGroupModel group : groupModels) {
                    if (group.getType() == 2) {
                        return group;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Returns the index of the first type-2 group, or 0 rather than -1 when none exists, so
     * callers then address the first group.
     */
    public final int findSpecialGroupIndex() {
        synchronized (groupModels) {
            if (getGroupCount() > 0) {
                for (final ExpandableFriendGroupModel group : groupModels) {
                    if (group.getType() == 2) {
                        return groupModels.indexOf(group);
                    }
                }
            }
            return 0;
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }


    /**
     * Replaces all cached lists with fresh copies from the data holder, clearing each before
     * adding, then tells the list to rebuild; until it is called the list shows nothing.
     */
    public final void refreshData() {
        groupModels.clear();
        sectionKeys.clear();
        sectionLabels.clear();
        nameMaps.clear();

        groupModels.addAll(dataHolder.getFriendGroups());
        sectionKeys.addAll(dataHolder.getSectionPositions());
        sectionLabels.addAll(dataHolder.getSectionTitles());
        nameMaps.putAll(dataHolder.getSectionIndexMap());
        notifyDataSetChanged();

    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Empty URLs are skipped; otherwise the default head shows while loading and if loading fails.
     */
    private static void loadAvatar(AutoAttachRecyclingImageView avatar, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.common_default_head;
        options.imageOnFail = R.drawable.common_default_head;
        avatar.loadImage(url,
                options, null);
    }

    /**
     * Ceiling division by COLUMN_COUNT: 8 names give 2 rows, 9 give 3, and 0 gives 0.
     */
    private static int countColumnRows(int size) {
        if (size % COLUMN_COUNT == 0) {
            return size / COLUMN_COUNT;

        } else {
            return size / COLUMN_COUNT + 1;
        }
    }

    /**
     * Passing true gives the grid wrap-content height and the retract arrow, and returns false.
     * Passing false fixes its height to the third argument times letterSideWidth with the unfold
     * arrow, and returns true. The return value is the state toggleSeparatorExpansion stores for
     * the next click.
     */
    public static boolean setSeparatorExpanded(boolean expanded, View separatorView, int columns) {

        LinearLayout.LayoutParams param = null;
        if (expanded) {
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            param.weight = 1;
            separatorView.findViewById(R.id.first_name_group).setLayoutParams(param);
            ((ImageView) separatorView.findViewById(R.id.separator_arrow)).setImageResource(R.drawable.arrow_retract2);
            return false;
        } else {
            int rows = columns;
            int totalHeight = rows * CommonFriendListLayoutHolder.letterSideWidth;
            param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, totalHeight);
            param.weight = 1;
            separatorView.findViewById(R.id.first_name_group).setLayoutParams(param);
            ((ImageView) separatorView.findViewById(R.id.separator_arrow)).setImageResource(R.drawable.arrow_unfold2);
            return true;
        }
    }

    /**
     * Gives a name cell a listener that scrolls to its position, replacing any listener already
     * set.
     */
    public final void bindNameClickListener(ExpandableFirstNameAdapter$NameViewHolder holder, final int position) {
        holder.container.setOnClickListener(new ExpandableFriendsListAdapter$7(this, position));
    }

    /**
     * Flips one separator's grid between wrap height and a fixed height, and returns the new state
     * for the caller to keep.
     */
    public final boolean toggleSeparatorExpansion(int position, View clickedView, View separatorView,
                                            ExpandableFirstNameAdapter nameAdapter, boolean expanded) {


        // A missing map, or one with at most COLUMN_COUNT names, returns the state unchanged,
        // matching the hidden arrow in bindSeparatorView.
        Map<Integer, String> nameMap = this.getNameMap(position);

        if (nameMap != null) {
            if (nameMap.size() <= COLUMN_COUNT) {
                return expanded;
            }
        } else {
            return expanded;
        }
        int size = nameMap.size();
        // For example, 10 names give 3 rows; from the initial false, the first click fixes the
        // height at 3 × letterSideWidth and returns true.
        int rows = countColumnRows(size);
        expanded = setSeparatorExpanded(expanded, separatorView, rows);
        // The name adapter is notified so the grid redraws within its new height.
        nameAdapter.notifyDataSetChanged();
        return expanded;


    }

}
