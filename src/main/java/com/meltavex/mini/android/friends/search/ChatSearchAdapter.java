/*
 * Backs the chat search result list. setData sorts the results, splits them by getItemKind into
 * friend, group and public account lists, and calls rebuildDisplayList. That method flattens the
 * lists into displayItems, with a separator row before each non-empty section and a load-more row
 * after any section longer than 20. The ListView reads displayItems through getCount, getItem,
 * getItemViewType and getView, which inflates one of three row layouts, binds the row by kind and
 * attaches one of four click listeners. The expanded flags are shared with the load-more listener,
 * which flips one and rebuilds; setData resets them all to false.
 */
package com.meltavex.mini.android.friends.search;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.BaseCommonFriendsListAdapter;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.utils.DateFormat;
import com.meltavex.mini.utils.PinyinSearch;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.MessageStatus;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.RoomType;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.graphics.Color;

public class ChatSearchAdapter extends BaseCommonFriendsListAdapter {
    private static final String TAG = "ChatSearchAdapter";
    /**
     * These codes are the values getItemKind returns and getItemViewType passes on; the code below
     * compares against the literal numbers, so any change here must be made there too.
     */
    private static final int TYPE_FRIEND = 3;
    private static final int TYPE_GROUP = 4;
    private static final int TYPE_PUBLIC_ACCOUNT = 5;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_LOAD_MORE = 2;

    /**
     * Rows the ListView sees, rebuilt from scratch by rebuildDisplayList: new separator items of
     * type 20 and load-more items of type 21 around the items of the three section lists.
     */
    private List<FriendItem> displayItems;
    /**
     * Section lists, filled only by setData in sorted order and shown only through displayItems.
     */
    private List<FriendItem> friendItems;
    private List<FriendItem> groupItems;
    private List<FriendItem> publicAccountItems;
    /**
     * Package-private so the load-more listener can flip them; false caps the section at 20 rows.
     */
    boolean friendsExpanded;
    boolean groupsExpanded;
    boolean publicAccountsExpanded;
    /**
     * Used by the listeners to launch chat screens and by getView to read the resources for the
     * draft prefix.
     */
    Activity mActivity;

    public ChatSearchAdapter(Context context) {
        super(context);
        this.displayItems = new ArrayList();
        this.friendItems = new ArrayList();
        this.groupItems = new ArrayList();
        this.publicAccountItems = new ArrayList();
        this.friendsExpanded = false;
        this.groupsExpanded = false;
        this.publicAccountsExpanded = false;
        // The context is cast to Activity, so passing any other Context throws ClassCastException
        // here.
        this.mActivity = (Activity) context;
    }

    /**
     * The order of the three appendSection calls is the order of the sections on screen. Example:
     * 3 friends, no groups and 25 collapsed public accounts give 1 + 3 + 1 + 20 + 1 = 26 rows.
     * notifyDataSetChanged makes the ListView query getCount and getView again.
     */
    final void rebuildDisplayList() {
        this.displayItems.clear();
        appendSection(this.friendItems, this.friendsExpanded);
        appendSection(this.groupItems, this.groupsExpanded);
        appendSection(this.publicAccountItems, this.publicAccountsExpanded);
        notifyDataSetChanged();
    }

    private void bindHeadImage(ChatSearchAdapter$SearchViewHolder viewHolder, FriendItem item, int itemViewType) {
        switch (itemViewType) {
            case 3:
            case 5:
                String headUrl = item.headUrl;
                if (TextUtils.isEmpty(headUrl)) {
                    viewHolder.headView.setDefaultBitmap();
                    return;
                } else {
                    loadHeadImage(viewHolder.headView, headUrl);
                    return;
                }
            case 4:
                if (item.isGroup) {
                    String groupHeadUrl = item.chatRoom.groupHeadUrl;
                    if (TextUtils.isEmpty(groupHeadUrl)) {
                        viewHolder.headView.setDefaultBitmap();
                        return;
                    } else {
                        loadHeadImage(viewHolder.headView, groupHeadUrl);
                        return;
                    }
                }
                if (item.checkable) {
                    if (item.chatRoom == null) {
                        viewHolder.headView.setDefaultBitmap();
                        return;
                    } else {
                        viewHolder.headView.setUrls(item.tags);
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Picks one of two drawables by the flag; getView calls it on each load-more bind, so the
     * arrow follows the section's current state.
     */
    private static void setArrowState(ImageView imageView, boolean expanded) {
        imageView.setImageResource(expanded ? 2131231020 : 2131231019);
    }

    private void bindSubtitle(ChatSearchAdapter$SearchViewHolder viewHolder, FriendItem item, int itemViewType) {
        switch (itemViewType) {
            case 3:
                String network = item.network;
                if (!TextUtils.isEmpty(network)) {
                    viewHolder.contentView.setVisibility(View.VISIBLE);
                    viewHolder.contentView.setText(Html.fromHtml(network));
                    return;
                } else {
                    viewHolder.contentView.setVisibility(View.GONE);
                    return;
                }
            case 4:
                if (item.isGroup) {
                    if (item.chatRoom != null) {
                        int maxCount = 20;
                        if (item.chatRoom.maxMemberCount != null) {
                            maxCount = item.chatRoom.maxMemberCount.intValue();
                        }
                        int memberCount = item.chatRoom.groupMemberCount != null ? item.chatRoom.groupMemberCount.intValue() : 0;
                        viewHolder.statusIcon.setVisibility(View.VISIBLE);
                        viewHolder.statusIcon.setImageResource(2131234407);
                        viewHolder.contentView.setVisibility(View.VISIBLE);
                        if (maxCount != 0) {
                            viewHolder.contentView.setText(memberCount + "/" + maxCount);
                        } else {
                            viewHolder.contentView.setText(String.valueOf(memberCount));
                        }
                        if (memberCount <= 0 || memberCount != maxCount) {
                            viewHolder.contentView.setTextColor(this.mContext.getResources().getColor(2131099897));
                            return;
                        } else {
                            viewHolder.contentView.setTextColor(this.mContext.getResources().getColor(2131099898));
                            return;
                        }
                    }
                    viewHolder.contentView.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    private static boolean isLbsGroupInvite(Session session) {
        return session.lastMsgType == MessageType.LBS_GROUP_INVITE;
    }

    // 1: separator, 2: load more, 3: friend, 4: group, 5: public account, 0: anything else
    static int getItemKind(FriendItem item) {
        // Types 20 and 21 are the synthetic rows appendSection creates. For type 0, checkable or
        // isGroup is tested before hidden, so a hidden group still counts as a group; hidden alone
        // means public account and neither means friend. Example: type 0 with hidden true and
        // isGroup false gives 5.
        switch (item.type) {
            case 20:
                return 1;
            case 21:
                return 2;
            case 0:
                if (item.checkable || item.isGroup) {
                    return 4;
                }
                return item.hidden ? 5 : 3;
            default:
                return 0;
        }
    }

    // Adds a separator, at most 20 items unless expanded, and a load-more row when the section has more than 20
    private void appendSection(List<FriendItem> list, boolean expanded) {
        // An empty section adds nothing, not even a separator, so every separator is followed by
        // an item of its own section.
        if (list.size() == 0) {
            return;
        }
        FriendItem separatorItem = new FriendItem();
        separatorItem.type = 20;
        this.displayItems.add(separatorItem);
        // Example: 5 items give a separator and 5 rows; exactly 20 take a sublist holding all 20
        // and get no load-more row; 25 collapsed items give 20 rows plus a load-more row.
        if (list.size() < 20 || expanded) {
            this.displayItems.addAll(list);
        } else {
            this.displayItems.addAll(list.subList(0, 20));
        }
        // The load-more row is added whether or not the section is expanded, so an expanded
        // section can be collapsed again; 25 expanded items give a separator, 25 rows and the
        // load-more row. It always follows at least 20 items of its section, which getView relies
        // on when it reads the row before.
        if (list.size() > 20) {
            FriendItem loadMoreItem = new FriendItem();
            loadMoreItem.type = 21;
            this.displayItems.add(loadMoreItem);
        }
    }

    private void bindLbsInviteView(View view, int i) {
        ChatSearchAdapter$SearchViewHolder searchViewHolder = (ChatSearchAdapter$SearchViewHolder) view.getTag();
        searchViewHolder.clear();
        Session session = ((FriendItem) getItem(i)).session;
        if (i == getCount() - 1) {
            searchViewHolder.dividerView.setVisibility(View.GONE);
        } else {
            searchViewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        String name = session.name;
        loadHeadImage(searchViewHolder.headView, session.headUrls.size() > 0 ? session.headUrls.get(0) : null);
        searchViewHolder.nameView.setText(PinyinSearch.getHighlightedName((FriendItem) getItem(i)));
        searchViewHolder.timeView.setVisibility(View.VISIBLE);
        searchViewHolder.timeView.setText(DateFormat.formatSimpleTime(session.lastMsgTime));
        if (TextUtils.isEmpty(session.draft)) {
            searchViewHolder.contentView.setText(session.lastMsgText);
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.mActivity.getResources().getString(2131756945));
            spannableStringBuilder.setSpan(new ForegroundColorSpan(this.mActivity.getResources().getColor(2131099731)), 0, spannableStringBuilder.length(), 33);
            searchViewHolder.contentView.setText(spannableStringBuilder.append(RenrenEmotionTools.buildEmotionSpannable(session.draft)));
        }
        view.setClickable(true);
        view.setOnClickListener(new ChatSearchAdapter$1(this, session));
    }

    private void bindSessionView(View view, int i) {
        ChatSearchAdapter$SearchViewHolder searchViewHolder = (ChatSearchAdapter$SearchViewHolder) view.getTag();
        Session session = ((FriendItem) getItem(i)).session;
        String sessionName = "";
        String headUrl = null;
        if (session.source == MessageSource.SINGLE) {
            sessionName = session.name;
            if (session.headUrls.size() > 0) {
                headUrl = session.headUrls.get(0);
            }
            if (headUrl != null) {
                loadHeadImage(searchViewHolder.headView,
                        !headUrl.startsWith("http://ic.m.chat.example/gn?op=resize&w=50&h=50&p=")
                        ? ServiceProvider.buildPhotoSizeUrl(headUrl, 2) : headUrl);
            }
            searchViewHolder.muteIcon.setVisibility(session.notificationSwitch ? 8 : 0);
        } else if (session.source == MessageSource.GROUP) {
            if (session.roomType == RoomType.DISCUESSION_GROUP) {
                sessionName = session.name;
                searchViewHolder.headView.setUrls(session.headUrls.size() > 1 ? session.headUrls : null);
                searchViewHolder.muteIcon.setVisibility(session.notificationSwitch ? 8 : 0);
            } else {
                new StringBuilder("聊天Session列表 - LBS群组聊天, sessionItem.headUrls.size() = ").append(session.headUrls.size());
                sessionName = session.name;
                searchViewHolder.headView.setDefaultBitmap();
                if (session.lastMsgType == MessageType.GROUPSYSMSG) {
                    searchViewHolder.headView.setImageResource(RenrenApplication.getContext().getResources().getDrawable(2131234304));
                } else if (session.headUrls.size() > 0) {
                    loadHeadImage(searchViewHolder.headView, session.headUrls.get(0));
                }
                searchViewHolder.muteIcon.setVisibility(session.notificationSwitch ? 8 : 0);
            }
        }
        if (TextUtils.isEmpty(sessionName)) {
            sessionName = RenrenApplication.getContext().getResources().getString(2131755140);
        }
        searchViewHolder.nameView.setText(PinyinSearch.getHighlightedName((FriendItem) getItem(i)));
        searchViewHolder.timeView.setVisibility(View.VISIBLE);
        searchViewHolder.timeView.setText(DateFormat.formatSimpleTime(session.lastMsgTime));
        if ("voice_unplayed".equals(session.lastMsgExtra) && (session.lastMsgType == MessageType.AUDIO || session.lastMsgType == MessageType.MUSIC_AUDIO)) {
            searchViewHolder.contentView.setTextColor(Color.RED);
        } else {
            searchViewHolder.contentView.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100283));
        }
        if (TextUtils.isEmpty(session.draft)) {
            if (TextUtils.isEmpty(session.lastMsgText)) {
                searchViewHolder.contentView.setText("");
            } else if (!session.lastMsgText.equals("64")) {
                searchViewHolder.contentView.setText(RenrenEmotionTools.buildEmotionSpannable(session.lastMsgText));
            }
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.mActivity.getResources().getString(2131756945));
            spannableStringBuilder.setSpan(new ForegroundColorSpan(this.mActivity.getResources().getColor(2131099731)), 0, spannableStringBuilder.length(), 33);
            searchViewHolder.contentView.setText(spannableStringBuilder.append(RenrenEmotionTools.buildEmotionSpannable(session.draft)));
        }
        if (session.lastMsgStatus.equals(MessageStatus.SEND_ING)) {
            searchViewHolder.statusIcon.setVisibility(View.VISIBLE);
            searchViewHolder.statusIcon.setImageResource(2131234298);
        } else if (session.lastMsgStatus.equals(MessageStatus.SEND_FAILED)) {
            searchViewHolder.statusIcon.setVisibility(View.VISIBLE);
            searchViewHolder.statusIcon.setImageResource(2131234297);
        } else {
            searchViewHolder.statusIcon.setVisibility(View.GONE);
        }
        view.setClickable(true);
        view.setOnClickListener(new ChatSearchAdapter$2(this, session, sessionName));
    }

    private void bindFriendView(View view, int i) {
        if (!(view.getTag() instanceof ChatSearchAdapter$SearchViewHolder)) {
            return;
        }
        ChatSearchAdapter$SearchViewHolder searchViewHolder = (ChatSearchAdapter$SearchViewHolder) view.getTag();
        searchViewHolder.clear();
        FriendItem item = (FriendItem) getItem(i);
        int itemKind = getItemKind(item);
        if (item == null || TextUtils.isEmpty(item.name)) {
            return;
        }
        searchViewHolder.nameView.setText(PinyinSearch.getHighlightedName(item));
        switch (itemKind) {
            case 3:
            case 5:
                String headUrl = item.headUrl;
                if (TextUtils.isEmpty(headUrl)) {
                    searchViewHolder.headView.setDefaultBitmap();
                    break;
                } else {
                    loadHeadImage(searchViewHolder.headView, headUrl);
                    break;
                }
            case 4:
                if (item.isGroup) {
                    String groupHeadUrl = item.chatRoom.groupHeadUrl;
                    if (TextUtils.isEmpty(groupHeadUrl)) {
                        searchViewHolder.headView.setDefaultBitmap();
                        break;
                    } else {
                        loadHeadImage(searchViewHolder.headView, groupHeadUrl);
                        break;
                    }
                } else if (item.checkable) {
                    if (item.chatRoom == null) {
                        searchViewHolder.headView.setDefaultBitmap();
                        break;
                    } else {
                        searchViewHolder.headView.setUrls(item.tags);
                        break;
                    }
                } else {
                    break;
                }
        }
        switch (itemKind) {
            case 3:
                String network = item.network;
                if (!TextUtils.isEmpty(network)) {
                    searchViewHolder.contentView.setVisibility(View.VISIBLE);
                    searchViewHolder.contentView.setText(Html.fromHtml(network));
                    break;
                } else {
                    searchViewHolder.contentView.setVisibility(View.GONE);
                    break;
                }
            case 4:
                if (item.isGroup) {
                    if (item.chatRoom == null) {
                        searchViewHolder.contentView.setVisibility(View.GONE);
                        break;
                    } else {
                        int maxCount = 20;
                        if (item.chatRoom.maxMemberCount != null) {
                            maxCount = item.chatRoom.maxMemberCount.intValue();
                        }
                        int memberCount = item.chatRoom.groupMemberCount != null ? item.chatRoom.groupMemberCount.intValue() : 0;
                        searchViewHolder.statusIcon.setVisibility(View.VISIBLE);
                        searchViewHolder.statusIcon.setImageResource(2131234407);
                        searchViewHolder.contentView.setVisibility(View.VISIBLE);
                        if (maxCount != 0) {
                            searchViewHolder.contentView.setText(memberCount + "/" + maxCount);
                        } else {
                            searchViewHolder.contentView.setText(String.valueOf(memberCount));
                        }
                        if (memberCount <= 0 || memberCount != maxCount) {
                            searchViewHolder.contentView.setTextColor(this.mContext.getResources().getColor(2131099897));
                            break;
                        } else {
                            searchViewHolder.contentView.setTextColor(this.mContext.getResources().getColor(2131099898));
                            break;
                        }
                    }
                }
                break;
        }
        view.setOnClickListener(new ChatSearchAdapter$3(this, item));
    }

    private void bindSeparatorView(View view, int i) {
        if (!(view.getTag() instanceof ChatSearchAdapter$SeparatorViewHolder)) {
            return;
        }
        ChatSearchAdapter$SeparatorViewHolder separatorViewHolder = (ChatSearchAdapter$SeparatorViewHolder) view.getTag();
        switch (getItemViewType(i + 1)) {
            case 3:
                separatorViewHolder.mTextView.setText("好友");
                return;
            case 4:
                separatorViewHolder.mTextView.setText("群组");
                return;
            case 5:
                separatorViewHolder.mTextView.setText("公众号");
                return;
            default:
                return;
        }
    }

    private void bindLoadMoreView(View view, int i) {
        if (!(view.getTag() instanceof ChatSearchAdapter$LoadMoreItemHolder)) {
            return;
        }
        ChatSearchAdapter$LoadMoreItemHolder loadMoreItemHolder = (ChatSearchAdapter$LoadMoreItemHolder) view.getTag();
        int itemViewType = getItemViewType(i - 1);
        switch (itemViewType) {
            case 3:
                setArrowState(loadMoreItemHolder.arrowIcon, this.friendsExpanded);
                break;
            case 4:
                setArrowState(loadMoreItemHolder.arrowIcon, this.groupsExpanded);
                break;
            case 5:
                setArrowState(loadMoreItemHolder.arrowIcon, this.publicAccountsExpanded);
                break;
            default:
                break;
        }
        view.setOnClickListener(new ChatSearchAdapter$4(this, itemViewType));
    }

    public final void setData(List<FriendItem> list) {
        // New results start with every section collapsed.
        this.friendItems.clear();
        this.groupItems.clear();
        this.publicAccountItems.clear();
        this.friendsExpanded = false;
        this.groupsExpanded = false;
        this.publicAccountsExpanded = false;
        // Collections.sort reorders the caller's own list, so it must be modifiable and the caller
        // sees the new order.
        Collections.sort(list, new ChatSearchAdapter$FriendItemComparator(this, (byte) 0));
        for (FriendItem friendItem : list) {
            List<FriendItem> targetList = null;
            // Kinds 0, 1 and 2 match no case and are dropped, so the section lists only ever hold
            // kinds 3 to 5.
            switch (getItemKind(friendItem)) {
                case 3:
                    targetList = this.friendItems;
                    break;
                case 4:
                    targetList = this.groupItems;
                    break;
                case 5:
                    targetList = this.publicAccountItems;
                    break;
            }
            if (targetList != null) {
                targetList.add(friendItem);
            }
        }
        // The rebuild also refreshes the ListView through notifyDataSetChanged.
        rebuildDisplayList();
    }

    @Override
    public int getCount() {
        // Counts the synthetic separator and load-more rows as well as the section items.
        return this.displayItems.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns separator and load-more items too; an index outside displayItems throws
        // IndexOutOfBoundsException.
        return this.displayItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports 0, so row ids cannot tell rows apart.
        return 0L;
    }

    @Override
    public int getItemViewType(int i) {
        // Gives 1 to 5 for every row in displayItems, since setData drops kind 0, which keeps it
        // below getViewTypeCount.
        return getItemKind(this.displayItems.get(i));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        // The type is read first because both the inflation and the binding switch on it.
        int itemViewType = getItemViewType(i);
        // A recycled row is kept only when its tag is neither a load-more holder nor, by the next
        // check, a separator holder; in those two cases, as when no row is passed in, a new row is
        // inflated.
        if (view == null || !(view.getTag() instanceof ChatSearchAdapter$LoadMoreItemHolder)) {
            itemView = view;
        } else {
            itemView = null;
        }
        if (itemView != null && (itemView.getTag() instanceof ChatSearchAdapter$SeparatorViewHolder)) {
            itemView = null;
        }
        if (itemView == null) {
            // No case is needed for kind 0, since displayItems never holds such a row.
            switch (itemViewType) {
                case 1:
                    ChatSearchAdapter$SeparatorViewHolder separatorViewHolder = new ChatSearchAdapter$SeparatorViewHolder(this);
                    itemView = this.mInflater.inflate(2131428610, (ViewGroup) null);
                    separatorViewHolder.mTextView = (TextView) itemView.findViewById(2131298164);
                    itemView.setTag(separatorViewHolder);
                    break;
                case 2:
                    ChatSearchAdapter$LoadMoreItemHolder loadMoreItemHolder = new ChatSearchAdapter$LoadMoreItemHolder(this);
                    itemView = this.mInflater.inflate(2131428613, (ViewGroup) null);
                    loadMoreItemHolder.arrowIcon = (ImageView) itemView.findViewById(2131301546);
                    itemView.setTag(loadMoreItemHolder);
                    break;
                case 3:
                case 4:
                case 5:
                    ChatSearchAdapter$SearchViewHolder searchViewHolder = new ChatSearchAdapter$SearchViewHolder(this, (byte) 0);
                    itemView = this.mInflater.inflate(2131427431, (ViewGroup) null);
                    // init runs before setTag, so the holder's views are set before any bind below
                    // reads them.
                    searchViewHolder.init(itemView);
                    itemView.setTag(searchViewHolder);
                    break;
            }
        }
        switch (itemViewType) {
            case 1:
                // Binding is skipped when the row's tag is not a separator holder.
                if (itemView.getTag() instanceof ChatSearchAdapter$SeparatorViewHolder) {
                    ChatSearchAdapter$SeparatorViewHolder separatorViewHolder = (ChatSearchAdapter$SeparatorViewHolder) itemView.getTag();
                    // The next row is the section's first item, so its kind picks the heading
                    // text.
                    switch (getItemViewType(i + 1)) {
                        case 3:
                            separatorViewHolder.mTextView.setText("好友");
                            break;
                        case 4:
                            separatorViewHolder.mTextView.setText("群组");
                            break;
                        case 5:
                            separatorViewHolder.mTextView.setText("公众号");
                            break;
                    }
                }
                return itemView;
            case 2:
                if (itemView.getTag() instanceof ChatSearchAdapter$LoadMoreItemHolder) {
                    ChatSearchAdapter$LoadMoreItemHolder loadMoreItemHolder = (ChatSearchAdapter$LoadMoreItemHolder) itemView.getTag();
                    // The row before is the last shown item of the section, so its kind picks the
                    // flag for the arrow and is handed to the listener, which then toggles that
                    // same section.
                    int sectionViewType = getItemViewType(i - 1);
                    switch (sectionViewType) {
                        case 3:
                            setArrowState(loadMoreItemHolder.arrowIcon, this.friendsExpanded);
                            break;
                        case 4:
                            setArrowState(loadMoreItemHolder.arrowIcon, this.groupsExpanded);
                            break;
                        case 5:
                            setArrowState(loadMoreItemHolder.arrowIcon, this.publicAccountsExpanded);
                            break;
                    }
                    // Load-more rows are inflated fresh on every call, since recycled ones are
                    // discarded above, and each gets a new listener here.
                    itemView.setOnClickListener(new ChatSearchAdapter$4(this, sectionViewType));
                }
                return itemView;
            case 3:
            case 4:
            case 5:
                // showDivider marks session rows, the same flag the comparator uses to sort them
                // first. A session whose last message is an LBS group invite gets the short
                // binding further down with the group chat listener, other sessions get the full
                // binding here, and rows without the flag go to the friend, group and public
                // account binding.
                if (this.displayItems.get(i).showDivider) {
                    if (!(this.displayItems.get(i).session.lastMsgType == MessageType.LBS_GROUP_INVITE)) {
                        ChatSearchAdapter$SearchViewHolder searchViewHolder = (ChatSearchAdapter$SearchViewHolder) itemView.getTag();
                        // clear hides the content, so it is made visible again with empty text;
                        // when no branch below sets text, as for a last message equal to "64", the
                        // row keeps this empty text.
                        searchViewHolder.clear();
                        searchViewHolder.contentView.setVisibility(View.VISIBLE);
                        searchViewHolder.contentView.setText("");
                        Session session = ((FriendItem) getItem(i)).session;
                        String sessionName = "";
                        String headUrl = null;
                        // Single sessions take their name and the first head URL; with no head
                        // URL, no image load is made.
                        if (session.source == MessageSource.SINGLE) {
                            sessionName = session.name;
                            if (session.headUrls.size() > 0) {
                                headUrl = session.headUrls.get(0);
                            }
                            if (headUrl != null) {
                                // URLs that already start with the fixed resize prefix are used as
                                // given; any other URL is passed to
                                // ServiceProvider.buildPhotoSizeUrl with size argument 2.
                                loadHeadImage(searchViewHolder.headView,
                                        !headUrl.startsWith("http://ic.m.chat.example/gn?op=resize&w=50&h=50&p=")
                                        ? ServiceProvider.buildPhotoSizeUrl(headUrl, 2) : headUrl);
                            }
                            // notificationSwitch true hides the mute icon (8 is View.GONE); false
                            // shows it (0 is View.VISIBLE).
                            searchViewHolder.muteIcon.setVisibility(session.notificationSwitch ? 8 : 0);
                        } else if (session.source == MessageSource.GROUP) {
                            if (session.roomType == RoomType.DISCUESSION_GROUP) {
                                sessionName = session.name;
                                // A discussion group gets its URL list for a composite head only
                                // when it has more than one URL; otherwise setUrls receives null.
                                searchViewHolder.headView.setUrls(session.headUrls.size() > 1 ? session.headUrls : null);
                                searchViewHolder.muteIcon.setVisibility(session.notificationSwitch ? 8 : 0);
                            } else {
                                new StringBuilder("聊天Session列表 - LBS群组聊天, sessionItem.headUrls.size() = ").append(session.headUrls.size());
                                sessionName = session.name;
                                // The default bitmap is set first and then replaced by the system
                                // message drawable or the first head URL, so it stays when neither
                                // applies.
                                searchViewHolder.headView.setDefaultBitmap();
                                if (session.lastMsgType == MessageType.GROUPSYSMSG) {
                                    searchViewHolder.headView.setImageResource(RenrenApplication.getContext().getResources().getDrawable(2131234304));
                                } else if (session.headUrls.size() > 0) {
                                    loadHeadImage(searchViewHolder.headView, session.headUrls.get(0));
                                }
                                searchViewHolder.muteIcon.setVisibility(session.notificationSwitch ? 8 : 0);
                            }
                        }
                        // sessionName, with this fallback string when empty, is only passed to the
                        // click listener; the name view shows PinyinSearch.getHighlightedName for
                        // the item instead.
                        if (TextUtils.isEmpty(sessionName)) {
                            sessionName = RenrenApplication.getContext().getResources().getString(2131755140);
                        }
                        searchViewHolder.nameView.setText(PinyinSearch.getHighlightedName((FriendItem) getItem(i)));
                        searchViewHolder.timeView.setVisibility(View.VISIBLE);
                        searchViewHolder.timeView.setText(DateFormat.formatSimpleTime(session.lastMsgTime));
                        // Both branches set a color, so a recycled row never keeps the red used
                        // for unplayed voice and music audio.
                        if ("voice_unplayed".equals(session.lastMsgExtra) && (session.lastMsgType == MessageType.AUDIO || session.lastMsgType == MessageType.MUSIC_AUDIO)) {
                            searchViewHolder.contentView.setTextColor(Color.RED);
                        } else {
                            searchViewHolder.contentView.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100283));
                        }
                        // A non-empty draft takes precedence over the last message text.
                        if (TextUtils.isEmpty(session.draft)) {
                            if (TextUtils.isEmpty(session.lastMsgText)) {
                                searchViewHolder.contentView.setText("");
                            } else if (!session.lastMsgText.equals("64")) {
                                searchViewHolder.contentView.setText(RenrenEmotionTools.buildEmotionSpannable(session.lastMsgText));
                            }
                        } else {
                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.mActivity.getResources().getString(2131756945));
                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the color covers
                            // only the prefix and does not spread to the draft appended next.
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(this.mActivity.getResources().getColor(2131099731)), 0, spannableStringBuilder.length(), 33);
                            searchViewHolder.contentView.setText(spannableStringBuilder.append(RenrenEmotionTools.buildEmotionSpannable(session.draft)));
                        }
                        // lastMsgStatus is compared with equals, so it must be non-null; the
                        // sending and failed states show their icons and any other status hides
                        // the icon.
                        if (session.lastMsgStatus.equals(MessageStatus.SEND_ING)) {
                            searchViewHolder.statusIcon.setVisibility(View.VISIBLE);
                            searchViewHolder.statusIcon.setImageResource(2131234298);
                        } else if (session.lastMsgStatus.equals(MessageStatus.SEND_FAILED)) {
                            searchViewHolder.statusIcon.setVisibility(View.VISIBLE);
                            searchViewHolder.statusIcon.setImageResource(2131234297);
                        } else {
                            searchViewHolder.statusIcon.setVisibility(View.GONE);
                        }
                        itemView.setClickable(true);
                        // Each bind attaches a new listener holding this row's session and
                        // resolved name.
                        itemView.setOnClickListener(new ChatSearchAdapter$2(this, session, sessionName));
                        return itemView;
                    }
                    // For LBS group invite sessions, the divider is hidden only on the last row of
                    // the whole list, and the last message text is shown as is, without emotion
                    // parsing, unless a draft replaces it.
                    ChatSearchAdapter$SearchViewHolder searchViewHolder = (ChatSearchAdapter$SearchViewHolder) itemView.getTag();
                    searchViewHolder.clear();
                    Session session = ((FriendItem) getItem(i)).session;
                    if (i == getCount() - 1) {
                        searchViewHolder.dividerView.setVisibility(View.GONE);
                    } else {
                        searchViewHolder.dividerView.setVisibility(View.VISIBLE);
                    }
                    String name = session.name;
                    loadHeadImage(searchViewHolder.headView, session.headUrls.size() > 0 ? session.headUrls.get(0) : null);
                    searchViewHolder.nameView.setText(PinyinSearch.getHighlightedName((FriendItem) getItem(i)));
                    searchViewHolder.timeView.setVisibility(View.VISIBLE);
                    searchViewHolder.timeView.setText(DateFormat.formatSimpleTime(session.lastMsgTime));
                    if (TextUtils.isEmpty(session.draft)) {
                        searchViewHolder.contentView.setText(session.lastMsgText);
                    } else {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.mActivity.getResources().getString(2131756945));
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(this.mActivity.getResources().getColor(2131099731)), 0, spannableStringBuilder.length(), 33);
                        searchViewHolder.contentView.setText(spannableStringBuilder.append(RenrenEmotionTools.buildEmotionSpannable(session.draft)));
                    }
                    itemView.setClickable(true);
                    itemView.setOnClickListener(new ChatSearchAdapter$1(this, session));
                    return itemView;
                }
                // Friend, group and public account rows are bound only when the tag is a search
                // row holder.
                if (itemView.getTag() instanceof ChatSearchAdapter$SearchViewHolder) {
                    ChatSearchAdapter$SearchViewHolder searchViewHolder = (ChatSearchAdapter$SearchViewHolder) itemView.getTag();
                    searchViewHolder.clear();
                    FriendItem item = (FriendItem) getItem(i);
                    int itemKind = getItemKind(item);
                    // A row whose name is empty returns right after clear, before any name, head
                    // or subtitle is bound.
                    if (item == null || TextUtils.isEmpty(item.name)) {
                        return itemView;
                    }
                    searchViewHolder.nameView.setText(PinyinSearch.getHighlightedName(item));
                    // Friends and public accounts use item.headUrl or the default bitmap. Groups
                    // use chatRoom.groupHeadUrl, with a missing chatRoom counted as an empty URL.
                    // Checkable rooms build a composite head from tags, or show the default when
                    // there is no chatRoom.
                    switch (itemKind) {
                        case 3:
                        case 5:
                            String headUrl = item.headUrl;
                            if (TextUtils.isEmpty(headUrl)) {
                                searchViewHolder.headView.setDefaultBitmap();
                                break;
                            } else {
                                loadHeadImage(searchViewHolder.headView, headUrl);
                                break;
                            }
                        case 4:
                            if (item.isGroup) {
                                String groupHeadUrl = item.chatRoom != null ? item.chatRoom.groupHeadUrl : null;
                                if (TextUtils.isEmpty(groupHeadUrl)) {
                                    searchViewHolder.headView.setDefaultBitmap();
                                    break;
                                } else {
                                    loadHeadImage(searchViewHolder.headView, groupHeadUrl);
                                    break;
                                }
                            } else if (item.checkable) {
                                if (item.chatRoom == null) {
                                    searchViewHolder.headView.setDefaultBitmap();
                                    break;
                                } else {
                                    searchViewHolder.headView.setUrls(item.tags);
                                    break;
                                }
                            } else {
                                break;
                            }
                    }
                    // Kind 5 rows and non-group kind 4 rows match no subtitle case, so their
                    // content stays hidden from clear; friends show network parsed as HTML, or
                    // hide the content when it is empty.
                    switch (itemKind) {
                        case 3:
                            String network = item.network;
                            if (!TextUtils.isEmpty(network)) {
                                searchViewHolder.contentView.setVisibility(View.VISIBLE);
                                searchViewHolder.contentView.setText(Html.fromHtml(network));
                                break;
                            } else {
                                searchViewHolder.contentView.setVisibility(View.GONE);
                                break;
                            }
                        case 4:
                            if (item.isGroup) {
                                if (item.chatRoom == null) {
                                    searchViewHolder.contentView.setVisibility(View.GONE);
                                    break;
                                } else {
                                    // Missing counts default to a cap of 20 and 0 members.
                                    // Example: 12 members and no cap show "12/20"; a cap of 0
                                    // shows just "12".
                                    int maxCount = 20;
                                    if (item.chatRoom.maxMemberCount != null) {
                                        maxCount = item.chatRoom.maxMemberCount.intValue();
                                    }
                                    int memberCount = item.chatRoom.groupMemberCount != null ? item.chatRoom.groupMemberCount.intValue() : 0;
                                    searchViewHolder.statusIcon.setVisibility(View.VISIBLE);
                                    searchViewHolder.statusIcon.setImageResource(2131234407);
                                    searchViewHolder.contentView.setVisibility(View.VISIBLE);
                                    if (maxCount != 0) {
                                        searchViewHolder.contentView.setText(memberCount + "/" + maxCount);
                                    } else {
                                        searchViewHolder.contentView.setText(String.valueOf(memberCount));
                                    }
                                    // The second color is used only for a non-empty group at its
                                    // cap: 20/20 gets it, while 15/20 and 0/0 get the first.
                                    if (memberCount <= 0 || memberCount != maxCount) {
                                        searchViewHolder.contentView.setTextColor(this.mContext.getResources().getColor(2131099897));
                                        break;
                                    } else {
                                        searchViewHolder.contentView.setTextColor(this.mContext.getResources().getColor(2131099898));
                                        break;
                                    }
                                }
                            }
                            break;
                    }
                    // The listener recomputes the kind on click to choose which chat to open.
                    itemView.setOnClickListener(new ChatSearchAdapter$3(this, item));
                    return itemView;
                }
                return itemView;
            default:
                return itemView;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Six types cover kinds 0 to 5, so every value from getItemViewType stays in the range the
        // ListView accepts.
        return 6;
    }
}
