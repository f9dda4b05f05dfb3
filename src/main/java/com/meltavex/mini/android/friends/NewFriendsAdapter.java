/*
 * List adapter for friend-request news items. It mixes normal rows, tag rows and an apply header
 * row, choosing each by the item's view type. It owns the item list, the pending-request count
 * shown in the header and the multi-select state, which the per-row click listeners it creates
 * also read and change. Accepts, follows and the relation changes that RelationSynchManager
 * reports end in similar cleanup. The local news row is deleted or updated, the server is asked to
 * drop the entry, broadcasts ask other screens to refresh, and removeItem lowers the count. The
 * adapter also supplies the pinned header of the surrounding list view.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsFriendDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.search.NewsFriendsListView$PinnedHeaderAdapter;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.news.NewsFriendItem;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.view.SelectorTextView;

import java.util.ArrayList;
import java.util.List;

public class NewFriendsAdapter extends BaseAdapter implements NewsFriendsListView$PinnedHeaderAdapter {
    /**
     * getItemViewType maps item view type 2 to VIEW_TYPE_TAG and 3 to VIEW_TYPE_FRIEND_APPLY. Any
     * other value, including 1, maps to VIEW_TYPE_NORMAL.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_TAG = 1;
    private static final int VIEW_TYPE_FRIEND_APPLY = 2;
    /**
     * Must be an Activity, because the relation click listeners $10 and $11 cast it to one.
     */
    Context mContext;
    private LayoutInflater mInflater;
    /**
     * Backing list read by getCount, getItem, getItemViewType and the relation listener $1.
     * updateData replaces its contents in place.
     */
    protected ArrayList<NewsFriendItem> items = new ArrayList<>();
    /**
     * Pending-request count shown in the apply header. updateData sets it, and removeItem lowers
     * it only while it is positive.
     */
    int newFriendCount;
    /**
     * Items ticked in select mode. $5, selectAll and deselectAll keep this list in step with each
     * item's selected flag.
     */
    ArrayList<NewsFriendItem> selectedItems = new ArrayList<>();
    boolean selectMode = false;
    /**
     * Summary view of the most recently inflated apply header, which $13 rewrites when the count
     * changes. It is null until that header is first inflated.
     */
    TextView countTextView;
    /**
     * Size and colors captured from the freshly inflated summary. getView restores them after the
     * empty-state styling has replaced them.
     */
    private float summaryTextSize;
    private ColorStateList summaryTextColors;
    NewFriendsAdapter$OnIgnoreAllRequestListener ignoreAllListener;
    NewFriendsAdapter$OnItemSelectedListener itemSelectedListener;
    /**
     * new Handler() binds to the constructing thread's Looper, so the adapter must be built on a
     * thread that has one. Network callbacks post their UI work to it.
     */
    Handler mHandler;
    private ListView listView;
    private ListViewScrollListener scrollListener;
    private RelationSynchManager relationSynchManager;
    private RelationSynchManager$IRelationChangedListener relationListener;
    private static String KEY_TYPE = "type";
    private static String KEY_USER_ID = "user_id";

    public NewFriendsAdapter(Context context) {
        mContext = context;
        mHandler = new Handler();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        relationSynchManager = RelationSynchManager.getInstance();
        // Relation changes for any user reach $1, which matches them against items; the
        // registration uses the key key_new_friend.
        relationListener = new NewFriendsAdapter$1(this);

        RelationSynchManager.addListener("key_new_friend", relationListener);
    }

    /**
     * Asks the server to remove one news entry, with $14 as the response handler. It is static,
     * and both adapter methods and the posted Runnables call it.
     */
    public static void removeNewsById(long newsId) {
        new StringBuilder("removeNewsByNewsId newsId = ").append(newsId);
        ServiceProvider.removeNewsById(new NewFriendsAdapter$14(), newsId);
    }

    /**
     * Styles the button from relationStatus and sets its click action: NO_WATCH follows ($10) and
     * SINGLE_WATCHED accepts the watch request ($11). APPLY_WATCH and any other status clear the
     * listener.
     */
    private void bindRelationButton(TextView textView, final NewsFriendItem newsFriendItem) {
        RelationUtils.updateRelationButton(textView, newsFriendItem.relationStatus);

        // Type 1089 rows show the fixed text 关注 in place of the text set by updateRelationButton.
        if (newsFriendItem.getType() == 1089) {
            textView.setText("关注");
        }

        View.OnClickListener onClickListener;
        switch (newsFriendItem.relationStatus) {
            case NO_WATCH:
                onClickListener = new NewFriendsAdapter$10(this,
                        newsFriendItem);
                break;
            case SINGLE_WATCHED:
                onClickListener = new NewFriendsAdapter$11(this,
                        newsFriendItem);
                break;
            case APPLY_WATCH:
                textView.setOnClickListener(null);
                return;
            default:
                textView.setOnClickListener(null);
                return;
        }
        textView.setOnClickListener(onClickListener);
    }

    private void bindItemView(final NewsFriendItem item, View view, final NewFriendsAdapter$ViewHolder holder) {
        holder.nameText.setText(item.getUserName());

        String content = item.getContent();
        if (item.getType() == 581) {
            if (!TextUtils.isEmpty(content)) {
                if (content.startsWith("我是")
                        || content.contains("申请加你为好友")) {
                    holder.contentText.setText("想关注你");
                } else {
                    holder.contentText.setText(content);
                }
            }
            holder.mutualFriendsText.setText("你有TA的联系方式");
        } else {
            if (!TextUtils.isEmpty(content)) {
                if (content.startsWith("我是")
                        || content.contains("申请加你为好友")) {
                    holder.contentText.setText("想关注你");
                } else {
                    holder.contentText.setText(content);
                }
            } else if (item.getType() == 1089) {
                holder.contentText.setText("关注了你");
            } else if (item.getType() == 256) {
                holder.contentText.setText("想关注你");
            }

            if (item.getSourceId() > 0) {
                holder.mutualFriendsText.setText(
                        item.getSourceId() + "个共同好友");
                holder.mutualFriendsText.setVisibility(View.VISIBLE);
            } else {
                holder.mutualFriendsText.setText("");
            }
        }
        int i = mContext.getResources().getDimensionPixelSize(2131165477);
        int i2 = mContext.getResources().getDimensionPixelSize(2131165476);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                i, i2);
        layoutParams.width = i;
        holder.actionButton.setLayoutParams(layoutParams);

        if (selectMode) {
            holder.actionButton.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            if (item.isSelected()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);

            if (item.getType() == 581 || item.getType() == 1089) {
                bindRelationButton(holder.actionButton, item);
            } else if (item.isFollowed()) {
                holder.actionButton.setTextAppearance(
                        RenrenApplication.getContext(), 2131821105);
                holder.actionButton.setText(2131756163);
                try {
                    ((NewsFriendDAO) DAOFactory.getInstance().getDAO(
                            DAOFactory$DAOTYPE.NEWS_FRIEND)).deleteNewsFriendByNewsId(
                            mContext, item.getNewsId());
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setAction("com.meltavex.mini.android.action.notifyFriendRequestList");
                intent.putExtra("type", 0);
                intent.putExtra("user_id",
                        item.getUserId());
                RenrenApplication.getContext().sendBroadcast(intent);
                removeNewsById(item.getNewsId());
                holder.actionButton
                        .setOnClickListener(new NewFriendsAdapter$3(
                                this));
            } else {
                holder.actionButton.setEnabled(true);
                holder.actionButton.setTextAppearance(
                        RenrenApplication.getContext(), 2131820999);
                holder.actionButton.setBackgroundResource(2131231091);
                holder.actionButton.setText(2131756161);
                holder.actionButton
                        .setOnClickListener(new NewFriendsAdapter$4(
                                this, item, holder));
            }
        }

        holder.avatar.setOnClickListener(new NewFriendsAdapter$5(
                this, item, holder));
        view.setOnClickListener(new NewFriendsAdapter$6(this,
                item));

        // A long click (forwarded to itemSelectedListener) is offered only for unfollowed items in
        // NewFriendsFragment.newsFriendList. contains() depends on NewsFriendItem equality.
        if (NewFriendsFragment.newsFriendList
                .contains(item)&& !item.isFollowed()) {
            view.setOnLongClickListener(new NewFriendsAdapter$7(
                    this, item));
        } else {
            view.setLongClickable(false);
        }

        String headUrl = item.getHeadUrl();
        loadAvatar(holder.avatar, headUrl);
    }

    /**
     * Restyles a follow button after an accept attempt and records the outcome on the item, but
     * only for type 256. On success the button shows the accepted text and the item gets followed
     * and mode 1. On failure the button gets back its clickable accept styling, and followed and
     * mode are reset to false and 0. A null button skips only the styling.
     */
    void setButtonMode(boolean isSucceed, NewsFriendItem newsFriendItem,
                       TextView followButton) {
        if (256 == newsFriendItem
                .getType()) {
            if (isSucceed) {
                if (followButton != null) {
                    followButton.setTextAppearance(
                            RenrenApplication.getContext(),
                            2131821006);
                    followButton.setBackgroundResource(2131231095);
                    followButton.setText(2131756163);
                }
                newsFriendItem.setFollowed(true);
                newsFriendItem.setMode(1);
            } else {
                if (followButton != null) {
                    followButton.setTextAppearance(
                            RenrenApplication.getContext(), 2131820999);
                    followButton.setBackgroundResource(2131231091);
                    followButton.setText(2131756161);
                    followButton.setClickable(true);
                    followButton.setEnabled(true);
                }
                newsFriendItem.setFollowed(false);
                newsFriendItem.setMode(0);

            }
        }
        // The redraw runs for every type, so the next bind reads the updated followed flag.
        notifyDataSetChanged();
    }

    /**
     * Clears a handled news entry by type. Types 581 and 1089 ask the server to drop the entry and
     * then delete the local row. Type 256 writes the item back through updateStatusById, asks the
     * server to drop the entry and broadcasts a friends-list sync. Other types are left untouched.
     */
    void processItemAction(NewsFriendItem item) {
        if (item.getType() == 581
                || item.getType() == 1089) {
            removeNewsById(item.getNewsId());
            try {
                ((NewsFriendDAO) DAOFactory.getInstance().getDAO(
                        DAOFactory$DAOTYPE.NEWS_FRIEND)).deleteNewsFriendByNewsId(
                        mContext, item.getNewsId());
            } catch (NotFoundDAOException e) {
                // If the DAO is missing, the error is only printed; the server removal has already
                // been sent.
                e.printStackTrace();
            }
        } else {
            if (item.getType() == 256) {
                try {
                    ((NewsFriendDAO) DAOFactory.getInstance().getDAO(
                            DAOFactory$DAOTYPE.NEWS_FRIEND)).updateStatusById(
                            mContext, item);
                } catch (NotFoundDAOException e) {
                    e.printStackTrace();
                }

                removeNewsById(item.getNewsId());
                // Only type 256 sends the incSyncFriendsList broadcast.
                Intent intent = new Intent("com.meltavex.mini.android.action.incSyncFriendsList");
                mContext.sendBroadcast(intent);
            }
        }
    }

    /**
     * Opens the profile of the item's user with its name and head URL. Unboxing getUserId throws
     * when the item has no user id.
     */
    void openUserProfile(NewsFriendItem newsFriendItem) {
        UserFragment2.startProfileWithHeadUrl(mContext,
                newsFriendItem.getUserId().longValue(),
                newsFriendItem.getUserName(),
                newsFriendItem.getHeadUrl());
    }

    private void bindRecommendView(final NewsFriendItem item, View view, final NewFriendsAdapter$ViewHolder holder) {
        int i = mContext.getResources().getDimensionPixelSize(2131165477);
        int i2 = DisplayUtil.dipToPx(70.0f);
        int i3 = mContext.getResources().getDimensionPixelSize(2131165476);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                i, i3);
        if (item.getType() == 1089) {
            layoutParams.width = i2;
        } else {
            layoutParams.width = i;
        }
        holder.actionButton.setLayoutParams(layoutParams);

        holder.nameText.setText(item.getUserName());
        String content = item.getContent();
        if (!TextUtils.isEmpty(content)) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(content);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        String desc = item.getDesc();
        if (!TextUtils.isEmpty(desc)) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(desc);
        } else {
            holder.contentText.setVisibility(View.GONE);
        }

        holder.mutualFriendsText.setVisibility(View.GONE);

        holder.checkBox.setVisibility(View.GONE);
        bindRelationButton(holder.actionButton, item);

        view.setOnClickListener(new NewFriendsAdapter$8(this,
                item));
        holder.avatar.setOnClickListener(new NewFriendsAdapter$9(
                this, item));

        String headUrl = item.getHeadUrl();
        loadAvatar(holder.avatar, headUrl);
    }

    /**
     * Loads the head image with the same drawable used as placeholder and as failure image. A null
     * or empty URL leaves the avatar empty, as clear() left it.
     */
    private static void loadAvatar(
            AutoAttachRecyclingImageView avatar, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        LoadOptions options = new LoadOptions();
        options.stubImage = 2131231207;
        options.imageOnFail = 2131231207;
        avatar.loadImage(url, options, null);
    }

    /**
     * Counts one request as handled. For types 581, 256 and 1089 it lowers newFriendCount, removes
     * the item from the fragment's static list and posts $13 to rewrite the header text. The item
     * stays in items, so the row remains until updateData. When the count is already zero, nothing
     * changes, not even the fragment list.
     */
    void removeItem(NewsFriendItem item) {
        if (item != null) {
            if (item.getType() == 581
                    ||
                    item.getType() == 256
                    ||
                    item.getType() == 1089) {
                if (newFriendCount > 0) {
                    newFriendCount--;
                    NewFriendsFragment.newsFriendList.remove(item);
                    NewFriendsFragment.newsFriendList.remove(item);
                    mHandler.post(new NewFriendsAdapter$13(this));
                }
            }
        }
    }

    /**
     * Binds a row that uses the normal layout, branching on the item's view type. Type 0 rows show
     * request text and either an action button or a check box; type 1 rows get a relation button
     * from bindRelationButton. The holder is cleared first, so a recycled row drops its old
     * avatar.
     */
    private void bindListItem(final View view, int position) {
        NewFriendsAdapter$ViewHolder holder =
                (NewFriendsAdapter$ViewHolder)view.getTag();
        holder.clear();

        final NewsFriendItem item = getItemAt(position);
        if (item != null) {
            // An item without a user name is bound no further than the cleared avatar.
            if (TextUtils.isEmpty(item.getUserName())) {
                return;
            }

            // The divider is hidden on the last row and on rows followed by a tag row
            if (position != getCount() - 1
                    &&
                    (position >= getCount() - 1
                            ||
                            getItemViewType(position
                                    + 1) != 1)) {
                // Example with 5 rows: position 4 is the last row and takes the else branch.
                // Position 2 shows the divider unless row 3 has item view type 2, which maps to
                // VIEW_TYPE_TAG.
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.GONE);
            }

            holder.hiddenIcon.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            // When item.position is 6, a fixed icon is shown and the VIP check is skipped. For any
            // other position, getVipInfo() must not be null.
            if (item.position == 6) {
                holder.statusIcon
                        .setImageResource(2131231279);
            } else if (item.getVipInfo().equals("1")) {
                holder.statusIcon
                        .setImageResource(2131231263);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
            }

            if (item.getViewType() == 0) {
                holder.nameText.setText(item.getUserName());
                holder.contentText.setVisibility(View.VISIBLE);
                holder.mutualFriendsText.setVisibility(View.VISIBLE);
                String string = item.getContent();
                // Content that starts with 我是 or contains 申请加你为好友 is shown as 想关注你; other content
                // is shown as it is. Type 581 rows also get the fixed contact line instead of a
                // mutual-friend count.
                if (item.getType() == 581) {
                    if (!TextUtils.isEmpty(string)) {
                        if (string.startsWith("我是")
                                || string.contains("申请加你为好友")) {
                            holder.contentText.setText("想关注你");
                        } else {
                            holder.contentText.setText(string);
                        }
                    }
                    holder.mutualFriendsText.setText("你有TA的联系方式");
                } else {
                    // With no content, type 1089 and type 256 rows each get their own fixed text.
                    if (!TextUtils.isEmpty(string)) {
                        if (string.startsWith("我是")
                                || string.contains("申请加你为好友")) {
                            holder.contentText.setText("想关注你");
                        } else {
                            holder.contentText.setText(string);
                        }
                    } else if (item.getType() == 1089) {
                        holder.contentText.setText("关注了你");
                    } else if (item.getType() == 256) {
                        holder.contentText.setText("想关注你");
                    }

                    // The source id is shown as the mutual-friend count; for example, 3 gives
                    // 3个共同好友. Zero or less blanks the line.
                    if (item.getSourceId() > 0) {
                        holder.mutualFriendsText.setText(
                                item.getSourceId() + "个共同好友");
                        holder.mutualFriendsText.setVisibility(View.VISIBLE);
                    } else {
                        holder.mutualFriendsText.setText("");
                    }
                }
                // The button size is reset on every bind because both view types share this
                // layout, and a view type 1 row of type 1089 narrows the button to 70dp.
                int buttonWidth = mContext.getResources().getDimensionPixelSize(2131165477);
                int buttonHeight = mContext.getResources().getDimensionPixelSize(2131165476);
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                        buttonWidth, buttonHeight);
                buttonParams.width = buttonWidth;
                holder.actionButton.setLayoutParams(buttonParams);

                // Select mode replaces the action button with the check box, which mirrors the
                // item's selected flag.
                if (selectMode) {
                    holder.actionButton.setVisibility(View.GONE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                    if (item.isSelected()) {
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                } else {
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.checkBox.setVisibility(View.GONE);

                    // Types 581 and 1089 get relation-driven buttons. Other types, such as 256,
                    // use the accept flow: a followed item shows the accepted state, and any other
                    // item gets an accept button wired to $4.
                    if (item.getType() == 581 || item.getType() == 1089) {
                        bindRelationButton(holder.actionButton, item);
                    } else if (item.isFollowed()) {
                        holder.actionButton.setTextAppearance(
                                RenrenApplication.getContext(), 2131821105);
                        holder.actionButton.setText(2131756163);
                        try {
                            ((NewsFriendDAO) DAOFactory.getInstance().getDAO(
                                    DAOFactory$DAOTYPE.NEWS_FRIEND)).deleteNewsFriendByNewsId(
                                    mContext, item.getNewsId());
                        } catch (NotFoundDAOException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent();
                        intent.setAction("com.meltavex.mini.android.action.notifyFriendRequestList");
                        intent.putExtra("type", 0);
                        intent.putExtra("user_id",
                                item.getUserId());
                        RenrenApplication.getContext().sendBroadcast(intent);
                        removeNewsById(item
                                .getNewsId());
                        holder.actionButton
                                .setOnClickListener(new NewFriendsAdapter$3(
                                        NewFriendsAdapter.this));
                    } else {
                        // The accept button is re-enabled and restyled on each bind. $4 sends the
                        // request, and $12 then restyles this holder's button.
                        holder.actionButton.setEnabled(true);
                        holder.actionButton.setTextAppearance(
                                RenrenApplication.getContext(), 2131820999);
                        holder.actionButton.setBackgroundResource(2131231091);
                        holder.actionButton.setText(2131756161);
                        holder.actionButton
                                .setOnClickListener(new NewFriendsAdapter$4(
                                        NewFriendsAdapter.this, item, holder));
                    }
                }

                // The avatar toggles selection in select mode through $5, while the row click
                // always opens the profile.
                holder.avatar.setOnClickListener(new NewFriendsAdapter$5(
                        NewFriendsAdapter.this, item, holder));
                view.setOnClickListener(new NewFriendsAdapter$6(this,
                        item));

                // contains() relies on NewsFriendItem equality. removeItem takes handled items out
                // of that list, which switches off their long click at the next bind.
                if (NewFriendsFragment.newsFriendList
                        .contains(item)&& !item.isFollowed()) {
                    view.setOnLongClickListener(new NewFriendsAdapter$7(
                            NewFriendsAdapter.this, item));
                } else {
                    view.setLongClickable(false);
                }

                String headUrl = item.getHeadUrl();
                loadAvatar(holder.avatar, headUrl);
            } else if (item.getViewType() == 1) {
                // A type 1089 row gets a 70dp-wide button; other rows get the standard width. Both
                // use the standard height.
                int i = mContext.getResources().getDimensionPixelSize(2131165477);
                int i2 = DisplayUtil.dipToPx(70.0f);
                int i3 = mContext.getResources().getDimensionPixelSize(2131165476);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        i, i3);
                if (item.getType() == 1089) {
                    layoutParams.width = i2;
                } else {
                    layoutParams.width = i;
                }
                holder.actionButton.setLayoutParams(layoutParams);

                holder.nameText.setText(item.getUserName());
                String content = item.getContent();
                if (!TextUtils.isEmpty(content)) {
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.contentText.setText(content);
                } else {
                    holder.contentText.setVisibility(View.GONE);
                }

                String desc = item.getDesc();
                if (!TextUtils.isEmpty(desc)) {
                    holder.contentText.setVisibility(View.VISIBLE);
                    holder.contentText.setText(desc);
                } else {
                    holder.contentText.setVisibility(View.GONE);
                }

                // These rows hide the mutual-friends line and the check box, and select mode does
                // not change them.
                holder.mutualFriendsText.setVisibility(View.GONE);

                holder.checkBox.setVisibility(View.GONE);
                // bindRelationButton styles the button and chooses the follow or accept listener
                // from relationStatus.
                bindRelationButton(holder.actionButton, item);

                view.setOnClickListener(new NewFriendsAdapter$8(this,
                        item));
                holder.avatar.setOnClickListener(new NewFriendsAdapter$9(
                        this, item));

                String headUrl = item.getHeadUrl();
                loadAvatar(holder.avatar, headUrl);
            }
        }
    }

    /**
     * Indexes items directly, so an out-of-range position throws instead of returning null.
     * Callers' null checks only cover null entries.
     */
    private NewsFriendItem getItemAt(int position) {
        return items.get(position);
    }

    private boolean isLastInGroup(int position) {
        NewsFriendItem curItem = getItemAt(position);
        NewsFriendItem nextItem = position + 1 < getCount() ? getItemAt(position + 1) : null;

        if (curItem == null || nextItem == null) {
            return false;
        }

        String curTitle = curItem.getTitle();
        String nextTitle = nextItem.getTitle();
        if (curTitle == null || nextTitle == null) {
            return false;
        }

        return !curTitle.equals(nextTitle);
    }

    private static void bindTagView(View view) {
        ((NewFriendsAdapter$TagViewHolder) view.getTag()).titleText
                .setText(2131755600);
    }

    private void bindFriendApplyView(View view) {
        NewFriendsAdapter$FriendApplyViewHolder viewHolder = (NewFriendsAdapter$FriendApplyViewHolder) view
                .getTag();

        viewHolder.titleText.setText(2131757349);
        if (newFriendCount > 0) {
            viewHolder.summaryText.setText(String.valueOf(newFriendCount) + RenrenApplication.getContext().getResources().getString(2131757357));
            viewHolder.summaryText.setTypeface(Typeface.DEFAULT_BOLD);
            viewHolder.inviteButton
                    .setOnClickListener(new NewFriendsAdapter$2(this));
            return;
        }
        viewHolder.summaryText.setText(
                "没有新的朋友，看看你可能认识的人吧~");
        viewHolder.summaryText.setTextSize(2,
                13.0F);
        viewHolder.summaryText.setTextColor(
                mContext.getResources().getColor(2131099895));
        viewHolder.inviteButton.setVisibility(View.GONE);
    }

    public final ArrayList<NewsFriendItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Clears every item's flag and the selected list together so the two stay in step, then
     * redraws the check boxes.
     */
    public final void deselectAll() {
        for (NewsFriendItem newsFriendItem : items) {
            newsFriendItem.setSelected(false);
        }
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public final void selectAll() {
        for (NewsFriendItem newsFriendItem : items) {
            newsFriendItem.setSelected(true);
        }
        // Clearing before addAll keeps each item in selectedItems exactly once.
        selectedItems.clear();
        selectedItems.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Sends the same accept request as $4, but without the network check or the statistics log.
     * followButton may be null, in which case the callbacks of $12 skip the button styling.
     */
    public final void addFriend(long userId, TextView followButton, NewsFriendItem newsFriendItem) {
        NewFriendsAdapter$12 response = new NewFriendsAdapter$12(this,
                newsFriendItem, followButton);
        String[] strArr = new String[1];
        strArr[0] = "3G_ANDROID_MSG";
        ServiceProvider.acceptFriend(userId, response, false);
    }

    public final void setIgnoreAllListener(
            NewFriendsAdapter$OnIgnoreAllRequestListener listener) {
        ignoreAllListener = listener;
    }

    public final void setItemSelectedListener(
            NewFriendsAdapter$OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    /**
     * Replaces the contents of the same list object that $1 and the binders read. It sets the
     * header count separately from the list size.
     */
    public final void updateData(List<NewsFriendItem> newFriends, int count) {
        newFriendCount = count;
        items.clear();
        items.addAll(newFriends);
        notifyDataSetChanged();
    }

    /**
     * Redraws so that rows switch between action button and check box; current selections are
     * kept.
     */
    public final void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        NewsFriendItem item = getItemAt(position);
        if (item.getViewType() == 2) {
            return VIEW_TYPE_TAG;
        } else if (item.getViewType() == 3) {
            return VIEW_TYPE_FRIEND_APPLY;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        NewFriendsAdapter$ViewHolder viewHolder = null;
        NewFriendsAdapter$TagViewHolder tagViewHolder = null;
        NewFriendsAdapter$FriendApplyViewHolder friendApplyViewHolder = null;
        View view;
        if (convertView == null) {
            switch (type) {
                case VIEW_TYPE_NORMAL:
                    viewHolder = new NewFriendsAdapter$ViewHolder(this, (byte) 0);
                    // Inflating with a null parent means the root layout params from the XML are
                    // not applied.
                    view = (LinearLayout) mInflater.inflate(2131428484, null);
                    viewHolder.avatar = (RoundedImageView) view.findViewById(2131300008);
                    viewHolder.nameText = (TextView) view
                            .findViewById(2131300009);
                    viewHolder.contentText = (TextView) view
                            .findViewById(2131300007);
                    viewHolder.mutualFriendsText = (TextView) view
                            .findViewById(2131300010);
                    viewHolder.actionButton = (TextView) view
                            .findViewById(2131302776);
                    viewHolder.hiddenIcon = (ImageView) view
                            .findViewById(2131300024);
                    viewHolder.checkBox = (CheckBox) view
                            .findViewById(2131300006);
                    view.setTag(viewHolder);
                    viewHolder.dividerView = (ImageView) view
                            .findViewById(2131300025);
                    viewHolder.statusIcon = (ImageView) view
                            .findViewById(2131301950);
                    break;
                case VIEW_TYPE_TAG:
                    tagViewHolder = new NewFriendsAdapter$TagViewHolder(this,
                            (byte) 0);
                    view = mInflater.inflate(2131428610, null);
                    tagViewHolder.titleText = (TextView) view
                            .findViewById(2131298164);
                    view.setTag(tagViewHolder);
                    break;
                case VIEW_TYPE_FRIEND_APPLY:
                    friendApplyViewHolder = new NewFriendsAdapter$FriendApplyViewHolder(
                            this, (byte) 0);
                    view = mInflater.inflate(2131428608, null);
                    friendApplyViewHolder.titleText = (TextView) view
                            .findViewById(2131298164);
                    friendApplyViewHolder.summaryText = (TextView) view
                            .findViewById(2131298169);
                    // Each inflation of the apply header points countTextView at the new summary,
                    // so $13 updates the newest one.
                    countTextView = friendApplyViewHolder.summaryText;
                    // Captured here, before any bind changes them; the positive-count branch below
                    // restores them.
                    summaryTextSize = friendApplyViewHolder.summaryText.getTextSize();
                    summaryTextColors = friendApplyViewHolder.summaryText.getTextColors();
                    friendApplyViewHolder.inviteButton = (SelectorTextView) view
                            .findViewById(2131298783);
                    view.setTag(friendApplyViewHolder);
                    break;
                default:
                    view = convertView;
                    break;
                }
        } else {
            view = convertView;
        }

        switch (type) {
            case VIEW_TYPE_NORMAL:
                bindListItem(view, position);
                break;

            case VIEW_TYPE_TAG:
                tagViewHolder = (NewFriendsAdapter$TagViewHolder) view
                        .getTag();
                tagViewHolder.titleText
                        .setText(2131755600);
                break;

            // Follows the same rules as bindFriendApplyView, but a positive count also restores the
            // inflated summary size, color and the button visibility.
            case VIEW_TYPE_FRIEND_APPLY:
                friendApplyViewHolder = (NewFriendsAdapter$FriendApplyViewHolder) view
                        .getTag();
                friendApplyViewHolder.titleText
                        .setText(2131757349);
                if (newFriendCount > 0) {
                    friendApplyViewHolder.summaryText.setText(
                            String.valueOf(newFriendCount)
                                    + RenrenApplication.getContext().getResources().getString(2131757357));
                    friendApplyViewHolder.summaryText.setTypeface(Typeface.DEFAULT_BOLD);
                    // COMPLEX_UNIT_PX is used because getTextSize returned a size in pixels.
                    friendApplyViewHolder.summaryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, summaryTextSize);
                    friendApplyViewHolder.summaryText.setTextColor(summaryTextColors);
                    friendApplyViewHolder.inviteButton.setVisibility(View.VISIBLE);

                    friendApplyViewHolder.inviteButton
                            .setOnClickListener(new NewFriendsAdapter$2(this));
                } else {
                    friendApplyViewHolder.summaryText
                            .setText("没有新的朋友，看看你可能认识的人吧~");
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the empty state uses 13sp text.
                    friendApplyViewHolder.summaryText
                            .setTextSize(2,
                                    13.0F);
                    friendApplyViewHolder.summaryText.setTextColor(
                            mContext.getResources().getColor(2131099895));
                    friendApplyViewHolder.inviteButton
                            .setVisibility(View.GONE);
                }

                break;
        }

        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public final int getPinnedHeaderType(int position) {
        if (getCount() == 0) {
            return 0;
        }

        if (position < 0) {
            return 0;
        }

        boolean isLastInGroup;
        NewsFriendItem curItem = getItemAt(position);
        // Only negative positions are guarded; a position past the end throws in getItemAt.
        NewsFriendItem nextItem = position + 1 < getCount() ? getItemAt(position + 1) : null;

        if (curItem == null || nextItem == null) {
            isLastInGroup = false;
        } else {
            String curTitle = curItem.getTitle();
            String nextTitle = nextItem.getTitle();

            isLastInGroup = curTitle != null && nextTitle != null && !curTitle.equals(nextTitle);
        }

        if (isLastInGroup) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public final void configurePinnedHeader(View header, int position) {
        if (this.getCount() == 0) {
            return;
        }
        if (header == null) {
            return;
        }

        NewsFriendItem newsFriendItem = getItemAt(position);
        String curTitle = newsFriendItem.getTitle();

        TextView header_view = (TextView) header
                .findViewById(2131300028);

        if (position == 0) {
            switch (newsFriendItem.getViewType()) {
                case 0:
                    header_view
                            .setText("新的朋友");
                    return;
                case 2:
                    header_view
                            .setText("可能认识的人");
                    return;
            }
        }
        if (!TextUtils.isEmpty(curTitle)) {
            header_view.setText(curTitle);
        }
        return;
    }
}
