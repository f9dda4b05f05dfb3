/*
 * Backs a list of recommended users by turning each RecommendFriend into one of four row types,
 * chosen by its sex field, and wiring taps to open the profile, the album pager, a live room or a
 * watch request. setFriends copies the data into the adapter's own list. getView then inflates or
 * recycles a row, caches its views in a RecommendFriendsHolder, and binds text, icons, the photo
 * strip and listeners for the current item. The mFrom code given to the constructor picks the
 * relation-sync key the adapter listens on, the tag sent with watch requests and the op-log
 * category used when a profile opens. In the getView path, relation changes are written onto the
 * item and the list is refreshed on the UI thread, whether they are pushed by RelationSynchManager
 * or returned from a watch request.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.DesktopActivityManager;
import com.meltavex.mini.android.desktop.PushTempActivity;
import com.meltavex.mini.android.discover.adapter.PhotoListAdapter;
import com.meltavex.mini.android.friends.at.view.AbsHListView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.profile.ProfileNewAlbumPagerFragment;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.relation.IRelationCallback;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationSynchManager;
import com.meltavex.mini.android.relation.RelationSynchManager$IRelationChangedListener;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonObject;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows are rebuilt from the item state on each getView. Relation pushes and watch results only
 * mutate items and then request a refresh.
 */
public class RecommendFriendsAdapter extends BaseAdapter {

    /**
     * These are named source codes. The switches in this class test the same values as the
     * literals 1 to 4 against mFrom.
     */
    private static int FROM_DISCOVER_RELATION = 1;
    private static int FROM_SCHOOLMATE = 2;
    private static int FROM_MAY_KNOW = 3;
    private static int FROM_HOT_STAR = 4;

    /**
     * Adapter-owned backing list. setFriends clears and refills it rather than keeping the
     * caller's list, so later edits to the caller's list do not reach the adapter. The field is
     * never reassigned.
     */
    List<RecommendFriend> friends = new ArrayList<RecommendFriend>();

    private LayoutInflater mInflater = null;
    Context context = null;
    /**
     * Side length in pixels for photo tiles: a quarter of the portrait screen width, computed once
     * at construction.
     */
    private int quarterScreenWidth = 0;
    /**
     * Source code given by the caller. It selects the relation-sync key, the watch-request tag and
     * the op-log category.
     */
    int mFrom;

    FragmentActivity activity;
    private String title;

    private LoadOptions avatarOptions;
    private LoadOptions pageImageOptions;

    /**
     * Localized label compared against friend.intro in bindWatchIcon to choose the icon drawn
     * beside the name.
     */
    private String mutualWatchLabel;

    private String singleWatchLabel;

    private Drawable mutualWatchIcon;
    private Drawable singleWatchIcon;

    /**
     * Time of the last watch tap, shared by every row. The 600 ms debounce in isClickAllowed
     * therefore applies across the whole list, not per button.
     */
    long lastClickTime = 0;

    /**
     * Instance registered with RelationSynchManager under a key chosen by mFrom.
     */
    private RelationSynchManager$IRelationChangedListener relationListener;

    public RecommendFriendsAdapter(Context context, int mFrom) {
        this.context = context;
        // The cast requires the context to be a FragmentActivity; any other Context throws
        // ClassCastException here.
        this.activity = (FragmentActivity) context;
        mInflater = LayoutInflater.from(context);
        this.mFrom = mFrom;
        // Reads Variables.screenWidthForPortrait as it is at construction, so later changes to it
        // do not resize tiles.
        quarterScreenWidth = computeQuarterScreenWidth();

        this.avatarOptions = new LoadOptions();
        // Avatar loads show the default head image while loading and again when loading fails.
        this.avatarOptions.stubImage = R.drawable.common_default_head;
        this.avatarOptions.imageOnFail = R.drawable.common_default_head;

        // Same stub and failure setup, using the default page image.
        this.pageImageOptions = new LoadOptions();
        this.pageImageOptions.stubImage = R.drawable.common_default_page;
        this.pageImageOptions.imageOnFail = R.drawable.common_default_page;

        this.activity.getResources().getString(R.string.accept);
        this.mutualWatchLabel = activity.getResources().getString(
                R.string.mutual_watched);
        this.singleWatchLabel = activity.getResources().getString(
                R.string.single_watched);

        this.mutualWatchIcon = activity.getResources().getDrawable(
                R.drawable.profile_icon_both_followed_new);
        this.singleWatchIcon = activity.getResources().getDrawable(
                R.drawable.profile_icon_your_follow_new);

        // A matching item is updated only when its status equals the reported old status and
        // differs from the new one. The break stops at the first such item, and the refresh is
        // posted through runOnUiThread so notifyDataSetChanged runs on the UI thread. Example: an
        // item with uid 42 at NO_WATCH is updated by (42, NO_WATCH, SINGLE_WATCH) but ignores (42,
        // APPLY_WATCH, SINGLE_WATCH).
        relationListener = new RelationSynchManager$IRelationChangedListener() {
            @Override
            public void onRelationChanged(long uid, RelationStatus status,
                    RelationStatus newStatus) {
                if (friends != null && friends.size() > 0) {
                    for (RecommendFriend friend : friends) {
                        if (friend.uid == uid) {
                            if (friend.relationStatus == status) {
                                if (friend.relationStatus != newStatus) {
                                    friend.relationStatus = newStatus;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyDataSetChanged();
                                        }

                                    });
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        };
        // Only mFrom 1, 2 and 3 register the listener, each under its own key. mFrom 4 or any
        // other value gets no relation pushes.
        switch (mFrom) {
        case 1:
            // IRelationChangedListener
            RelationSynchManager.getInstance().addListener(
                    "key_discover_relation",
                    relationListener);
            break;
        case 2:
            // IRelationChangedListener
            RelationSynchManager.getInstance().addListener(
                    "key_discover_relation_schoolmate",
                    relationListener);
            break;
        case 3:
            // IRelationChangedListener
            RelationSynchManager.getInstance().addListener(
                    "key_discover_relation_may_know",
                    relationListener);
            break;

        default:
            break;
        }

        // countFormat is a field initializer, which Java runs before this constructor body, so it
        // already exists here. FLOOR truncates instead of rounding: 19.99 formats as 19.9, not
        // 20.0.
        countFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    /**
     * 计算屏幕宽度的四分之一
     */
    private static int computeQuarterScreenWidth() {
        // Rounded to the nearest pixel: a width of 1080 gives 270, and 1082 gives 270.5, which
        // rounds to 271.
        return Math.round(((float) Variables.screenWidthForPortrait) / 4.0f);
    }

    /**
     * The argument must be non-null, since ArrayList.addAll throws NullPointerException on null.
     * An empty list clears the adapter.
     */
    public final void setFriends(List<RecommendFriend> friends) {
        this.friends.clear();
        this.friends.addAll(friends);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not follow an item across setFriends calls.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed every value getItemViewType returns, so an item's sex has to be 0 to 3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's sex field doubles as the row type. Types 0 and 1 use the photo-strip layout,
        // with type 0 hiding its action layout; type 2 uses the reason layout and type 3 the
        // compact news layout.
        return friends.get(position).sex;
    }

    /**
     * A rejected tap still updates lastClickTime, so continuous tapping keeps extending the block.
     * Example after a long pause, with taps at 0, 400, 900 and 1600 ms: 0 passes; 400 is rejected
     * (delta 400) and resets the time; 900 is rejected (delta 500); 1600 passes (delta 700).
     */
    private boolean isClickAllowed() {
        long time = System.currentTimeMillis();
        long deltaTime = time - lastClickTime;
        if (deltaTime < 600) {
            lastClickTime = time;
            return false;
        }
        lastClickTime = time;
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Binding runs in three phases: inflate or recycle the row and cache its views, wire
        // listeners for this item, then fill content by row type.
        final RecommendFriend friend = (RecommendFriend) getItem(position);
        int type = getItemViewType(position);
        final RecommendFriendsAdapter.RecommendFriendsHolder holder;

        // A new row inflates the layout for its type and stores a holder as the view tag. A
        // recycled row comes from the same type, because getItemViewType drives recycling, so its
        // cached holder matches the layout.
        if (convertView == null) {
            holder = new RecommendFriendsAdapter.RecommendFriendsHolder();
            switch (type) {
            case 0:
            case 1:
                convertView = mInflater.inflate(R.layout.discover_recommend_friend, null);
                holder.itemView = convertView;
                holder.avatar = (RoundedImageView) convertView.findViewById(R.id.header);
                holder.nameView = (TextView) convertView.findViewById(R.id.name);
                holder.subtitleView = (TextView) convertView.findViewById(R.id.address);
                holder.descView = (TextView) convertView.findViewById(R.id.recommend_reason);
                holder.starIcon = (ImageView) convertView.findViewById(R.id.v_star_icon);
                holder.photoList = (HListView) convertView.findViewById(R.id.photo_container);

                // Each photo-strip row owns one PhotoListAdapter, created with no data. Later
                // binds swap its friend and photos instead of creating a new adapter.
                PhotoListAdapter adapter =new PhotoListAdapter(RenrenApplication.getContext(), null,mFrom);
                holder.photoList.setAdapter(adapter);
                holder.watchButton = (TextView) convertView.findViewById(R.id.addfriend);
                holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.v_action_layout);
                holder.divider = convertView.findViewById(R.id.divider);
                // The divider is hidden once at inflation and never shown again by this adapter.
                holder.divider.setVisibility(View.GONE);
                holder.liveBadge = (TextView) convertView.findViewById(R.id.live_status);
                holder.countView = (TextView) convertView.findViewById(R.id.user_nums);
                // 守护者
                holder.guardianAvatar = (RoundedImageView) convertView.findViewById(R.id.v_shouhu);
                convertView.setTag(holder);
                break;
            case 2:
                // The reason layout has no photo list, action layout, divider, live badge, count
                // or guardian views, so those holder fields stay null for type 2.
                convertView = mInflater.inflate(R.layout.item_recommend_friend, null);
                holder.itemView = convertView;
                holder.avatar = (RoundedImageView) convertView.findViewById(2131301484);
                holder.nameView = (TextView) convertView.findViewById(2131301489);
                holder.subtitleView = (TextView) convertView.findViewById(2131301490);
                holder.watchButton = (TextView) convertView.findViewById(2131301488);
                holder.descView = (TextView) convertView.findViewById(2131301491);
                holder.starIcon = (ImageView) convertView.findViewById(R.id.v_star_icon);
                convertView.setTag(holder);
                break;
            case 3:
                // The compact layout also lacks descView, so type 3 binding never sets the reason.
                convertView = mInflater.inflate(R.layout.news_friend_item, null);
                holder.itemView = convertView;
                holder.avatar = (RoundedImageView) convertView.findViewById(2131299759);
                holder.nameView = (TextView) convertView.findViewById(2131299760);
                holder.subtitleView = (TextView) convertView.findViewById(2131299761);
                holder.watchButton = (TextView) convertView.findViewById(2131299758);
                holder.starIcon = (ImageView) convertView.findViewById(R.id.v_star_icon);
                convertView.setTag(holder);
                break;
            default:
                break;
            }
        } else {
            holder = (RecommendFriendsAdapter.RecommendFriendsHolder) convertView.getTag();
        }

        // Listeners are reassigned on every bind because a recycled row may have shown a different
        // item. Each closure captures the current friend.
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile(friend);
            }
        });

        // watch button is always present
        final Activity activity = (Activity) context;
        // The button's look is set from the current status before its listener is chosen.
        RelationUtils.updateRelationButton(holder.watchButton, friend.relationStatus);
        // The watch button's click handler depends on the current relation. For NO_WATCH, a tap
        // sends a watch request. On success it stores the returned status on the item and refreshes
        // the list on the UI thread.
        switch (friend.relationStatus) {
        case SINGLE_WATCH:
            holder.watchButton.setOnClickListener(watchClickListener);
            break;
        case APPLY_WATCH:
            holder.watchButton.setOnClickListener(applyClickListener);
            break;
        case NO_WATCH:
            holder.watchButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Debounced through the shared lastClickTime, so a second tap within 600 ms
                    // sends nothing.
                    if (!isClickAllowed()) {
                        return;
                    }
                    // Tag passed as the last argument to requestWatch, chosen by mFrom. For mFrom
                    // 1 it is set only when sex is 0 or 1, and an mFrom outside 1 to 4 leaves it
                    // null.
                    String oldIQ = null;
                    switch (mFrom) {
                    case 1:
                        if (friend.sex == 0) {
                            oldIQ = "3G_ANDROID_DISCRELATION";
                        }
                        if (friend.sex == 1) {
                            oldIQ = "3G_ANDROID_DISCRELATION";
                        }
                        break;
                    case 2:
                        oldIQ = "3G_ANDROID_SAMESCHOOLMATE";
                        break;
                    case 3:
                        oldIQ = "3G_ANDROID_MAYKNOWN";
                        break;
                    case 4:
                        oldIQ = "3G_ANDROID_HOTSTAR";
                        break;
                    default:
                        break;
                    }

                    RelationUtils.requestWatch(activity, friend.uid, false, new IRelationCallback() {
                        @Override
                        public void onRelationResult(boolean success,
                                final RelationStatus relationStatus, JsonObject o) {
                            if (success) {
                                // Once this status is on the item, the refreshed bind takes the
                                // SINGLE_WATCH or APPLY_WATCH branch and installs the shared
                                // listener.
                                friend.relationStatus = relationStatus;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    }, oldIQ);
                }
            });
            break;
        default:
            break;
        }

        holder.avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile(friend);
            }
        });

        holder.nameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile(friend);
            }
        });
        // Only sex 1 rows get the album listener. actionLayout exists only in the photo-strip
        // layout, and type 0 hides it during content binding.
        if (friend.sex == 1) {
            holder.actionLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsLog.PPNAVIGATE.log().setParam("4").commit();
                    ProfileNewAlbumPagerFragment.start(context, friend.uid, friend.name);
                }
            });
        }

        // 只有带相片列表的布局才有 photoList
        if (holder.photoList != null) {
            // Saves the strip's scroll position on the item whenever the scroll state changes. The
            // first visible index goes into fansCount and the first child's window x coordinate
            // into friendCount; setSelectionFromLeft reads both back on the next type 1 bind.
            holder.photoList.setOnScrollListener(new AbsHListView.OnScrollListener() {
                @Override
                public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount,
                        int totalItemCount) {

                }

                @Override
                public void onScrollStateChanged(AbsHListView view, int scrollState) {
                    View firstView = view.getChildAt(0);
                    // An empty strip has no child to measure, so nothing is saved.
                    if (null == firstView) {
                        return;
                    }
                    int fansCount = view.getFirstVisiblePosition();
                    int[] location = new int[] { 0, 0 };
                    firstView.getLocationInWindow(location);
                    int friendCount = location[0];
                    friend.friendCount = friendCount;
                    friend.fansCount = fansCount;
                }
            });
        }

        RoundedImageView avatarImage = holder.avatar;
        String url = friend.headUrl;
        // A null or empty URL skips the load call.
        if (!TextUtils.isEmpty(url)) {
            avatarImage.loadImage(url, avatarOptions, null);
        }
        holder.nameView.setText(friend.name);
        StarUtil.applyStatusIcon(holder.starIcon, friend.status, friend.birthday);

        // Content is filled per row type. Type 2 sets the reason and then falls through into type
        // 3, so both run bindSubtitle and bindWatchIcon.
        switch (type) {
        case 0:
            holder.actionLayout.setVisibility(View.GONE);
            holder.descView.setText(friend.reason);
            bindWatchIcon(holder, friend);
            bindSubtitle(holder, friend);
            break;
        case 1:
            holder.descView.setText(friend.reason);
            // liveBadge is set only in holders from the photo-strip layout.
            if (holder.liveBadge != null) {
                if (friend.online) {
                    holder.liveBadge.setVisibility(View.VISIBLE);
                    holder.liveBadge.setText("直播中");
                    holder.liveBadge.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every value is passed as a String in the Bundle, with the ids
                            // converted by string concatenation, and the screen is opened through
                            // DesktopActivityManager with the application context.
                            Bundle bundle = new Bundle();
                            bundle.putString("liveRoomId", friend.roomId + "");
                            bundle.putString("playerId", friend.uid + "");
                            bundle.putString("playerName", friend.name + "");
                            bundle.putString("headUrl", friend.headUrl + "");
                            DesktopActivityManager.getInstance().openSecondActivity(
                                    RenrenApplication.getContext(), PushTempActivity.class, bundle,null);
                        }
                    });
                } else {
                    holder.liveBadge.setVisibility(View.GONE);
                }
            }
            if (holder.countView != null) {
                // Positive values up to 10000 are shown as they are. Larger ones are divided by
                // 10000, formatted with one floored decimal and given the 万 suffix. Example:
                // 123456 gives 12.3456, shown as 12.3万; exactly 10000 shows as 10000; zero or a
                // negative value hides the view.
                if (friend.lastUpdateTime > 0) {
                    String countStringNum = String.valueOf(friend.lastUpdateTime);
                    if (friend.lastUpdateTime > 10000) {
                        countStringNum = countFormat.format((double) friend.lastUpdateTime / 10000) + "万";
                    }
                    holder.countView.setVisibility(View.VISIBLE);
                    holder.countView.setText(countStringNum);
                } else {
                    holder.countView.setVisibility(View.GONE);
                }
            }
            if (holder.guardianAvatar != null) {
                // A non-empty school field serves as the guardian avatar URL. The reason text set
                // above is then replaced by the guardian label plus city, so this step must stay
                // after descView.setText(friend.reason).
                if (!TextUtils.isEmpty(friend.school)) {
                    holder.guardianAvatar.setVisibility(View.VISIBLE);
                    holder.guardianAvatar.loadImage(friend.school);
                    holder.descView.setText("守护者:" + friend.city);
                } else {
                    holder.guardianAvatar.setVisibility(View.GONE);
                }
            }
            StarUtil.applyStatusIcon(holder.starIcon, friend.status, friend.birthday);
            bindSubtitle(holder, friend);
            bindWatchIcon(holder, friend);
            LinearLayout.LayoutParams photoListLayoutParam = new LinearLayout.LayoutParams(
                    quarterScreenWidth, quarterScreenWidth);
            // Reuses the row's own adapter from inflation. The cast and the photoList access rely
            // on the photo-strip layout, which type 1 always has.
            PhotoListAdapter adapter = (PhotoListAdapter) holder.photoList.getAdapter();
            adapter.friend = friend;
            adapter.photos = adapter.friend.photos;
            adapter.notifyDataSetChanged();
            // Restores the scroll position saved on this item by the scroll listener. Zero values,
            // an item never scrolled, start the strip at its first photo.
            holder.photoList.setSelectionFromLeft(friend.fansCount, friend.friendCount);
            holder.photoList.requestLayout();
            break;
        case 2:
            holder.descView.setText(friend.reason);
        case 3:
            bindSubtitle(holder, friend);
            bindWatchIcon(holder, friend);
            break;
        default:
            break;
        }
        return convertView;
    }

    /**
     * Same listener wiring as the start of getView, with the watch button delegated to
     * bindWatchButton. It expects itemView, avatar and nameView to be set in the holder.
     */
    private void bindClickListeners(RecommendFriendsAdapter.RecommendFriendsHolder holder, final RecommendFriend friend) {
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile(friend);
            }
        });

        bindWatchButton(holder, friend);

        holder.avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile(friend);
            }
        });

        holder.nameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openProfile(friend);
            }
        });
        if (friend.sex == 1) {
            holder.actionLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsLog.PPNAVIGATE.log().setParam("4").commit();
                    ProfileNewAlbumPagerFragment.start(context, friend.uid, friend.name);
                }
            });
        }

        // 只有带相片列表的布局才有 photoList
        if (holder.photoList != null) {
            holder.photoList.setOnScrollListener(new AbsHListView.OnScrollListener() {
                @Override
                public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount,
                        int totalItemCount) {

                }

                @Override
                public void onScrollStateChanged(AbsHListView view, int scrollState) {
                    View firstView = view.getChildAt(0);
                    if (null == firstView) {
                        return;
                    }
                    int fansCount = view.getFirstVisiblePosition();
                    int[] location = new int[] { 0, 0 };
                    firstView.getLocationInWindow(location);
                    friend.friendCount = location[0];
                    friend.fansCount = fansCount;
                }
            });
        }
    }

    /**
     * Null or empty URLs return early without touching the view.
     */
    private void loadAvatar(RoundedImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        view.loadImage(url, avatarOptions, null);
    }

    /**
     * Same status-to-listener mapping as getView. A successful watch request here, however,
     * rebinds this holder's button directly instead of refreshing the whole list.
     */
    private void bindWatchButton(final RecommendFriendsAdapter.RecommendFriendsHolder holder, final RecommendFriend friend) {
        final Activity activity = (Activity) context;
        RelationUtils.updateRelationButton(holder.watchButton, friend.relationStatus);
        switch (friend.relationStatus) {
        case SINGLE_WATCH:
            holder.watchButton.setOnClickListener(watchClickListener);
            return;
        case APPLY_WATCH:
            holder.watchButton.setOnClickListener(applyClickListener);
            return;
        case NO_WATCH:
            holder.watchButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isClickAllowed()) {
                        return;
                    }
                    String oldIQ = null;
                    switch (mFrom) {
                    case 1:
                        if (friend.sex == 0) {
                            oldIQ = "3G_ANDROID_DISCRELATION";
                        }
                        if (friend.sex == 1) {
                            oldIQ = "3G_ANDROID_DISCRELATION";
                        }
                        break;
                    case 2:
                        oldIQ = "3G_ANDROID_SAMESCHOOLMATE";
                        break;
                    case 3:
                        oldIQ = "3G_ANDROID_MAYKNOWN";
                        break;
                    case 4:
                        oldIQ = "3G_ANDROID_HOTSTAR";
                        break;
                    default:
                        break;
                    }

                    // The callback writes the returned status onto the item first, so a later full
                    // bind agrees with the button updated below.
                    RelationUtils.requestWatch(activity, friend.uid, false, new IRelationCallback() {
                        @Override
                        public void onRelationResult(boolean success,
                                final RelationStatus relationStatus, JsonObject o) {
                            if (success) {
                                friend.relationStatus = relationStatus;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only this button is rebound. SINGLE_WATCH and
                                        // APPLY_WATCH switch to the shared listeners; any other
                                        // status keeps the NO_WATCH listener set earlier.
                                        RelationUtils.updateRelationButton(holder.watchButton, friend.relationStatus);
                                        switch (friend.relationStatus) {
                                        case SINGLE_WATCH:
                                            holder.watchButton.setOnClickListener(watchClickListener);
                                            break;
                                        case APPLY_WATCH:
                                            holder.watchButton.setOnClickListener(applyClickListener);
                                            break;
                                        default:
                                            break;
                                        }
                                    }
                                });
                            }
                        }
                    }, oldIQ);
                }
            });
            return;
        default:
            return;
        }
    }

    /**
     * Avatar, name and star icon, which every row type shows.
     */
    private void bindBaseInfo(RecommendFriendsAdapter.RecommendFriendsHolder holder, RecommendFriend friend) {
        loadAvatar(holder.avatar, friend.headUrl);
        holder.nameView.setText(friend.name);
        StarUtil.applyStatusIcon(holder.starIcon, friend.status, friend.birthday);
    }

    /**
     * Runs the same content steps as the type 1 branch of getView. It requires a holder from the
     * photo-strip layout, since photoList is used without a null check.
     */
    private void bindPhotoItem(RecommendFriendsAdapter.RecommendFriendsHolder holder, final RecommendFriend friend) {
        holder.descView.setText(friend.reason);
        if (holder.liveBadge != null) {
            if (friend.online) {
                holder.liveBadge.setVisibility(View.VISIBLE);
                holder.liveBadge.setText("直播中");
                holder.liveBadge.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("liveRoomId", friend.roomId + "");
                        bundle.putString("playerId", friend.uid + "");
                        bundle.putString("playerName", friend.name + "");
                        bundle.putString("headUrl", friend.headUrl + "");
                        DesktopActivityManager.getInstance().openSecondActivity(
                                RenrenApplication.getContext(), PushTempActivity.class, bundle,null);
                    }
                });
            } else {
                holder.liveBadge.setVisibility(View.GONE);
            }
        }
        if (holder.countView != null) {
            if (friend.lastUpdateTime > 0) {
                String countStringNum = String.valueOf(friend.lastUpdateTime);
                if (friend.lastUpdateTime > 10000) {
                    countStringNum = countFormat.format((double) friend.lastUpdateTime / 10000) + "万";
                }
                holder.countView.setVisibility(View.VISIBLE);
                holder.countView.setText(countStringNum);
            } else {
                holder.countView.setVisibility(View.GONE);
            }
        }
        // Must run after the reason is set, because a non-empty school replaces descView's text
        // with the guardian label.
        if (holder.guardianAvatar != null) {
            if (!TextUtils.isEmpty(friend.school)) {
                holder.guardianAvatar.setVisibility(View.VISIBLE);
                holder.guardianAvatar.loadImage(friend.school);
                holder.descView.setText("守护者:" + friend.city);
            } else {
                holder.guardianAvatar.setVisibility(View.GONE);
            }
        }
        StarUtil.applyStatusIcon(holder.starIcon, friend.status, friend.birthday);
        bindSubtitle(holder, friend);
        bindWatchIcon(holder, friend);
        new LinearLayout.LayoutParams(quarterScreenWidth, quarterScreenWidth);
        PhotoListAdapter adapter = (PhotoListAdapter) holder.photoList.getAdapter();
        adapter.friend = friend;
        adapter.photos = adapter.friend.photos;
        adapter.notifyDataSetChanged();
        // Restores the strip position stored on the item by the scroll listener.
        holder.photoList.setSelectionFromLeft(friend.fansCount, friend.friendCount);
        holder.photoList.requestLayout();
    }

    /**
     * Matches the type 0 branch: hides the action layout, then sets the reason, name icon and
     * subtitle.
     */
    private void bindNormalItem(RecommendFriendsAdapter.RecommendFriendsHolder holder, RecommendFriend friend) {
        holder.actionLayout.setVisibility(View.GONE);
        holder.descView.setText(friend.reason);
        bindWatchIcon(holder, friend);
        bindSubtitle(holder, friend);
    }

    /**
     * Matches the type 2 content: reason, subtitle and name icon.
     */
    private void bindReasonItem(RecommendFriendsAdapter.RecommendFriendsHolder holder, RecommendFriend friend) {
        holder.descView.setText(friend.reason);
        bindSubtitle(holder, friend);
        bindWatchIcon(holder, friend);
    }

    /**
     * Matches the type 3 content, whose layout has no reason view.
     */
    private void bindSimpleItem(RecommendFriendsAdapter.RecommendFriendsHolder holder, RecommendFriend friend) {
        bindSubtitle(holder, friend);
        bindWatchIcon(holder, friend);
    }

    /**
     * Accepts either the localized label or the code 1 or 0 in intro. Anything else, including
     * null, clears the drawables so a recycled row loses a stale icon.
     */
    private void bindWatchIcon(RecommendFriendsAdapter.RecommendFriendsHolder holder, RecommendFriend friend) {
        // 双向关注
        if (this.mutualWatchLabel.equals(friend.intro) || "1".equals(friend.intro)) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    mutualWatchIcon, null);
            // 您关注的
        } else if (this.singleWatchLabel.equals(friend.intro) || "0".equals(friend.intro)) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    singleWatchIcon, null);
        } else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private void bindSubtitle(RecommendFriendsAdapter.RecommendFriendsHolder holder, RecommendFriend friend) {
        // Always sets text, even an empty string, so a recycled row never keeps the previous
        // item's tag.
        if(friend.tag != null && !"".equals(friend.tag)){
            holder.subtitleView.setText(friend.tag);
        }else{
            holder.subtitleView.setText("");
        }

    }

    /**
     * Writes an op-log record only for mFrom 1 and 4, then opens the user profile, passing
     * NewsfeedUtils.buildClickStat(5) as the click statistics argument.
     */
    private void openProfile(final RecommendFriend friend) {
        if (mFrom == 1) {
            OpLog.forKey("Hc").setCategory("DISRELA").submit();
        } else if (mFrom == 4) {
            OpLog.forKey("Hc").setCategory("HOTSTAR").submit();
        }

        UserFragment2.startProfile(context, friend.uid, friend.name,null,NewsfeedUtils.buildClickStat(5));
    }


    /**
     * One shared instance, installed on every SINGLE_WATCH button.
     */
    OnClickListener watchClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * One shared instance, installed on every APPLY_WATCH button.
     */
    OnClickListener applyClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Caches a row's views in its tag. The photo list, action layout, divider, live badge, count
     * and guardian fields are filled only for the photo-strip layout, and descView is not filled
     * for type 3, so code touching them checks for null or the row type.
     */
    public class RecommendFriendsHolder {

        public View itemView;
        public RoundedImageView avatar;
        public TextView nameView;
        public TextView subtitleView;
        public TextView descView;
        public ImageView starIcon;
        public HListView photoList;
        public TextView watchButton;
        public LinearLayout actionLayout;
        public View divider;
        public TextView liveBadge;
        public TextView countView;
        /**
         * 守护者头像
         */
        public RoundedImageView guardianAvatar;
    }

    /**
     * Pattern 0.0 always prints one decimal. The FLOOR mode set in the constructor truncates the
     * rest, e.g. 7.89 becomes 7.8.
     */
    private DecimalFormat countFormat = new DecimalFormat("0.0");

}
