/*
 * Backs a ListView of search results in which every FriendItem in friendItems is one row,
 * including section headers and load-more rows. getItemViewType maps each item's type code and
 * flags to a row-type id. getView inflates or reuses the layout for that id and fills its holder
 * from the item, attaching click listeners that carry the item and, for most rows, its position.
 * setSearchResults sorts a raw list into friend, group and hidden buckets and puts a type-20
 * header item before each nonempty bucket; setPlainResults and appendResults take the list as
 * given. The isGroupedResults flag they set, together with searchType and hideActions, decides the
 * header titles and which relation buttons appear. getView sets the shared isSectionEnd flag for
 * each position before binding, and every divider and icon choice reads it, so binding code relies
 * on that flag having just been set for the same position.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mini.android.friends.ExpandableFriendsDataHolder$DisGroupMemberItem;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.view.ChatGroupHeadView;
import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.android.friends.BaseCommonFriendsListAdapter;
import com.meltavex.mini.android.friends.CommonFriendItemViewHolder;
import com.meltavex.mini.android.friends.CommonPageItemViewHolder;
import com.meltavex.mini.android.friends.ExpandableFriendsDataHolder;
import com.meltavex.mini.android.friends.FriendItem;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.worldproxy.CommonSubscribeAccountLayoutHolder;
import com.meltavex.mini.utils.PinyinSearch;
import com.meltavex.mobile.android.network.talk.db.module.Room;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Row binding uses mContext and mInflater inherited from BaseCommonFriendsListAdapter. Because
 * each position in friendItems is exactly one row, getCount, getItem and getItemViewType all index
 * the same list, and header and load-more items take positions like any other item.
 */
public class SearchFriendAdapter extends BaseCommonFriendsListAdapter {
    /**
     * Row-type ids for the list view. getItemViewType and getViewType return these same numbers as
     * literals, and getView branches on them. Each id that is returned stays below the 10 reported
     * by getViewTypeCount, which the list view needs so it can keep one recycle pool per type.
     */
    private static final int TYPE_FRIEND = 1;
    private static final int TYPE_SEPARATOR = 0;
    private static final int TYPE_LOAD_MORE = 4;
    private static final int TYPE_SUBSCRIBE_ACCOUNT = 6;
    private static final int TYPE_PAGE = 2;
    private static final int TYPE_GROUP = 3;
    private static final int TYPE_FRIEND_GROUP = 5;
    private static final int TYPE_FOCUS_MEMBER = 7;
    private static final int TYPE_PLAIN_FRIEND = 8;
    private Bundle args;
    private long mUserId;
    String searchWord;
    // true when the next item belongs to another view type
    private boolean isSectionEnd;
    private Context context;
    /**
     * Backing list in display order. setSearchResults and setPlainResults rebuild it,
     * appendResults extends it, and markPageAsFan edits its items in place. Section headers sit in
     * it as ordinary FriendItem objects whose type is 20.
     */
    List<FriendItem> friendItems;
    /** Users a friend request was sent to from this list and not yet answered. */
    final java.util.HashSet<Long> requestedUids = new java.util.HashSet<Long>();
    /**
     * Search mode read while rows are bound. In grouped mode, 0 hides the relation control and
     * titles each header by the row that follows it, while 1 gives every header one fixed title. A
     * change made through setSearchType only shows at the next redraw.
     */
    int searchType;
    // true while showing results split into titled sections
    private boolean isGroupedResults;
    /**
     * When true, the count or relation control and the action button are hidden on friend rows,
     * the same way as on the user's own row.
     */
    boolean hideActions;
    /**
     * Created once in the constructor and shared by every row whose relationStatus is
     * SINGLE_WATCH. applyWatchListener plays the same role for APPLY_WATCH, so neither listener is
     * tied to a particular item.
     */
    View.OnClickListener singleWatchListener;
    View.OnClickListener applyWatchListener;
    String searchFrom;
    /**
     * Held in a field so that the instance registered with RelationSynchManager stays reachable
     * from this adapter.
     */
    private RelationSynchManager$IRelationChangedListener relationChangedListener;

    /**
     * The int argument becomes searchType and the string becomes searchFrom. The context goes to
     * the base adapter, and setRelationClickListener later casts that stored context to Activity.
     */
    public SearchFriendAdapter(Context context, int i, String str) {
        super(context);
        this.friendItems = new ArrayList<>();
        this.mUserId = Variables.user_id;
        this.args = new Bundle();
        this.searchType = 0;
        this.isGroupedResults = true;
        this.singleWatchListener = new SearchFriendAdapter$15(this);
        this.applyWatchListener = new SearchFriendAdapter$16(this);
        this.hideActions = false;
        // Overwrites the 0 assigned a few lines earlier, so the constructor argument sets the
        // starting mode.
        this.searchType = i;
        this.searchFrom = str;
        // The listener object is given this adapter and the context.
        this.relationChangedListener = new SearchFriendAdapter$1(this, context);
        RelationSynchManager.getInstance();
        // Registration is a static call under a fixed key string; the result of getInstance() on
        // the line above is not kept.
        RelationSynchManager.addListener("key_key_search_friend", this.relationChangedListener);
    }

    /**
     * Binds a row through FriendGroupViewHolder in one of three ways. Items flagged isGroup show
     * room member counts, checkable items show discussion-group data from SearchFriendManager, and
     * all others show only a name and head image. The body follows the same steps as the type-5
     * branch of getView.
     */
    private void bindFriendGroupItem(View view, int i) {
        // A recycled view that carries a different holder type is left as it is, instead of being
        // cast and throwing ClassCastException.
        if (!(view.getTag() instanceof SearchFriendAdapter$FriendGroupViewHolder)) {
            return;
        }
        SearchFriendAdapter$FriendGroupViewHolder holder = (SearchFriendAdapter$FriendGroupViewHolder) view.getTag();
        // Inside a section, every row except the last row of the list shows the small divider and
        // hides the full one, and the last row does the reverse. At a section end only the small
        // divider is touched, and it is hidden.
        if (!this.isSectionEnd) {
            if (i != getCount() - 1) {
                holder.divider.setVisibility(View.GONE);
                holder.smallDivider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                holder.smallDivider.setVisibility(View.GONE);
            }
        } else {
            holder.smallDivider.setVisibility(View.GONE);
        }
        FriendItem friendItem = (FriendItem) getItem(i);
        holder.nameText.setText(PinyinSearch.getHighlightName(friendItem));
        // The count starts hidden. Only the group and checkable branches below make it visible
        // again.
        holder.countText.setVisibility(View.GONE);
        // Group rows get their click listener before the room check, so a group without a room
        // still responds to taps but shows no count or head image.
        if (friendItem.isGroup) {
            view.setOnClickListener(new SearchFriendAdapter$2(this, friendItem));
            Room room = friendItem.room;
            if (room != null) {
                int memberCount = 20;
                int maxCount;
                if (room.maxMemberCount != null) {
                    maxCount = room.maxMemberCount;
                } else {
                    maxCount = 0;
                }
                if (room.maxMemberCount != null) {
                    memberCount = room.groupMemberCount;
                }
                holder.arrowIcon.setVisibility(View.VISIBLE);
                holder.countText.setVisibility(View.VISIBLE);
                // A limit of 0 means no limit is known, so only the member count is shown, without
                // a slash.
                if (maxCount != 0) {
                    holder.countText.setText(memberCount + "/" + maxCount);
                } else {
                    holder.countText.setText(String.valueOf(memberCount));
                }
                // One color marks a room that is exactly full, such as 20/20. An empty room never
                // gets it, because the count must be above 0.
                if (memberCount > 0 && memberCount == maxCount) {
                    holder.countText.setTextColor(this.mContext.getResources().getColor(2131099898));
                } else {
                    holder.countText.setTextColor(this.mContext.getResources().getColor(2131099897));
                }
                // An empty head URL falls back to the head view's default bitmap instead of
                // loading anything.
                String str = friendItem.headUrl;
                if (!TextUtils.isEmpty(str)) {
                    holder.headView.setUrl(str);
                    return;
                }
                holder.headView.setDefaultBitmap();
            }
            return;
        }
        // Checkable items read chatRoom rather than room, and chatRoom must not be null because
        // its roomId is needed for the lookup.
        if (friendItem.checkable) {
            view.setOnClickListener(new SearchFriendAdapter$3(this, friendItem));
            Room chatRoom = friendItem.chatRoom;
            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.countText.setVisibility(View.VISIBLE);
            // Member avatars and the count come from SearchFriendManager, keyed by the room id.
            // When no entry is stored, the row shows 0 and its head view is left as it was.
            ExpandableFriendsDataHolder$DisGroupMemberItem disGroupMember = SearchFriendManager.getInstance().getDisGroupMember(chatRoom.roomId);
            if (disGroupMember == null) {
                holder.countText.setText("0");
                return;
            }
            holder.headView.setUrls(disGroupMember.avatarUrls);
            holder.countText.setText(String.valueOf(disGroupMember.contactCount));
            // A contactCount of exactly 100 gets the same color a full room uses, and any other
            // count gets the normal color.
            if (disGroupMember.contactCount > 0 && disGroupMember.contactCount == 100) {
                holder.countText.setTextColor(this.mContext.getResources().getColor(2131099898));
                return;
            }
            holder.countText.setTextColor(this.mContext.getResources().getColor(2131099897));
            return;
        }
        // Items that are neither groups nor checkable get no count and no arrow, only a name and
        // head image.
        view.setOnClickListener(new SearchFriendAdapter$4(this, friendItem));
        holder.arrowIcon.setVisibility(View.GONE);
        holder.countText.setVisibility(View.GONE);
        String str = friendItem.headUrl;
        if (!TextUtils.isEmpty(str)) {
            holder.headView.setUrl(str);
            return;
        }
        holder.headView.setDefaultBitmap();
    }

    /**
     * Binds a public-page row (row type 2, item type 1) through CommonPageItemViewHolder. It
     * follows the same steps as the type-2 branch of getView.
     */
    private void bindPageItem(View view, int position) {
        if (!(view.getTag() instanceof CommonPageItemViewHolder)) {
            return;
        }
        CommonPageItemViewHolder commonPageItemViewHolder = (CommonPageItemViewHolder) view.getTag();
        // At a section end, or on the very last row, the arrow is hidden and the divider shown.
        // Rows inside a section show the arrow and hide the divider.
        if (this.isSectionEnd) {
            commonPageItemViewHolder.arrowIcon.setVisibility(View.GONE);
            commonPageItemViewHolder.divider.setVisibility(View.VISIBLE);
        } else if (position == getCount() - 1) {
            commonPageItemViewHolder.divider.setVisibility(View.VISIBLE);
            commonPageItemViewHolder.arrowIcon.setVisibility(View.GONE);
        } else {
            commonPageItemViewHolder.divider.setVisibility(View.GONE);
            commonPageItemViewHolder.arrowIcon.setVisibility(View.VISIBLE);
        }
        FriendItem friendItem = (FriendItem) getItem(position);
        commonPageItemViewHolder.nameText.setText(PinyinSearch.getHighlightName(friendItem));
        // The long friendCount is narrowed to int before it fills the format resource below.
        int friendCount = (int) friendItem.friendCount;
        String classification = friendItem.classification;
        String headUrl = friendItem.headUrl;
        boolean isFriend = friendItem.isFriend;
        commonPageItemViewHolder.statusIcon.setVisibility(View.VISIBLE);
        commonPageItemViewHolder.descText.setVisibility(View.GONE);
        // Both labels come from format resources, filled with the count and the classification.
        // String.format does not return null, so the emptiness checks only skip a result that is
        // an empty string.
        String friendCountLabel = String.format(this.mContext.getResources().getString(2131756509), Integer.valueOf(friendCount));
        if (!TextUtils.isEmpty(friendCountLabel)) {
            commonPageItemViewHolder.subtitleText.setText(friendCountLabel);
        }
        String classificationLabel = String.format(this.mContext.getResources().getString(2131756508), classification);
        if (!TextUtils.isEmpty(classificationLabel)) {
            commonPageItemViewHolder.countText.setText(classificationLabel);
        }
        // The action button is hidden in both cases. isFriend only decides whether vipIcon shows,
        // and markPageAsFan is what sets that flag.
        if (isFriend) {
            commonPageItemViewHolder.actionButton.setVisibility(View.GONE);
            commonPageItemViewHolder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            commonPageItemViewHolder.actionButton.setVisibility(View.GONE);
            commonPageItemViewHolder.vipIcon.setVisibility(View.GONE);
        }
        // The listener is given the item and its position.
        view.setOnClickListener(new SearchFriendAdapter$7(this, friendItem, position));
        // clear() runs after the texts are set and before the head image is handed to
        // loadHeadImage.
        commonPageItemViewHolder.clear();
        loadHeadImage(commonPageItemViewHolder.headImage, headUrl);
    }

    /**
     * Binds a subscription-account row through CommonSubscribeAccountLayoutHolder. Row type 6 is
     * reached by hidden type-0 items and by type 22. It follows the same steps as the type-6
     * branch of getView.
     */
    private void bindSubscribeAccountItem(View view, int i) {
        if (!(view.getTag() instanceof CommonSubscribeAccountLayoutHolder)) {
            return;
        }
        CommonSubscribeAccountLayoutHolder holder = (CommonSubscribeAccountLayoutHolder) view.getTag();
        // Inside a section, the last row of the list shows its divider and hides the arrow, while
        // earlier rows do the reverse. At a section end only the arrow is hidden.
        if (!this.isSectionEnd) {
            if (i != getCount() - 1) {
                holder.divider.setVisibility(View.GONE);
                holder.arrowIcon.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                holder.arrowIcon.setVisibility(View.GONE);
            }
        } else {
            holder.arrowIcon.setVisibility(View.GONE);
        }
        FriendItem friendItem = (FriendItem) getItem(i);
        holder.nameText.setText(PinyinSearch.getHighlightName(friendItem));
        holder.nameText.setVisibility(View.VISIBLE);
        holder.descText.setText(friendItem.desc);
        holder.descText.setVisibility(View.VISIBLE);
        String str = friendItem.headUrl;
        holder.headImage.setVisibility(View.VISIBLE);
        // The action button is hidden, yet it is still given a listener below that holds the item
        // and the holder.
        holder.actionButton.setVisibility(View.GONE);
        view.setOnClickListener(new SearchFriendAdapter$8(this, friendItem, i));
        holder.actionButton.setOnClickListener(new SearchFriendAdapter$9(this, friendItem, holder));
        // Clearing the drawable first removes the picture left from the row this view showed
        // before, and only then is loadHeadImage given the new URL.
        if (holder.headImage != null) {
            holder.headImage.setImageDrawable(null);
        }
        loadHeadImage(holder.headImage, str);
    }

    /**
     * Binds a room-style row through LBSItemViewHolder. Row type 3 covers group items, checkable
     * items and type-16 items. The row shows a title, a member count colored by how full the room
     * is, a distance, a description and a level thumbnail. It follows the same steps as the type-3
     * branch of getView.
     */
    private void bindLbsItem(View view, int i) {
        if (!(view.getTag() instanceof SearchFriendAdapter$LBSItemViewHolder)) {
            return;
        }
        SearchFriendAdapter$LBSItemViewHolder holder = (SearchFriendAdapter$LBSItemViewHolder) view.getTag();
        // genderIcon is made visible first, and the position rules below then adjust it.
        holder.genderIcon.setVisibility(View.VISIBLE);
        FriendItem friendItem = (FriendItem) getItem(i);
        holder.titleText.setText(friendItem.name);
        if (!this.isSectionEnd) {
            if (i != getCount() - 1) {
                holder.genderIcon.setVisibility(View.GONE);
                holder.vipIcon.setVisibility(View.VISIBLE);
            } else {
                holder.genderIcon.setVisibility(View.VISIBLE);
                holder.vipIcon.setVisibility(View.GONE);
            }
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        // Without a room, the row keeps only its title and icon state. No counts, listener or
        // images are set.
        if (friendItem.room == null) {
            return;
        }
        // groupType 3 shows just the member count in the normal color and, further down, hides the
        // distance.
        if (friendItem.room.groupType.intValue() == 3) {
            holder.addressText.setText(Integer.toString(friendItem.room.groupMemberCount.intValue()));
            holder.addressText.setTextColor(this.mContext.getResources().getColor(2131099920));
        } else {
            int memberCount = friendItem.room.groupMemberCount;
            int maxCount = friendItem.room.maxMemberCount;
            // The fill ratio picks the color. For example, 15 of 20 is 0.75 and keeps the normal
            // color, while 16 of 20 reaches 0.8 and switches to the other one.
            if ((float) memberCount / maxCount < 0.8F) {
                holder.addressText.setTextColor(this.mContext.getResources().getColor(2131099920));
            } else {
                holder.addressText.setTextColor(this.mContext.getResources().getColor(2131100247));
            }
            holder.addressText.setText(memberCount + "/" + maxCount);
        }
        if (holder.actionIcon != null) {
            holder.actionIcon.setVisibility(View.GONE);
        }
        if (friendItem.room.groupType.intValue() == 3) {
            holder.distanceText.setVisibility(View.GONE);
        } else {
            // distance is parsed as a decimal number and multiplied by 1000, and an empty string
            // counts as 0. For example, "0.5" becomes 500.0, and BigDecimal prints that as
            // "500.0m".
            double parseDouble = 0.0;
            if (!TextUtils.isEmpty(friendItem.distance)) {
                parseDouble = Double.parseDouble(friendItem.distance) * 1000.0;
            }
            if (parseDouble < 1000.0) {
                holder.distanceText.setText(new BigDecimal("" + parseDouble).toPlainString() + "m");
            } else {
                // From 1000 up, the value is divided back by 1000 and rounded half up to two
                // places (mode 4 is ROUND_HALF_UP). For example, "2.5" gives 2500.0, then 2.5,
                // shown as "2.50km".
                holder.distanceText.setText(new BigDecimal("" + parseDouble / 1000.0).setScale(2, 4).toPlainString() + "km");
            }
            holder.distanceText.setVisibility(View.VISIBLE);
        }
        // The room's description goes into timeText, and that view is hidden when the description
        // is empty.
        if (TextUtils.isEmpty(friendItem.room.groupDescription)) {
            holder.timeText.setVisibility(View.GONE);
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(friendItem.room.groupDescription);
        }
        // The listener is given the item and its position.
        view.setOnClickListener(new SearchFriendAdapter$10(this, friendItem, i));
        String str = friendItem.headUrl;
        // The photo is cleared and reloaded only when a head URL is present.
        if (!TextUtils.isEmpty(str)) {
            if (holder.photo != null) {
                holder.photo.setImageDrawable(null);
            }
            loadHeadImage(holder.photo, str);
        }
        // A nonzero groupLevel loads levelIcon into the thumbnail and shows it. Level 0 hides it.
        if (friendItem.groupLevel != 0) {
            holder.thumbnail.loadImage(friendItem.levelIcon);
            holder.thumbnail.setVisibility(View.VISIBLE);
            return;
        }
        holder.thumbnail.setVisibility(View.GONE);
    }

    /**
     * Binds a plain friend row (row type 8, item type 24) through CommonFriendItemViewHolder. It
     * shows the name without highlighting, an @ subtitle built from specificId or uid, the
     * relation control and the head image. It follows the same steps as the type-8 branch of
     * getView.
     */
    private void bindPlainFriendItem(View view, int i) {
        if (!(view.getTag() instanceof CommonFriendItemViewHolder)) {
            return;
        }
        CommonFriendItemViewHolder commonFriendItemViewHolder = (CommonFriendItemViewHolder) view.getTag();
        // clear() is called before the null check, so a null item returns right after the holder
        // has been cleared.
        commonFriendItemViewHolder.clear();
        FriendItem friendItem = (FriendItem) getItem(i);
        if (friendItem == null) {
            return;
        }
        // A null or empty name is replaced by "" on the item itself, and binding goes on.
        // bindFriendItem instead stops when the name is empty.
        if (TextUtils.isEmpty(friendItem.name)) {
            friendItem.name = "";
        }
        // Inside a section, rows above the last row of the list show badgeView and hide
        // vipIconView, and the last row does the reverse. At a section end only badgeView is
        // hidden.
        if (!this.isSectionEnd) {
            if (i != getCount() - 1) {
                commonFriendItemViewHolder.vipIconView.setVisibility(View.GONE);
                commonFriendItemViewHolder.badgeView.setVisibility(View.VISIBLE);
            } else {
                commonFriendItemViewHolder.vipIconView.setVisibility(View.VISIBLE);
                commonFriendItemViewHolder.badgeView.setVisibility(View.GONE);
            }
        } else {
            commonFriendItemViewHolder.badgeView.setVisibility(View.GONE);
        }
        commonFriendItemViewHolder.nameView.setText(friendItem.name);
        commonFriendItemViewHolder.timeView.setVisibility(View.GONE);
        commonFriendItemViewHolder.statusView.setVisibility(View.GONE);
        view.setOnClickListener(new SearchFriendAdapter$12(this, friendItem, i));
        // In grouped mode with searchType 0, the count control is never shown. Otherwise friends
        // get a fixed styled label with its own listener, and everyone else gets a relation button
        // driven by relationStatus.
        if (this.searchType == 0 && this.isGroupedResults) {
            commonFriendItemViewHolder.countView.setVisibility(View.GONE);
        } else if (friendItem.isFriend) {
            commonFriendItemViewHolder.countView.setVisibility(View.VISIBLE);
            commonFriendItemViewHolder.countView.setTextAppearance(RenrenApplication.getContext(), 2131820999);
            commonFriendItemViewHolder.countView.setBackgroundResource(2131231091);
            commonFriendItemViewHolder.countView.setText(2131756162);
            commonFriendItemViewHolder.actionButton.setVisibility(View.GONE);
            commonFriendItemViewHolder.countView.setOnClickListener(new SearchFriendAdapter$13(this, friendItem, i));
        } else {
            commonFriendItemViewHolder.countView.setVisibility(View.VISIBLE);
            RelationUtils.updateRelationButton(commonFriendItemViewHolder.countView, friendItem.relationStatus);
            setRelationClickListener(commonFriendItemViewHolder.countView, friendItem);
        }
        // This check runs last, so the user's own row or hideActions overrides whatever the
        // branches above chose.
        if (friendItem.uid == Variables.user_id || this.hideActions) {
            commonFriendItemViewHolder.countView.setVisibility(View.GONE);
            commonFriendItemViewHolder.actionButton.setVisibility(View.GONE);
        }
        // The subtitle width is worked out only when getHighlightName gives a non-empty name. The
        // call is made up to three times in this check.
        if (commonFriendItemViewHolder.nameView != null && PinyinSearch.getHighlightName(friendItem) != null && !TextUtils.isEmpty(PinyinSearch.getHighlightName(friendItem))) {
            int measureText = (int) commonFriendItemViewHolder.nameView.getPaint().measureText(PinyinSearch.getHighlightName(friendItem).toString());
            int dpToPx;
            // Room for the subtitle is the screen width minus 75 dp, minus the name width capped
            // at 80 dp, minus 10 dp. For example, if dpToPx gave 3 px per dp on a 1080 px screen,
            // a 300 px name is capped at 240 and leaves 1080 - 225 - 240 - 30 = 585 px.
            if (measureText > Methods.dpToPx(80)) {
                dpToPx = Variables.screenWidthForPortrait - Methods.dpToPx(75) - Methods.dpToPx(80) - Methods.dpToPx(10);
            } else {
                dpToPx = Variables.screenWidthForPortrait - Methods.dpToPx(75) - measureText - Methods.dpToPx(10);
            }
            // A visible count control takes away its text width plus 20 dp. Continuing the
            // example, a 90 px label brings 585 down to 585 - 90 - 60 = 435 px.
            if (commonFriendItemViewHolder.countView.getVisibility() == View.VISIBLE) {
                dpToPx = dpToPx - (int) commonFriendItemViewHolder.countView.getPaint().measureText(commonFriendItemViewHolder.countView.getText().toString()) - Methods.dpToPx(20);
            }
            // Zero or negative room hides the subtitle. Otherwise specificId is tried first; if it
            // is empty, a uid of 0 hides the subtitle, and any other uid is shown. Either way the
            // text gets an @ prefix and is ellipsized at the end to fit the room.
            if (dpToPx > 0) {
                if (!TextUtils.isEmpty(friendItem.specificId)) {
                    commonFriendItemViewHolder.subtitleView.setText(TextUtils.ellipsize("@" + friendItem.specificId, commonFriendItemViewHolder.subtitleView.getPaint(), dpToPx, TextUtils.TruncateAt.END));
                    commonFriendItemViewHolder.subtitleView.setVisibility(View.VISIBLE);
                } else if (friendItem.uid == 0L) {
                    commonFriendItemViewHolder.subtitleView.setVisibility(View.GONE);
                } else {
                    commonFriendItemViewHolder.subtitleView.setText(TextUtils.ellipsize("@" + friendItem.uid, commonFriendItemViewHolder.subtitleView.getPaint(), dpToPx, TextUtils.TruncateAt.END));
                    commonFriendItemViewHolder.subtitleView.setVisibility(View.VISIBLE);
                }
            } else {
                commonFriendItemViewHolder.subtitleView.setVisibility(View.GONE);
            }
        }
        // The head image and the red-host or star icon are set for every item that reaches this
        // point, whatever the branches above chose.
        String str = friendItem.headUrl;
        loadHeadImage(commonFriendItemViewHolder.avatarView, str);
        StarUtil.applyBooleanIcon(commonFriendItemViewHolder.genderIconView, friendItem.isRedHost, friendItem.isStar);
    }

    /**
     * Attaches the relation button's tap handler according to relationStatus. SINGLE_WATCH and
     * APPLY_WATCH use the two shared listeners, NO_WATCH gets a new listener for this row, and
     * other statuses get no listener here.
     */
    private void setRelationClickListener(TextView textView, FriendItem friendItem) {
        // The cast runs before the switch, so every call needs the adapter to have been built with
        // an Activity context; any other context throws ClassCastException.
        Activity activity = (Activity) this.mContext;
        switch (friendItem.relationStatus) {
            case SINGLE_WATCH:
                textView.setOnClickListener(this.singleWatchListener);
                return;
            case APPLY_WATCH:
                textView.setOnClickListener(this.applyWatchListener);
                return;
            case NO_WATCH:
                // Only NO_WATCH needs the activity, the item and the button view, which is why its
                // listener is created on each call.
                textView.setOnClickListener(new SearchFriendAdapter$14(this, activity, friendItem, textView));
                return;
            default:
                return;
        }
    }

    /**
     * Fills a group row's count and head image from its room, using the same steps as the isGroup
     * branch of bindFriendGroupItem. A null room leaves the holder untouched.
     */
    private void bindRoomGroup(SearchFriendAdapter$FriendGroupViewHolder holder, FriendItem friendItem) {
        Room room = friendItem.room;
        if (room != null) {
            int memberCount = 20;
            int maxCount;
            if (room.maxMemberCount != null) {
                maxCount = room.maxMemberCount;
            } else {
                maxCount = 0;
            }
            if (room.maxMemberCount != null) {
                memberCount = room.groupMemberCount;
            }
            holder.arrowIcon.setVisibility(View.VISIBLE);
            holder.countText.setVisibility(View.VISIBLE);
            if (maxCount != 0) {
                holder.countText.setText(memberCount + "/" + maxCount);
            } else {
                holder.countText.setText(String.valueOf(memberCount));
            }
            if (memberCount > 0 && memberCount == maxCount) {
                holder.countText.setTextColor(this.mContext.getResources().getColor(2131099898));
            } else {
                holder.countText.setTextColor(this.mContext.getResources().getColor(2131099897));
            }
            String str = friendItem.headUrl;
            if (!TextUtils.isEmpty(str)) {
                holder.headView.setUrl(str);
                return;
            }
            holder.headView.setDefaultBitmap();
        }
    }

    /**
     * Fills a discussion-group row from the data SearchFriendManager keeps for chatRoom.roomId, so
     * chatRoom must not be null. When no data is stored, the count reads 0 and the head view is
     * not changed.
     */
    private void bindDiscussionGroup(SearchFriendAdapter$FriendGroupViewHolder holder, FriendItem friendItem) {
        Room chatRoom = friendItem.chatRoom;
        holder.arrowIcon.setVisibility(View.VISIBLE);
        holder.countText.setVisibility(View.VISIBLE);
        ExpandableFriendsDataHolder$DisGroupMemberItem disGroupMember = SearchFriendManager.getInstance().getDisGroupMember(chatRoom.roomId);
        if (disGroupMember == null) {
            holder.countText.setText("0");
            return;
        }
        holder.headView.setUrls(disGroupMember.avatarUrls);
        holder.countText.setText(String.valueOf(disGroupMember.contactCount));
        if (disGroupMember.contactCount > 0 && disGroupMember.contactCount == 100) {
            holder.countText.setTextColor(this.mContext.getResources().getColor(2131099898));
            return;
        }
        holder.countText.setTextColor(this.mContext.getResources().getColor(2131099897));
    }

    /**
     * Static form of getItemViewType that takes an item instead of a position. For every input it
     * gives the same row type as getItemViewType.
     */
    private static int getViewType(FriendItem friendItem) {
        int type = friendItem.type;
        // Type 16 always maps to 3. So does type 0 with checkable set, because the break leaves
        // the switch and reaches the final return.
        if (type != 16) {
            switch (type) {
                case 0:
                    // For type 0 the flags decide. isGroup gives 3, then hidden gives 6, and
                    // otherwise the result is 1; when both isGroup and hidden are set, isGroup
                    // wins.
                    if (!friendItem.checkable) {
                        if (friendItem.isGroup) {
                            return 3;
                        }
                        if (friendItem.hidden) {
                            return 6;
                        }
                        return 1;
                    }
                    break;
                case 1:
                    return 2;
                default:
                    // Codes 20 to 24 map to header 0, load-more 4, subscription 6, followed member
                    // 7 and plain friend 8. Any other code is shown as a friend row, type 1.
                    switch (type) {
                        case 20:
                            return 0;
                        case 21:
                            return 4;
                        case 22:
                            return 6;
                        case 23:
                            return 7;
                        case 24:
                            return 8;
                        default:
                            return 1;
                    }
            }
        }
        return 3;
    }

    /**
     * Row with no member count: the arrow and count are hidden, and the head comes from the URL
     * or, if it is empty, the default bitmap.
     */
    private void bindNormalGroup(SearchFriendAdapter$FriendGroupViewHolder holder, FriendItem friendItem) {
        holder.arrowIcon.setVisibility(View.GONE);
        holder.countText.setVisibility(View.GONE);
        String str = friendItem.headUrl;
        if (!TextUtils.isEmpty(str)) {
            holder.headView.setUrl(str);
            return;
        }
        holder.headView.setDefaultBitmap();
    }

    /**
     * Binds a followed-member row (row type 7, item type 23) through FocusMembersItemHolder. It
     * shows the name, a fan count, an @ subtitle, status text from univName or classification, and
     * a badge for red-host or star items. It follows the same steps as the type-7 branch of
     * getView.
     */
    private void bindFocusMemberItem(View view, int i) {
        SearchFriendAdapter$FocusMembersItemHolder focusMembersItemHolder;
        if (view != null && view.getTag() instanceof SearchFriendAdapter$FocusMembersItemHolder) {
            focusMembersItemHolder = (SearchFriendAdapter$FocusMembersItemHolder) view.getTag();
        } else {
            focusMembersItemHolder = null;
        }
        if (focusMembersItemHolder == null) {
            return;
        }
        // Reads friendItems directly, which returns the same object getItem would.
        FriendItem friendItem = this.friendItems.get(i);
        // Inside a section, rows above the last row of the list show genderIcon and hide
        // actionIcon, and the last row does the reverse. At a section end only genderIcon is
        // hidden.
        if (!this.isSectionEnd) {
            if (i != getCount() - 1) {
                focusMembersItemHolder.actionIcon.setVisibility(View.GONE);
                focusMembersItemHolder.genderIcon.setVisibility(View.VISIBLE);
            } else {
                focusMembersItemHolder.actionIcon.setVisibility(View.VISIBLE);
                focusMembersItemHolder.genderIcon.setVisibility(View.GONE);
            }
        } else {
            focusMembersItemHolder.genderIcon.setVisibility(View.GONE);
        }
        String str = friendItem.headUrl;
        loadHeadImage(focusMembersItemHolder.avatar, str);
        focusMembersItemHolder.nameText.setText(friendItem.name);
        // Below 100000 the exact count is shown with the fan suffix, and a negative count is shown
        // as 0.
        if (friendItem.friendCount < 100000L) {
            focusMembersItemHolder.infoText.setText(new StringBuilder().append(friendItem.friendCount >= 0L ? friendItem.friendCount : 0L).append("位粉丝").toString());
        } else if (friendItem.friendCount >= 100000L) {
            // From 100000 up, the count is shown in units of ten thousand with one decimal, and it
            // is truncated rather than rounded. For example, 123456 / 1000 gives 123, then 12.3,
            // so "12.3" comes before the suffix.
            long thousands = friendItem.friendCount / 1000L;
            DecimalFormat decimalFormat = new DecimalFormat("#####0.0");
            double value = thousands / 10.0;
            // A trailing ".0" is cut off. For example, 120000 gives 120, then 12.0, which formats
            // as "12.0" and is shown as "12".
            if (String.valueOf(decimalFormat.format(value)).endsWith(".0")) {
                focusMembersItemHolder.infoText.setText(decimalFormat.format(value).substring(0, decimalFormat.format(value).length() - 2) + "万位粉丝");
            } else {
                focusMembersItemHolder.infoText.setText(decimalFormat.format(value) + "万位粉丝");
            }
        }
        // Uses the same width rule as the friend rows, but measures the plain name instead of the
        // highlighted one.
        if (focusMembersItemHolder.nameText != null && !TextUtils.isEmpty(friendItem.name)) {
            int measureText = (int) focusMembersItemHolder.nameText.getPaint().measureText(friendItem.name);
            int dpToPx = measureText > Methods.dpToPx(80) ? Variables.screenWidthForPortrait - Methods.dpToPx(75) - Methods.dpToPx(80) - Methods.dpToPx(10) : Variables.screenWidthForPortrait - Methods.dpToPx(75) - measureText - Methods.dpToPx(10);
            // The fan text width plus 10 dp is subtracted whenever friendCount is nonzero, and
            // that includes negative counts.
            if (focusMembersItemHolder.infoText != null && friendItem.friendCount != 0L) {
                dpToPx = dpToPx - (int) focusMembersItemHolder.infoText.getPaint().measureText(focusMembersItemHolder.infoText.getText().toString()) - Methods.dpToPx(10);
            }
            if (dpToPx > 0) {
                // The subtitle tries nickName first, then hides for a uid of 0, and otherwise
                // shows the uid. Each shown value gets an @ prefix and is ellipsized to fit.
                if (!TextUtils.isEmpty(friendItem.nickName)) {
                    focusMembersItemHolder.subtitleText.setText(TextUtils.ellipsize("@" + friendItem.nickName, focusMembersItemHolder.subtitleText.getPaint(), dpToPx, TextUtils.TruncateAt.END));
                    focusMembersItemHolder.subtitleText.setVisibility(View.VISIBLE);
                } else if (friendItem.uid == 0L) {
                    focusMembersItemHolder.subtitleText.setVisibility(View.GONE);
                } else {
                    focusMembersItemHolder.subtitleText.setText(TextUtils.ellipsize("@" + friendItem.uid, focusMembersItemHolder.subtitleText.getPaint(), dpToPx, TextUtils.TruncateAt.END));
                    focusMembersItemHolder.subtitleText.setVisibility(View.VISIBLE);
                }
            } else {
                focusMembersItemHolder.subtitleText.setVisibility(View.GONE);
            }
        }
        // statusText is always made visible with univName, while actionLayout shows only when
        // univName is non-empty. If checked is 1, the text is then replaced by classification, and
        // actionLayout is left as it is.
        focusMembersItemHolder.statusText.setVisibility(View.VISIBLE);
        focusMembersItemHolder.statusText.setText(friendItem.univName);
        if (TextUtils.isEmpty(friendItem.univName)) {
            focusMembersItemHolder.actionLayout.setVisibility(View.GONE);
        } else {
            focusMembersItemHolder.actionLayout.setVisibility(View.VISIBLE);
        }
        if (friendItem.checked == 1) {
            focusMembersItemHolder.statusText.setText(friendItem.classification);
        }
        // isRedHost takes precedence over isStar, and the badge is hidden only when neither flag
        // is set.
        focusMembersItemHolder.badgeIcon.setVisibility(View.VISIBLE);
        if (friendItem.isRedHost) {
            focusMembersItemHolder.badgeIcon.setImageResource(2131231279);
        } else if (!friendItem.isStar) {
            focusMembersItemHolder.badgeIcon.setVisibility(View.GONE);
        } else {
            focusMembersItemHolder.badgeIcon.setImageResource(2131231263);
        }
        focusMembersItemHolder.timeText.setVisibility(View.GONE);
        view.setOnClickListener(new SearchFriendAdapter$17(this, friendItem));
    }

    /**
     * Binds a friend row (row type 1) through CommonFriendItemViewHolder. It shows the highlighted
     * name, a friend-count or description line, network text, the relation control, an @ subtitle
     * and the head image. It follows the same steps as the type-1 branch of getView.
     */
    private void bindFriendItem(View view, int i) {
        if (!(view.getTag() instanceof CommonFriendItemViewHolder)) {
            return;
        }
        CommonFriendItemViewHolder commonFriendItemViewHolder = (CommonFriendItemViewHolder) view.getTag();
        commonFriendItemViewHolder.clear();
        FriendItem friendItem = (FriendItem) getItem(i);
        if (friendItem != null) {
            // Unlike the plain-friend row, an empty name ends binding right after the holder has
            // been cleared.
            if (TextUtils.isEmpty(friendItem.name)) {
                return;
            }
            // Here vipIconView shows at a section end or on the last row, and badgeView shows
            // everywhere else. Both views are set on every path.
            if (this.isSectionEnd || i == getCount() - 1) {
                commonFriendItemViewHolder.vipIconView.setVisibility(View.VISIBLE);
                commonFriendItemViewHolder.badgeView.setVisibility(View.GONE);
            } else {
                commonFriendItemViewHolder.vipIconView.setVisibility(View.GONE);
                commonFriendItemViewHolder.badgeView.setVisibility(View.VISIBLE);
            }
            commonFriendItemViewHolder.nameView.setText(PinyinSearch.getHighlightName(friendItem));
            // A positive friendCount wins over desc for the second line. When there is neither,
            // the line is hidden.
            if (friendItem.friendCount > 0L) {
                commonFriendItemViewHolder.timeView.setVisibility(View.VISIBLE);
                commonFriendItemViewHolder.timeView.setText(this.mContext.getResources().getString(2131756656, Long.valueOf(friendItem.friendCount)));
            } else if (TextUtils.isEmpty(friendItem.desc)) {
                commonFriendItemViewHolder.timeView.setVisibility(View.GONE);
            } else {
                commonFriendItemViewHolder.timeView.setVisibility(View.VISIBLE);
                commonFriendItemViewHolder.timeView.setText(friendItem.desc);
            }
            // network text goes through Html.fromHtml, so any markup in it is rendered as styling
            // instead of printed.
            String network = friendItem.network;
            if (!TextUtils.isEmpty(network)) {
                commonFriendItemViewHolder.statusView.setVisibility(View.VISIBLE);
                commonFriendItemViewHolder.statusView.setText(Html.fromHtml(network));
            } else {
                commonFriendItemViewHolder.statusView.setVisibility(View.GONE);
            }
            view.setOnClickListener(new SearchFriendAdapter$5(this, friendItem, i));
            if (this.searchType == 0 && this.isGroupedResults) {
                commonFriendItemViewHolder.countView.setVisibility(View.GONE);
            } else if (friendItem.isFriend) {
                commonFriendItemViewHolder.countView.setVisibility(View.VISIBLE);
                commonFriendItemViewHolder.countView.setTextAppearance(RenrenApplication.getContext(), 2131820999);
                commonFriendItemViewHolder.countView.setBackgroundResource(2131231091);
                commonFriendItemViewHolder.countView.setText(2131756162);
                commonFriendItemViewHolder.actionButton.setVisibility(View.GONE);
                commonFriendItemViewHolder.countView.setOnClickListener(new SearchFriendAdapter$6(this, friendItem, i));
            } else {
                // 8 and 0 are View.GONE and View.VISIBLE, so the uids Methods.isSpecialUserId
                // accepts get no relation button. The button text and listener are still set.
                commonFriendItemViewHolder.countView.setVisibility(Methods.isSpecialUserId(friendItem.uid) ? 8 : 0);
                commonFriendItemViewHolder.actionButton.setVisibility(View.GONE);
                RelationUtils.updateRelationButton(commonFriendItemViewHolder.countView, friendItem.relationStatus);
                setRelationClickListener(commonFriendItemViewHolder.countView, friendItem);
            }
            // This check runs after the branches above, so it overrides them for the user's own
            // uid or when hideActions is set.
            if (friendItem.uid == Variables.user_id || this.hideActions) {
                commonFriendItemViewHolder.countView.setVisibility(View.GONE);
                commonFriendItemViewHolder.actionButton.setVisibility(View.GONE);
            }
            if (commonFriendItemViewHolder.nameView != null && PinyinSearch.getHighlightName(friendItem) != null && !TextUtils.isEmpty(PinyinSearch.getHighlightName(friendItem))) {
                int measureText = (int) commonFriendItemViewHolder.nameView.getPaint().measureText(PinyinSearch.getHighlightName(friendItem).toString());
                int dpToPx;
                if (measureText > Methods.dpToPx(80)) {
                    dpToPx = Variables.screenWidthForPortrait - Methods.dpToPx(75) - Methods.dpToPx(80) - Methods.dpToPx(10);
                } else {
                    dpToPx = Variables.screenWidthForPortrait - Methods.dpToPx(75) - measureText - Methods.dpToPx(10);
                }
                // Besides the count control, a non-empty second line also takes its text width
                // plus 10 dp from the subtitle room.
                if (commonFriendItemViewHolder.timeView != null && !TextUtils.isEmpty(commonFriendItemViewHolder.timeView.getText().toString())) {
                    dpToPx = dpToPx - (int) commonFriendItemViewHolder.timeView.getPaint().measureText(commonFriendItemViewHolder.timeView.getText().toString()) - Methods.dpToPx(10);
                }
                if (commonFriendItemViewHolder.countView.getVisibility() == View.VISIBLE) {
                    dpToPx = dpToPx - (int) commonFriendItemViewHolder.countView.getPaint().measureText(commonFriendItemViewHolder.countView.getText().toString()) - Methods.dpToPx(20);
                }
                // This row tries nickName first for the subtitle, where the plain-friend row uses
                // specificId.
                if (dpToPx > 0) {
                    if (!TextUtils.isEmpty(friendItem.nickName)) {
                        commonFriendItemViewHolder.subtitleView.setText(TextUtils.ellipsize("@" + friendItem.nickName, commonFriendItemViewHolder.subtitleView.getPaint(), dpToPx, TextUtils.TruncateAt.END));
                        commonFriendItemViewHolder.subtitleView.setVisibility(View.VISIBLE);
                    } else if (friendItem.uid == 0L) {
                        commonFriendItemViewHolder.subtitleView.setVisibility(View.GONE);
                    } else {
                        commonFriendItemViewHolder.subtitleView.setText(TextUtils.ellipsize("@" + friendItem.uid, commonFriendItemViewHolder.subtitleView.getPaint(), dpToPx, TextUtils.TruncateAt.END));
                        commonFriendItemViewHolder.subtitleView.setVisibility(View.VISIBLE);
                    }
                } else {
                    commonFriendItemViewHolder.subtitleView.setVisibility(View.GONE);
                }
            }
            String headUrl = friendItem.headUrl;
            loadHeadImage(commonFriendItemViewHolder.avatarView, headUrl);
            StarUtil.applyBooleanIcon(commonFriendItemViewHolder.genderIconView, friendItem.isRedHost, friendItem.isStar);
        }
    }

    /**
     * Sets a section header's title using the same steps as the header branch of getView. The
     * title depends on the row type of the item that comes next.
     */
    private void bindSeparator(View view, int i) {
        if (!(view.getTag() instanceof SearchFriendAdapter$SeparatorViewHolder)) {
            return;
        }
        SearchFriendAdapter$SeparatorViewHolder holder = (SearchFriendAdapter$SeparatorViewHolder) view.getTag();
        // In grouped mode, only searchType 0 and 1 set a title; any other mode returns and leaves
        // the text unchanged.
        if (this.isGroupedResults) {
            if (this.searchType != 0) {
                if (this.searchType != 1) {
                    return;
                }
                holder.mTextView.setText("我关注的公共主页");
                return;
            }
            // The resource string is a default that is replaced when the next row's type is known.
            // The i + 1 lookup needs a row after the header, so a header must never be the last
            // item.
            holder.mTextView.setText(2131756328);
            switch (getItemViewType(i + 1)) {
                case 1:
                    holder.mTextView.setText("好友");
                    return;
                case 2:
                    holder.mTextView.setText("公共主页");
                    return;
                case 3:
                    holder.mTextView.setText("群组");
                    return;
                case 6:
                    holder.mTextView.setText("公众号");
                    return;
                case 8:
                    holder.mTextView.setText("好友");
                    return;
                default:
                    return;
            }
        }
        // Outside grouped mode, the title always follows the next row. Friend rows and
        // plain-friend rows share one title, while pages, groups and subscription accounts each
        // have their own; any other type leaves the text as it is.
        switch (getItemViewType(i + 1)) {
            case 1:
                holder.mTextView.setText("好友");
                return;
            case 2:
                holder.mTextView.setText("公共主页");
                return;
            case 3:
                holder.mTextView.setText("群组");
                return;
            case 6:
                holder.mTextView.setText("公众号");
                return;
            case 8:
                holder.mTextView.setText("好友");
                return;
            default:
                return;
        }
    }

    /**
     * Gives a load-more row a listener that holds the view type of the row just above it. Because
     * of the i - 1 lookup, the row must not be at position 0.
     */
    private void bindLoadMore(View view, int i) {
        if (!(view.getTag() instanceof SearchFriendAdapter$LoadMoreItemHolder)) {
            return;
        }
        int itemViewType = getItemViewType(i - 1);
        view.setOnClickListener(new SearchFriendAdapter$11(this, itemViewType));
    }

    /**
     * Logs an event, disables the button and asks ServiceProvider to remove the friend with the
     * given uid. The callback object is given the item, the uid and the button.
     */
    protected final void removeFriend(long uid, FriendItem friendItem, Button button) {
        StatisticsManager.logEvent("8");
        // The button is disabled before the request is sent, so it cannot start a second request
        // while this one is pending.
        button.setEnabled(false);
        ServiceProvider.removeFriend(uid, new SearchFriendAdapter$18(this, friendItem, uid, button), false, 10103);
    }

    /**
     * Rebuilds the list in grouped form. Items are sorted, in their input order, into friend,
     * group and hidden buckets; each nonempty bucket gets a type-20 header in front; and the
     * buckets are appended as friends, then groups, then hidden. For example, [friend A, group G,
     * friend B] becomes [header, A, B, header, G].
     */
    public final void setSearchResults(List<FriendItem> list) {
        // Grouped mode makes headers use the searchType titles and, in mode 0, hides the count
        // control on friend rows.
        this.isGroupedResults = true;
        this.friendItems.clear();
        ArrayList<FriendItem> friendResults = new ArrayList<>();
        ArrayList<FriendItem> groupResults = new ArrayList<>();
        ArrayList<FriendItem> hiddenResults = new ArrayList<>();
        // A null or empty list leaves the adapter empty, and the list view is still notified.
        if (list != null && list.size() > 0) {
            for (FriendItem friendItem : list) {
                // Sorting looks only at the flags, not at the type code, so pages and other kinds
                // without flags land with the friends. isGroup or checkable wins over hidden, so a
                // hidden group goes into the group bucket.
                if (friendItem.isGroup || friendItem.checkable) {
                    groupResults.add(friendItem);
                } else if (friendItem.hidden) {
                    hiddenResults.add(friendItem);
                } else {
                    friendResults.add(friendItem);
                }
            }
            // The header is a new FriendItem with only its type set, to 20, which getItemViewType
            // maps to the header row.
            if (friendResults.size() > 0) {
                FriendItem friendsHeader = new FriendItem();
                friendsHeader.type = 20;
                friendResults.add(0, friendsHeader);
            }
            if (groupResults.size() > 0) {
                FriendItem groupsHeader = new FriendItem();
                groupsHeader.type = 20;
                groupResults.add(0, groupsHeader);
            }
            if (hiddenResults.size() > 0) {
                FriendItem hiddenHeader = new FriendItem();
                hiddenHeader.type = 20;
                hiddenResults.add(0, hiddenHeader);
            }
            // Every item lands in exactly one bucket, so the output holds each input item once,
            // plus one header for each nonempty bucket.
            this.friendItems.addAll(friendResults);
            this.friendItems.addAll(groupResults);
            this.friendItems.addAll(hiddenResults);
            if (friendResults.size() == 0 && groupResults.size() == 0 && hiddenResults.size() == 0) {
                this.friendItems.addAll(list);
                FriendItem resultsHeader = new FriendItem();
                resultsHeader.type = 20;
                this.friendItems.add(0, resultsHeader);
            }
        }
        // Called on every path so that the list view rereads the count and row types.
        notifyDataSetChanged();
    }

    /**
     * Replaces the list with the items exactly as given, with no headers added, and leaves grouped
     * mode. A null list just empties the adapter.
     */
    public final void setPlainResults(List<FriendItem> list) {
        this.isGroupedResults = false;
        this.friendItems.clear();
        if (list != null) {
            this.friendItems.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds items after the existing ones without clearing them. It also leaves grouped mode, so
     * rows already shown are redrawn by the non-grouped rules.
     */
    public final void appendResults(List<FriendItem> list) {
        this.isGroupedResults = false;
        if (list != null) {
            this.friendItems.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list view, so the new value shows only at the next redraw.
     */
    public final void setHideActions(boolean z) {
        this.hideActions = z;
    }

    public final void onRelationUpdate(long j, String str) {
    }

    /** Marks the page with this id as followed (the user became its fan) and redraws. */
    public final void markPageAsFan(long pageId) {
        // Every item whose uid matches is updated, duplicates included. Page rows then show
        // vipIcon because isFriend is set.
        for (FriendItem item : this.friendItems) {
            if (item.uid == pageId) {
                item.isFriend = true;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * No redraw is triggered here.
     */
    public final void setSearchType(int i) {
        this.searchType = i;
    }

    @Override
    public int getCount() {
        // One row per entry in friendItems, with headers and load-more items counted.
        return this.friendItems.size();
    }

    @Override
    public Object getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside the list, which matters for the
        // i + 1 and i - 1 lookups done by header and load-more rows.
        return this.friendItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0L;
    }

    @Override
    public int getItemViewType(int i) {
        FriendItem friendItem = (FriendItem) getItem(i);
        int type = friendItem.type;
        if (type != 16) {
            switch (type) {
                case 0:
                    if (!friendItem.checkable) {
                        if (friendItem.isGroup) {
                            return 3;
                        }
                        if (friendItem.hidden) {
                            return 6;
                        }
                        return 1;
                    }
                    break;
                case 1:
                    return 2;
                default:
                    switch (type) {
                        case 20:
                            return 0;
                        case 21:
                            return 4;
                        case 22:
                            return 6;
                        case 23:
                            return 7;
                        case 24:
                            return 8;
                        default:
                            return 1;
                    }
            }
        }
        return 3;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Builds one row. It first works out whether this row ends a section, then drops convert
        // views that are never reused, then inflates or reuses the layout for the row type and
        // binds the item inline. Most branches return their own view; only the group-count and
        // header-title cases meet at the shared setText at the end.
        int itemViewType = getItemViewType(i);
        // isSectionEnd is a field shared by all rows, so it must be reset here for each position
        // before anything reads it. It becomes true when the next row has a different type. In
        // [header, A, B, header, G], B at position 2 is followed by a header, so it ends its
        // section; the last row never sets the flag.
        this.isSectionEnd = false;
        if (i < getCount() - 1 && getItemViewType(i + 1) != itemViewType) {
            this.isSectionEnd = true;
        }
        SearchFriendAdapter$FocusMembersItemHolder focusMembersItemHolder = null;
        View view2;
        // Header and load-more convert views are dropped here and by the check after this one, so
        // those rows are inflated fresh every time and never handed to another type.
        if (view != null && view.getTag() instanceof SearchFriendAdapter$LoadMoreItemHolder) {
            view2 = null;
        } else {
            view2 = view;
        }
        if (view2 != null && view2.getTag() instanceof SearchFriendAdapter$SeparatorViewHolder) {
            view2 = null;
        }
        TextView textView;
        String text;
        if (itemViewType != 0) {
            if (itemViewType == 1) {
                // A new row is inflated without a parent and tagged with its holder, which later
                // calls use to recognize and reuse the view.
                if (view2 == null) {
                    CommonFriendItemViewHolder commonFriendItemViewHolder = new CommonFriendItemViewHolder();
                    view2 = this.mInflater.inflate(2131428595, null);
                    commonFriendItemViewHolder.init(view2);
                    view2.setTag(commonFriendItemViewHolder);
                }
                // A convert view that carries a different holder is returned without being bound.
                if (!(view2.getTag() instanceof CommonFriendItemViewHolder)) {
                    return view2;
                }
                CommonFriendItemViewHolder commonFriendItemViewHolder2 = (CommonFriendItemViewHolder) view2.getTag();
                commonFriendItemViewHolder2.clear();
                FriendItem friendItem = (FriendItem) getItem(i);
                // A null item or an empty name returns the view right after clear(), without any
                // further binding.
                if (friendItem == null) {
                    return view2;
                }
                if (TextUtils.isEmpty(friendItem.name)) {
                    return view2;
                }
                // Same icon rule as bindFriendItem: vipIconView at a section end or on the last
                // row, badgeView everywhere else.
                if (this.isSectionEnd || i == getCount() - 1) {
                    commonFriendItemViewHolder2.vipIconView.setVisibility(View.VISIBLE);
                    commonFriendItemViewHolder2.badgeView.setVisibility(View.GONE);
                } else {
                    commonFriendItemViewHolder2.vipIconView.setVisibility(View.GONE);
                    commonFriendItemViewHolder2.badgeView.setVisibility(View.VISIBLE);
                }
                commonFriendItemViewHolder2.nameView.setText(PinyinSearch.getHighlightName(friendItem));
                // The second line shows the friend-count resource string when the count is
                // positive, otherwise desc, and otherwise nothing.
                if (friendItem.friendCount > 0L) {
                    commonFriendItemViewHolder2.timeView.setVisibility(View.VISIBLE);
                    commonFriendItemViewHolder2.timeView.setText(this.mContext.getResources().getString(2131756656, Long.valueOf(friendItem.friendCount)));
                } else if (!TextUtils.isEmpty(friendItem.desc)) {
                    commonFriendItemViewHolder2.timeView.setVisibility(View.VISIBLE);
                    commonFriendItemViewHolder2.timeView.setText(friendItem.desc);
                } else {
                    commonFriendItemViewHolder2.timeView.setVisibility(View.GONE);
                }
                String str = friendItem.network;
                if (!TextUtils.isEmpty(str)) {
                    commonFriendItemViewHolder2.statusView.setVisibility(View.VISIBLE);
                    commonFriendItemViewHolder2.statusView.setText(Html.fromHtml(str));
                } else {
                    commonFriendItemViewHolder2.statusView.setVisibility(View.GONE);
                }
                view2.setOnClickListener(new SearchFriendAdapter$5(this, friendItem, i));
                // In grouped mode with searchType 0, the count control stays hidden. Otherwise
                // friends get the styled fixed label and everyone else gets a relation button.
                if (this.searchType == 0 && this.isGroupedResults) {
                    commonFriendItemViewHolder2.countView.setVisibility(View.GONE);
                } else if (friendItem.isFriend) {
                    commonFriendItemViewHolder2.countView.setVisibility(View.VISIBLE);
                    commonFriendItemViewHolder2.countView.setTextAppearance(RenrenApplication.getContext(), 2131820999);
                    commonFriendItemViewHolder2.countView.setBackgroundResource(2131231091);
                    commonFriendItemViewHolder2.countView.setText(2131756162);
                    commonFriendItemViewHolder2.actionButton.setVisibility(View.GONE);
                    commonFriendItemViewHolder2.countView.setOnClickListener(new SearchFriendAdapter$6(this, friendItem, i));
                } else {
                    // 8 is View.GONE and 0 is View.VISIBLE, so uids accepted by
                    // Methods.isSpecialUserId show no relation button.
                    commonFriendItemViewHolder2.countView.setVisibility(Methods.isSpecialUserId(friendItem.uid) ? 8 : 0);
                    commonFriendItemViewHolder2.actionButton.setVisibility(View.GONE);
                    RelationUtils.updateRelationButton(commonFriendItemViewHolder2.countView, friendItem.relationStatus);
                    setRelationClickListener(commonFriendItemViewHolder2.countView, friendItem);
                }
                // Final say on the controls: they are hidden for the user's own uid or when
                // hideActions is set.
                if (friendItem.uid == Variables.user_id || this.hideActions) {
                    commonFriendItemViewHolder2.countView.setVisibility(View.GONE);
                    commonFriendItemViewHolder2.actionButton.setVisibility(View.GONE);
                }
                if (commonFriendItemViewHolder2.nameView != null && PinyinSearch.getHighlightName(friendItem) != null && !TextUtils.isEmpty(PinyinSearch.getHighlightName(friendItem))) {
                    int measureText = (int) commonFriendItemViewHolder2.nameView.getPaint().measureText(PinyinSearch.getHighlightName(friendItem).toString());
                    // Subtitle room is the screen width minus 75 dp, minus the name width capped
                    // at 80 dp, minus 10 dp. For example, a short 150 px name on a 1080 px screen
                    // at 3 px per dp leaves 1080 - 225 - 150 - 30 = 675 px.
                    int dpToPx = measureText > Methods.dpToPx(80) ? Variables.screenWidthForPortrait - Methods.dpToPx(75) - Methods.dpToPx(80) - Methods.dpToPx(10) : Variables.screenWidthForPortrait - Methods.dpToPx(75) - measureText - Methods.dpToPx(10);
                    // A non-empty second line and a visible count control each take away their
                    // text width, plus 10 dp and 20 dp of spacing respectively.
                    if (commonFriendItemViewHolder2.timeView != null && !TextUtils.isEmpty(commonFriendItemViewHolder2.timeView.getText().toString())) {
                        dpToPx = dpToPx - (int) commonFriendItemViewHolder2.timeView.getPaint().measureText(commonFriendItemViewHolder2.timeView.getText().toString()) - Methods.dpToPx(10);
                    }
                    if (commonFriendItemViewHolder2.countView.getVisibility() == View.VISIBLE) {
                        dpToPx = dpToPx - (int) commonFriendItemViewHolder2.countView.getPaint().measureText(commonFriendItemViewHolder2.countView.getText().toString()) - Methods.dpToPx(20);
                    }
                    // Zero or negative room hides the subtitle. Otherwise nickName is tried first,
                    // a uid of 0 hides it, and any other uid is shown; each shown value gets an @
                    // prefix and is ellipsized to fit.
                    if (dpToPx <= 0) {
                        commonFriendItemViewHolder2.subtitleView.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(friendItem.nickName)) {
                        commonFriendItemViewHolder2.subtitleView.setText(TextUtils.ellipsize("@" + friendItem.nickName, commonFriendItemViewHolder2.subtitleView.getPaint(), dpToPx, TextUtils.TruncateAt.END));
                        commonFriendItemViewHolder2.subtitleView.setVisibility(View.VISIBLE);
                    } else if (friendItem.uid == 0L) {
                        commonFriendItemViewHolder2.subtitleView.setVisibility(View.GONE);
                    } else {
                        commonFriendItemViewHolder2.subtitleView.setText(TextUtils.ellipsize("@" + friendItem.uid, commonFriendItemViewHolder2.subtitleView.getPaint(), dpToPx, TextUtils.TruncateAt.END));
                        commonFriendItemViewHolder2.subtitleView.setVisibility(View.VISIBLE);
                    }
                }
                String str2 = friendItem.headUrl;
                loadHeadImage(commonFriendItemViewHolder2.avatarView, str2);
                StarUtil.applyBooleanIcon(commonFriendItemViewHolder2.genderIconView, friendItem.isRedHost, friendItem.isStar);
                return view2;
            }
            // Page row, bound with the same steps as bindPageItem.
            if (itemViewType == 2) {
                if (view2 == null) {
                    CommonPageItemViewHolder commonPageItemViewHolder = new CommonPageItemViewHolder();
                    view2 = this.mInflater.inflate(2131428605, null);
                    commonPageItemViewHolder.init(view2);
                    view2.setTag(commonPageItemViewHolder);
                }
                // A reused view that carries a different holder type is returned as it is.
                if (view2.getTag() instanceof CommonPageItemViewHolder) {
                    CommonPageItemViewHolder commonPageItemViewHolder2 = (CommonPageItemViewHolder) view2.getTag();
                    // The arrow and divider swap between rows inside a section and a row at a
                    // section end or at the end of the list.
                    if (this.isSectionEnd) {
                        commonPageItemViewHolder2.arrowIcon.setVisibility(View.GONE);
                        commonPageItemViewHolder2.divider.setVisibility(View.VISIBLE);
                    } else if (i == getCount() - 1) {
                        commonPageItemViewHolder2.divider.setVisibility(View.VISIBLE);
                        commonPageItemViewHolder2.arrowIcon.setVisibility(View.GONE);
                    } else {
                        commonPageItemViewHolder2.divider.setVisibility(View.GONE);
                        commonPageItemViewHolder2.arrowIcon.setVisibility(View.VISIBLE);
                    }
                    FriendItem friendItem2 = (FriendItem) getItem(i);
                    commonPageItemViewHolder2.nameText.setText(PinyinSearch.getHighlightName(friendItem2));
                    // The count is narrowed to int before it fills the format resource.
                    int i3 = (int) friendItem2.friendCount;
                    String str3 = friendItem2.classification;
                    String str4 = friendItem2.headUrl;
                    boolean z2 = friendItem2.isFriend;
                    commonPageItemViewHolder2.statusIcon.setVisibility(View.VISIBLE);
                    commonPageItemViewHolder2.descText.setVisibility(View.GONE);
                    String string = String.format(this.mContext.getResources().getString(2131756509), Integer.valueOf(i3));
                    if (!TextUtils.isEmpty(string)) {
                        commonPageItemViewHolder2.subtitleText.setText(string);
                    }
                    String string2 = String.format(this.mContext.getResources().getString(2131756508), str3);
                    if (!TextUtils.isEmpty(string2)) {
                        commonPageItemViewHolder2.countText.setText(string2);
                    }
                    // The action button is hidden in both cases; only vipIcon follows isFriend.
                    if (z2) {
                        commonPageItemViewHolder2.actionButton.setVisibility(View.GONE);
                        commonPageItemViewHolder2.vipIcon.setVisibility(View.VISIBLE);
                    } else {
                        commonPageItemViewHolder2.actionButton.setVisibility(View.GONE);
                        commonPageItemViewHolder2.vipIcon.setVisibility(View.GONE);
                    }
                    view2.setOnClickListener(new SearchFriendAdapter$7(this, friendItem2, i));
                    // clear() runs after the texts are set and before the head image is loaded.
                    commonPageItemViewHolder2.clear();
                    loadHeadImage(commonPageItemViewHolder2.headImage, str4);
                    return view2;
                }
                return view2;
            }
            // Room-style row, shared by group, checkable and type-16 items. The holder's views are
            // looked up by id only once, when the layout is inflated.
            if (itemViewType == 3) {
                if (view2 == null) {
                    SearchFriendAdapter$LBSItemViewHolder lBSItemViewHolder = new SearchFriendAdapter$LBSItemViewHolder(this);
                    view2 = this.mInflater.inflate(2131427732, null);
                    lBSItemViewHolder.photo = (AutoAttachRecyclingImageView) view2.findViewById(2131299189);
                    lBSItemViewHolder.titleText = (TextView) view2.findViewById(2131299188);
                    lBSItemViewHolder.addressText = (TextView) view2.findViewById(2131299191);
                    lBSItemViewHolder.distanceText = (TextView) view2.findViewById(2131299184);
                    lBSItemViewHolder.timeText = (TextView) view2.findViewById(2131299187);
                    lBSItemViewHolder.genderIcon = (ImageView) view2.findViewById(2131299185);
                    lBSItemViewHolder.vipIcon = (ImageView) view2.findViewById(2131301413);
                    lBSItemViewHolder.actionIcon = (ImageView) view2.findViewById(2131299180);
                    lBSItemViewHolder.thumbnail = (AutoAttachRecyclingImageView) view2.findViewById(2131298431);
                    view2.setTag(lBSItemViewHolder);
                }
                if (view2.getTag() instanceof SearchFriendAdapter$LBSItemViewHolder) {
                    SearchFriendAdapter$LBSItemViewHolder lBSItemViewHolder2 = (SearchFriendAdapter$LBSItemViewHolder) view2.getTag();
                    lBSItemViewHolder2.genderIcon.setVisibility(View.VISIBLE);
                    FriendItem friendItem3 = (FriendItem) getItem(i);
                    lBSItemViewHolder2.titleText.setText(friendItem3.name);
                    // Inside a section, rows before the last row of the list hide genderIcon and
                    // show vipIcon, and the last row does the reverse. At a section end only
                    // vipIcon is hidden.
                    if (!this.isSectionEnd) {
                        if (i != getCount() - 1) {
                            lBSItemViewHolder2.genderIcon.setVisibility(View.GONE);
                            lBSItemViewHolder2.vipIcon.setVisibility(View.VISIBLE);
                        } else {
                            lBSItemViewHolder2.genderIcon.setVisibility(View.VISIBLE);
                            lBSItemViewHolder2.vipIcon.setVisibility(View.GONE);
                        }
                    } else {
                        lBSItemViewHolder2.vipIcon.setVisibility(View.GONE);
                    }
                    // A null room returns the view once the title and icons are set, with no
                    // counts, listener or images.
                    if (friendItem3.room != null) {
                        // groupType 3 shows only the member count and later hides the distance;
                        // other rooms show members/limit.
                        if (friendItem3.room.groupType.intValue() == 3) {
                            lBSItemViewHolder2.addressText.setText(Integer.toString(friendItem3.room.groupMemberCount.intValue()));
                            lBSItemViewHolder2.addressText.setTextColor(this.mContext.getResources().getColor(2131099920));
                        } else {
                            int memberCount = friendItem3.room.groupMemberCount;
                            int maxCount = friendItem3.room.maxMemberCount;
                            // The color threshold is 80 percent full. For example, 7 of 10 keeps
                            // the normal color, and 8 of 10 switches to the other one.
                            if ((float) memberCount / maxCount < 0.8F) {
                                lBSItemViewHolder2.addressText.setTextColor(this.mContext.getResources().getColor(2131099920));
                            } else {
                                lBSItemViewHolder2.addressText.setTextColor(this.mContext.getResources().getColor(2131100247));
                            }
                            lBSItemViewHolder2.addressText.setText(memberCount + "/" + maxCount);
                        }
                        if (lBSItemViewHolder2.actionIcon != null) {
                            lBSItemViewHolder2.actionIcon.setVisibility(View.GONE);
                        }
                        if (friendItem3.room.groupType.intValue() == 3) {
                            lBSItemViewHolder2.distanceText.setVisibility(View.GONE);
                        } else {
                            // distance is read as a decimal string and scaled by 1000, with 0 used
                            // when it is empty. For example, "0.5" becomes 500.0 and is shown as
                            // "500.0m".
                            double parseDouble = !TextUtils.isEmpty(friendItem3.distance) ? Double.parseDouble(friendItem3.distance) * 1000.0d : 0.0d;
                            if (parseDouble < 1000.0d) {
                                lBSItemViewHolder2.distanceText.setText(new BigDecimal("" + parseDouble).toPlainString() + "m");
                            } else {
                                double d = parseDouble / 1000.0d;
                                // At 1000 and above, the value is shown in km with two decimals,
                                // rounded half up. For example, 2500.0 becomes "2.50km".
                                lBSItemViewHolder2.distanceText.setText(new BigDecimal("" + d).setScale(2, 4).toPlainString() + "km");
                            }
                            lBSItemViewHolder2.distanceText.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(friendItem3.room.groupDescription)) {
                            lBSItemViewHolder2.timeText.setVisibility(View.GONE);
                        } else {
                            lBSItemViewHolder2.timeText.setVisibility(View.VISIBLE);
                            lBSItemViewHolder2.timeText.setText(friendItem3.room.groupDescription);
                        }
                        view2.setOnClickListener(new SearchFriendAdapter$10(this, friendItem3, i));
                        String str5 = friendItem3.headUrl;
                        // An empty head URL skips both the clearing and the load.
                        if (!TextUtils.isEmpty(str5)) {
                            if (lBSItemViewHolder2.photo != null) {
                                lBSItemViewHolder2.photo.setImageDrawable(null);
                            }
                            loadHeadImage(lBSItemViewHolder2.photo, str5);
                        }
                        // A nonzero groupLevel loads levelIcon into the thumbnail; level 0 hides
                        // the thumbnail.
                        if (friendItem3.groupLevel != 0) {
                            lBSItemViewHolder2.thumbnail.loadImage(friendItem3.levelIcon);
                            lBSItemViewHolder2.thumbnail.setVisibility(View.VISIBLE);
                            return view2;
                        }
                        lBSItemViewHolder2.thumbnail.setVisibility(View.GONE);
                        return view2;
                    }
                }
                return view2;
            }
            // Load-more row. Its listener is given the view type of the row above, so this row
            // must come after at least one other item.
            if (itemViewType == 4) {
                if (view2 == null) {
                    SearchFriendAdapter$LoadMoreItemHolder loadMoreItemHolder = new SearchFriendAdapter$LoadMoreItemHolder(this);
                    view2 = this.mInflater.inflate(2131428613, null);
                    view2.findViewById(2131301546);
                    view2.findViewById(2131301547);
                    view2.setTag(loadMoreItemHolder);
                }
                if (view2.getTag() instanceof SearchFriendAdapter$LoadMoreItemHolder) {
                    int itemViewType2 = getItemViewType(i - 1);
                    view2.setOnClickListener(new SearchFriendAdapter$11(this, itemViewType2));
                    return view2;
                }
                return view2;
            }
            // Type 5 rows skip this block and are bound by the group-holder code that follows it.
            if (itemViewType != 5) {
                if (itemViewType == 6) {
                    if (view2 == null) {
                        CommonSubscribeAccountLayoutHolder commonSubscribeAccountLayoutHolder = new CommonSubscribeAccountLayoutHolder();
                        view2 = this.mInflater.inflate(2131427356, null);
                        commonSubscribeAccountLayoutHolder.headImage = (RoundedImageView) view2.findViewById(2131297154);
                        // The head image corners get a 35 dp radius, set once when the layout is
                        // inflated.
                        commonSubscribeAccountLayoutHolder.headImage.setCornerRadius(Methods.dpToPx(35));
                        commonSubscribeAccountLayoutHolder.nameText = (TextView) view2.findViewById(2131297156);
                        commonSubscribeAccountLayoutHolder.descText = (TextView) view2.findViewById(2131297155);
                        commonSubscribeAccountLayoutHolder.actionButton = (Button) view2.findViewById(2131297152);
                        commonSubscribeAccountLayoutHolder.divider = (ImageView) view2.findViewById(2131297153);
                        commonSubscribeAccountLayoutHolder.arrowIcon = (ImageView) view2.findViewById(2131301413);
                        view2.setTag(commonSubscribeAccountLayoutHolder);
                    }
                    if (view2.getTag() instanceof CommonSubscribeAccountLayoutHolder) {
                        CommonSubscribeAccountLayoutHolder commonSubscribeAccountLayoutHolder2 = (CommonSubscribeAccountLayoutHolder) view2.getTag();
                        // Same divider and arrow rule as bindSubscribeAccountItem.
                        if (!this.isSectionEnd) {
                            if (i != getCount() - 1) {
                                commonSubscribeAccountLayoutHolder2.divider.setVisibility(View.GONE);
                                commonSubscribeAccountLayoutHolder2.arrowIcon.setVisibility(View.VISIBLE);
                            } else {
                                commonSubscribeAccountLayoutHolder2.divider.setVisibility(View.VISIBLE);
                                commonSubscribeAccountLayoutHolder2.arrowIcon.setVisibility(View.GONE);
                            }
                        } else {
                            commonSubscribeAccountLayoutHolder2.arrowIcon.setVisibility(View.GONE);
                        }
                        FriendItem friendItem4 = (FriendItem) getItem(i);
                        commonSubscribeAccountLayoutHolder2.nameText.setText(PinyinSearch.getHighlightName(friendItem4));
                        commonSubscribeAccountLayoutHolder2.nameText.setVisibility(View.VISIBLE);
                        commonSubscribeAccountLayoutHolder2.descText.setText(friendItem4.desc);
                        commonSubscribeAccountLayoutHolder2.descText.setVisibility(View.VISIBLE);
                        String str6 = friendItem4.headUrl;
                        commonSubscribeAccountLayoutHolder2.headImage.setVisibility(View.VISIBLE);
                        // The action button stays hidden but still gets a listener that holds the
                        // item and the holder.
                        commonSubscribeAccountLayoutHolder2.actionButton.setVisibility(View.GONE);
                        view2.setOnClickListener(new SearchFriendAdapter$8(this, friendItem4, i));
                        commonSubscribeAccountLayoutHolder2.actionButton.setOnClickListener(new SearchFriendAdapter$9(this, friendItem4, commonSubscribeAccountLayoutHolder2));
                        // Clearing the drawable removes the previous row's picture before
                        // loadHeadImage is given the new URL.
                        if (commonSubscribeAccountLayoutHolder2.headImage != null) {
                            commonSubscribeAccountLayoutHolder2.headImage.setImageDrawable(null);
                        }
                        loadHeadImage(commonSubscribeAccountLayoutHolder2.headImage, str6);
                        return view2;
                    }
                    return view2;
                }
                // Followed-member row; each rule below matches bindFocusMemberItem.
                if (itemViewType == 7) {
                    if (view2 == null) {
                        SearchFriendAdapter$FocusMembersItemHolder newFocusHolder = new SearchFriendAdapter$FocusMembersItemHolder();
                        view2 = this.mInflater.inflate(2131428728, null);
                        newFocusHolder.init(view2);
                        view2.setTag(newFocusHolder);
                    }
                    if (view2 != null && view2.getTag() instanceof SearchFriendAdapter$FocusMembersItemHolder) {
                        focusMembersItemHolder = (SearchFriendAdapter$FocusMembersItemHolder) view2.getTag();
                    }
                    if (focusMembersItemHolder != null) {
                        FriendItem friendItem5 = this.friendItems.get(i);
                        if (!this.isSectionEnd) {
                            if (i != getCount() - 1) {
                                focusMembersItemHolder.actionIcon.setVisibility(View.GONE);
                                focusMembersItemHolder.genderIcon.setVisibility(View.VISIBLE);
                            } else {
                                focusMembersItemHolder.actionIcon.setVisibility(View.VISIBLE);
                                focusMembersItemHolder.genderIcon.setVisibility(View.GONE);
                            }
                        } else {
                            focusMembersItemHolder.genderIcon.setVisibility(View.GONE);
                        }
                        String str7 = friendItem5.headUrl;
                        loadHeadImage(focusMembersItemHolder.avatar, str7);
                        focusMembersItemHolder.nameText.setText(friendItem5.name);
                        // Counts below 100000 are shown as they are, with negative counts shown as
                        // 0. For example, 5432 appears as 5432 followed by the fan suffix.
                        if (friendItem5.friendCount < 100000L) {
                            focusMembersItemHolder.infoText.setText(new StringBuilder().append(friendItem5.friendCount >= 0L ? friendItem5.friendCount : 0L).append("位粉丝").toString());
                        } else if (friendItem5.friendCount >= 100000L) {
                            // Larger counts are cut down to thousands and then divided by 10,
                            // giving ten-thousands with one decimal. For example, 250000 gives
                            // 250, then 25.0, shown as "25"; 256789 gives 256, then "25.6".
                            long thousands = friendItem5.friendCount / 1000L;
                            DecimalFormat decimalFormat = new DecimalFormat("#####0.0");
                            double value = thousands / 10.0;
                            if (String.valueOf(decimalFormat.format(value)).endsWith(".0")) {
                                focusMembersItemHolder.infoText.setText(decimalFormat.format(value).substring(0, decimalFormat.format(value).length() - 2) + "万位粉丝");
                            } else {
                                focusMembersItemHolder.infoText.setText(decimalFormat.format(value) + "万位粉丝");
                            }
                        }
                        // The width is measured on the plain name, because this row does not
                        // display the highlighted form.
                        if (focusMembersItemHolder.nameText != null && !TextUtils.isEmpty(friendItem5.name)) {
                            int measureText2 = (int) focusMembersItemHolder.nameText.getPaint().measureText(friendItem5.name);
                            int dpToPx2;
                            if (measureText2 > Methods.dpToPx(80)) {
                                dpToPx2 = Variables.screenWidthForPortrait - Methods.dpToPx(75) - Methods.dpToPx(80) - Methods.dpToPx(10);
                            } else {
                                dpToPx2 = Variables.screenWidthForPortrait - Methods.dpToPx(75) - measureText2 - Methods.dpToPx(10);
                            }
                            // Any nonzero fan count takes the fan text width plus 10 dp away from
                            // the subtitle room.
                            if (focusMembersItemHolder.infoText != null && friendItem5.friendCount != 0L) {
                                dpToPx2 = dpToPx2 - (int) focusMembersItemHolder.infoText.getPaint().measureText(focusMembersItemHolder.infoText.getText().toString()) - Methods.dpToPx(10);
                            }
                            if (dpToPx2 > 0) {
                                if (!TextUtils.isEmpty(friendItem5.nickName)) {
                                    focusMembersItemHolder.subtitleText.setText(TextUtils.ellipsize("@" + friendItem5.nickName, focusMembersItemHolder.subtitleText.getPaint(), dpToPx2, TextUtils.TruncateAt.END));
                                    focusMembersItemHolder.subtitleText.setVisibility(View.VISIBLE);
                                } else if (friendItem5.uid == 0L) {
                                    focusMembersItemHolder.subtitleText.setVisibility(View.GONE);
                                } else {
                                    focusMembersItemHolder.subtitleText.setText(TextUtils.ellipsize("@" + friendItem5.uid, focusMembersItemHolder.subtitleText.getPaint(), dpToPx2, TextUtils.TruncateAt.END));
                                    focusMembersItemHolder.subtitleText.setVisibility(View.VISIBLE);
                                }
                            } else {
                                focusMembersItemHolder.subtitleText.setVisibility(View.GONE);
                            }
                        }
                        // univName sets statusText and decides whether actionLayout shows. If
                        // checked is 1, statusText then shows classification instead.
                        focusMembersItemHolder.statusText.setVisibility(View.VISIBLE);
                        focusMembersItemHolder.statusText.setText(friendItem5.univName);
                        if (TextUtils.isEmpty(friendItem5.univName)) {
                            focusMembersItemHolder.actionLayout.setVisibility(View.GONE);
                        } else {
                            focusMembersItemHolder.actionLayout.setVisibility(View.VISIBLE);
                        }
                        if (friendItem5.checked == 1) {
                            focusMembersItemHolder.statusText.setText(friendItem5.classification);
                        }
                        // The badge shows the red-host icon first, the star icon next, and is
                        // hidden when neither flag is set.
                        focusMembersItemHolder.badgeIcon.setVisibility(View.VISIBLE);
                        if (friendItem5.isRedHost) {
                            focusMembersItemHolder.badgeIcon.setImageResource(2131231279);
                        } else if (!friendItem5.isStar) {
                            focusMembersItemHolder.badgeIcon.setVisibility(View.GONE);
                        } else {
                            focusMembersItemHolder.badgeIcon.setImageResource(2131231263);
                        }
                        focusMembersItemHolder.timeText.setVisibility(View.GONE);
                        view2.setOnClickListener(new SearchFriendAdapter$17(this, friendItem5));
                        return view2;
                    }
                    return view2;
                }
                // Any row type not handled above gets its view back without binding.
                if (itemViewType != 8) {
                    return view2;
                }
                if (view2 == null) {
                    CommonFriendItemViewHolder commonFriendItemViewHolder3 = new CommonFriendItemViewHolder();
                    view2 = this.mInflater.inflate(2131428595, null);
                    commonFriendItemViewHolder3.init(view2);
                    view2.setTag(commonFriendItemViewHolder3);
                }
                if (!(view2.getTag() instanceof CommonFriendItemViewHolder)) {
                    return view2;
                }
                CommonFriendItemViewHolder commonFriendItemViewHolder4 = (CommonFriendItemViewHolder) view2.getTag();
                commonFriendItemViewHolder4.clear();
                FriendItem friendItem6 = (FriendItem) getItem(i);
                if (friendItem6 == null) {
                    return view2;
                }
                // An empty name is stored back on the item as "" and binding continues, unlike
                // type-1 friend rows, which stop.
                if (TextUtils.isEmpty(friendItem6.name)) {
                    friendItem6.name = "";
                }
                if (!this.isSectionEnd) {
                    if (i != getCount() - 1) {
                        commonFriendItemViewHolder4.vipIconView.setVisibility(View.GONE);
                        commonFriendItemViewHolder4.badgeView.setVisibility(View.VISIBLE);
                    } else {
                        commonFriendItemViewHolder4.vipIconView.setVisibility(View.VISIBLE);
                        commonFriendItemViewHolder4.badgeView.setVisibility(View.GONE);
                    }
                } else {
                    commonFriendItemViewHolder4.badgeView.setVisibility(View.GONE);
                }
                // The name is set without highlighting, and the time and status lines are always
                // hidden on this row.
                commonFriendItemViewHolder4.nameView.setText(friendItem6.name);
                commonFriendItemViewHolder4.timeView.setVisibility(View.GONE);
                commonFriendItemViewHolder4.statusView.setVisibility(View.GONE);
                view2.setOnClickListener(new SearchFriendAdapter$12(this, friendItem6, i));
                // There is no special-user check on this row, so non-friends always get a visible
                // relation button unless the override below hides it.
                if (this.searchType == 0 && this.isGroupedResults) {
                    commonFriendItemViewHolder4.countView.setVisibility(View.GONE);
                } else if (friendItem6.isFriend) {
                    commonFriendItemViewHolder4.countView.setVisibility(View.VISIBLE);
                    commonFriendItemViewHolder4.countView.setTextAppearance(RenrenApplication.getContext(), 2131820999);
                    commonFriendItemViewHolder4.countView.setBackgroundResource(2131231091);
                    commonFriendItemViewHolder4.countView.setText(2131756162);
                    commonFriendItemViewHolder4.actionButton.setVisibility(View.GONE);
                    commonFriendItemViewHolder4.countView.setOnClickListener(new SearchFriendAdapter$13(this, friendItem6, i));
                } else {
                    commonFriendItemViewHolder4.countView.setVisibility(View.VISIBLE);
                    RelationUtils.updateRelationButton(commonFriendItemViewHolder4.countView, friendItem6.relationStatus);
                    setRelationClickListener(commonFriendItemViewHolder4.countView, friendItem6);
                }
                if (friendItem6.uid == Variables.user_id || this.hideActions) {
                    commonFriendItemViewHolder4.countView.setVisibility(View.GONE);
                    commonFriendItemViewHolder4.actionButton.setVisibility(View.GONE);
                }
                // Only the count control is subtracted from the subtitle room, because the time
                // line is hidden on this row.
                if (commonFriendItemViewHolder4.nameView != null && PinyinSearch.getHighlightName(friendItem6) != null && !TextUtils.isEmpty(PinyinSearch.getHighlightName(friendItem6))) {
                    int measureText3 = (int) commonFriendItemViewHolder4.nameView.getPaint().measureText(PinyinSearch.getHighlightName(friendItem6).toString());
                    int dpToPx3 = measureText3 > Methods.dpToPx(80) ? Variables.screenWidthForPortrait - Methods.dpToPx(75) - Methods.dpToPx(80) - Methods.dpToPx(10) : Variables.screenWidthForPortrait - Methods.dpToPx(75) - measureText3 - Methods.dpToPx(10);
                    if (commonFriendItemViewHolder4.countView.getVisibility() == View.VISIBLE) {
                        dpToPx3 = dpToPx3 - (int) commonFriendItemViewHolder4.countView.getPaint().measureText(commonFriendItemViewHolder4.countView.getText().toString()) - Methods.dpToPx(20);
                    }
                    if (dpToPx3 <= 0) {
                        commonFriendItemViewHolder4.subtitleView.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(friendItem6.specificId)) {
                        commonFriendItemViewHolder4.subtitleView.setText(TextUtils.ellipsize("@" + friendItem6.specificId, commonFriendItemViewHolder4.subtitleView.getPaint(), dpToPx3, TextUtils.TruncateAt.END));
                        commonFriendItemViewHolder4.subtitleView.setVisibility(View.VISIBLE);
                    } else if (friendItem6.uid == 0L) {
                        commonFriendItemViewHolder4.subtitleView.setVisibility(View.GONE);
                    } else {
                        commonFriendItemViewHolder4.subtitleView.setText(TextUtils.ellipsize("@" + friendItem6.uid, commonFriendItemViewHolder4.subtitleView.getPaint(), dpToPx3, TextUtils.TruncateAt.END));
                        commonFriendItemViewHolder4.subtitleView.setVisibility(View.VISIBLE);
                    }
                }
                String str8 = friendItem6.headUrl;
                loadHeadImage(commonFriendItemViewHolder4.avatarView, str8);
                StarUtil.applyBooleanIcon(commonFriendItemViewHolder4.genderIconView, friendItem6.isRedHost, friendItem6.isStar);
                return view2;
            }
            // Group-holder row for type 5. Its holder fields are looked up once, when the layout
            // is inflated.
            if (view2 == null) {
                SearchFriendAdapter$FriendGroupViewHolder newGroupHolder = new SearchFriendAdapter$FriendGroupViewHolder(this);
                view2 = (LinearLayout) this.mInflater.inflate(2131428607, null);
                newGroupHolder.nameText = (TextView) view2.findViewById(2131299946);
                newGroupHolder.arrowIcon = (ImageView) view2.findViewById(2131298383);
                newGroupHolder.countText = (TextView) view2.findViewById(2131298382);
                newGroupHolder.divider = view2.findViewById(2131297721);
                newGroupHolder.smallDivider = view2.findViewById(2131298379);
                newGroupHolder.headView = (ChatGroupHeadView) view2.findViewById(2131298625);
                view2.setTag(newGroupHolder);
            }
            if (!(view2.getTag() instanceof SearchFriendAdapter$FriendGroupViewHolder)) {
                return view2;
            }
            SearchFriendAdapter$FriendGroupViewHolder friendGroupViewHolder = (SearchFriendAdapter$FriendGroupViewHolder) view2.getTag();
            // Inside a section, rows above the last row of the list show the small divider and
            // hide the full one, and the last row does the reverse. At a section end only the
            // small divider is hidden.
            if (!this.isSectionEnd) {
                if (i != getCount() - 1) {
                    friendGroupViewHolder.divider.setVisibility(View.GONE);
                    friendGroupViewHolder.smallDivider.setVisibility(View.VISIBLE);
                } else {
                    friendGroupViewHolder.divider.setVisibility(View.VISIBLE);
                    friendGroupViewHolder.smallDivider.setVisibility(View.GONE);
                }
            } else {
                friendGroupViewHolder.smallDivider.setVisibility(View.GONE);
            }
            FriendItem item = (FriendItem) getItem(i);
            friendGroupViewHolder.nameText.setText(PinyinSearch.getHighlightName(item));
            // The count starts hidden; only the group and checkable branches below show it.
            friendGroupViewHolder.countText.setVisibility(View.GONE);
            String str;
            // Groups get their listener before the room check, so a group without a room can still
            // be tapped but shows no count.
            if (item.isGroup) {
                view2.setOnClickListener(new SearchFriendAdapter$2(this, item));
                Room room = item.room;
                if (room == null) {
                    return view2;
                }
                // Without maxMemberCount the limit counts as 0. With a limit the text is
                // members/limit, for example 18/20; without one, only the count is shown.
                int maxCount = room.maxMemberCount != null ? room.maxMemberCount.intValue() : 0;
                // A null member count reads as 0, so a room without counts shows 0 or 0 over its
                // limit.
                int memberCount = room.groupMemberCount != null ? room.groupMemberCount.intValue() : 0;
                friendGroupViewHolder.arrowIcon.setVisibility(View.VISIBLE);
                friendGroupViewHolder.countText.setVisibility(View.VISIBLE);
                if (maxCount != 0) {
                    friendGroupViewHolder.countText.setText(memberCount + "/" + maxCount);
                } else {
                    friendGroupViewHolder.countText.setText(String.valueOf(memberCount));
                }
                // The full color needs at least one member and a count equal to the limit, as in
                // 20/20. A room at 0/0 fails the first test and keeps the normal color.
                if (memberCount > 0 && memberCount == maxCount) {
                    friendGroupViewHolder.countText.setTextColor(this.mContext.getResources().getColor(2131099898));
                } else {
                    friendGroupViewHolder.countText.setTextColor(this.mContext.getResources().getColor(2131099897));
                }
                str = item.headUrl;
                if (!TextUtils.isEmpty(str)) {
                    friendGroupViewHolder.headView.setUrl(str);
                    return view2;
                }
                friendGroupViewHolder.headView.setDefaultBitmap();
                return view2;
            }
            // Items that are neither groups nor checkable show only a name and head image, with
            // the arrow and count hidden.
            if (!item.checkable) {
                view2.setOnClickListener(new SearchFriendAdapter$4(this, item));
                friendGroupViewHolder.arrowIcon.setVisibility(View.GONE);
                friendGroupViewHolder.countText.setVisibility(View.GONE);
                str = item.headUrl;
                if (!TextUtils.isEmpty(str)) {
                    friendGroupViewHolder.headView.setUrl(str);
                    return view2;
                }
                friendGroupViewHolder.headView.setDefaultBitmap();
                return view2;
            }
            // Checkable items use chatRoom, which must not be null for the roomId lookup.
            view2.setOnClickListener(new SearchFriendAdapter$3(this, item));
            Room chatRoom = item.chatRoom;
            friendGroupViewHolder.arrowIcon.setVisibility(View.VISIBLE);
            friendGroupViewHolder.countText.setVisibility(View.VISIBLE);
            // The avatars and count come from the SearchFriendManager entry for this room id.
            ExpandableFriendsDataHolder$DisGroupMemberItem disGroupMember = SearchFriendManager.getInstance().getDisGroupMember(chatRoom.roomId);
            if (disGroupMember != null) {
                friendGroupViewHolder.headView.setUrls(disGroupMember.avatarUrls);
                friendGroupViewHolder.countText.setText(String.valueOf(disGroupMember.contactCount));
                // A count of exactly 100 contacts uses the same color as a full room.
                if (disGroupMember.contactCount > 0 && disGroupMember.contactCount == 100) {
                    friendGroupViewHolder.countText.setTextColor(this.mContext.getResources().getColor(2131099898));
                } else {
                    friendGroupViewHolder.countText.setTextColor(this.mContext.getResources().getColor(2131099897));
                }
                return view2;
            }
            // When no entry is stored, control falls through to the shared setText at the end,
            // which shows 0 and leaves the head view unchanged.
            textView = friendGroupViewHolder.countText;
            text = "0";
        } else {
            // Header row. Because its convert view is always dropped earlier, it is inflated fresh
            // each time.
            if (view2 == null) {
                SearchFriendAdapter$SeparatorViewHolder separatorViewHolder = new SearchFriendAdapter$SeparatorViewHolder(this);
                view2 = this.mInflater.inflate(2131428610, null);
                separatorViewHolder.mTextView = (TextView) view2.findViewById(2131298164);
                view2.setTag(separatorViewHolder);
            }
            if (!(view2.getTag() instanceof SearchFriendAdapter$SeparatorViewHolder)) {
                return view2;
            }
            SearchFriendAdapter$SeparatorViewHolder header = (SearchFriendAdapter$SeparatorViewHolder) view2.getTag();
            // In grouped mode, searchType 0 titles the header by the next row, 1 uses a fixed
            // title, and any other mode returns without setting a title.
            if (this.isGroupedResults) {
                if (this.searchType != 0) {
                    if (this.searchType != 1) {
                        return view2;
                    }
                    // Mode 1 gives every header the same fixed title, whatever row comes after it.
                    textView = header.mTextView;
                    text = "我关注的公共主页";
                } else {
                    // This resource default stays only when the next row's type has no title of
                    // its own.
                    header.mTextView.setText(2131756328);
                    // getItemViewType(i + 1) needs a row after the header; setSearchResults always
                    // puts at least one item behind each header it adds.
                    int nextViewType = getItemViewType(i + 1);
                    if (nextViewType == 6) {
                        textView = header.mTextView;
                        text = "公众号";
                    } else if (nextViewType == 8) {
                        textView = header.mTextView;
                        text = "好友";
                    } else {
                        switch (nextViewType) {
                            case 1:
                                textView = header.mTextView;
                                text = "好友";
                                break;
                            case 2:
                                textView = header.mTextView;
                                text = "公共主页";
                                break;
                            case 3:
                                textView = header.mTextView;
                                text = "群组";
                                break;
                            default:
                                return view2;
                        }
                    }
                }
            } else {
                // Outside grouped mode, the title depends only on the next row's type, and an
                // unknown type leaves the text as it is.
                int nextViewType = getItemViewType(i + 1);
                if (nextViewType == 6) {
                    textView = header.mTextView;
                    text = "公众号";
                } else if (nextViewType == 8) {
                    textView = header.mTextView;
                    text = "好友";
                } else {
                    switch (nextViewType) {
                        case 1:
                            textView = header.mTextView;
                            text = "好友";
                            break;
                        case 2:
                            textView = header.mTextView;
                            text = "公共主页";
                            break;
                        case 3:
                            textView = header.mTextView;
                            text = "群组";
                            break;
                        default:
                            return view2;
                    }
                }
            }
        }
        // Shared exit that sets either the header title or the "0" count of a discussion group
        // with no stored data.
        textView.setText(text);
        return view2;
    }

    @Override
    public int getViewTypeCount() {
        // Ten pools cover every id getItemViewType returns, 0 to 8; the list view requires each id
        // to be below this count.
        return 10;
    }
}
