/*
 * Backs a ListView with a list of NewsfeedEvent rows and builds each row's view from the event's
 * template. getItemViewType returns the template ordinal, so recycled views only come back to rows
 * of the same template. getView first lets NewsfeedInsertView take over a row. Otherwise it
 * handles five templates by inflating a layout and keeping a holder in the view tag, and sends
 * every other event through its own NewsfeedViewBinder before setting padding by position and
 * hosting fragment. preloadImages asks RecyclingImageLoader for the head and photo URLs of rows
 * from a given position. setData replaces the contents and notifies; removeEvent notifies only
 * when something was actually removed.
 */
package com.meltavex.mini.android.newsfeed;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.meltavex.mini.android.img.ImageController;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper.PhotoType;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedItemLayout;
import com.meltavex.mini.android.newsfeed.binder.NewsfeedViewBinder;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertView;
import com.meltavex.mini.android.newsfeed.item.NewsfeedBirthdayRemind;
import com.meltavex.mini.android.newsfeed.item.NewsfeedCheckinSpread;
import com.meltavex.mini.android.newsfeed.item.NewsfeedNewRecommendUser;
import com.meltavex.mini.android.newsfeed.item.NewsfeedRecommendFriend;
import com.meltavex.mini.android.newsfeed.item.NewsfeedRecommendLivingFriend;
import com.meltavex.mini.android.newsfeed.item.NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder;
import com.meltavex.mini.android.newsfeed.video.VideoPlayerController;
import com.meltavex.mini.android.profile.ProfileSubFragment;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.profile.oct.VisitorIncSyncUtil;
import com.meltavex.mini.android.topic.TopicCollectionFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class NewsfeedAdapter extends BaseAdapter implements NewsfeedType {

    /**
     * The adapter's own list. setData copies entries into it, so later changes to the caller's
     * list do not show until the next setData.
     */
    private List<NewsfeedEvent> events = new ArrayList<NewsfeedEvent>();
    /**
     * Used to inflate row layouts and to open profiles; clear sets it to null.
     */
    BaseActivity activity = null;
    /**
     * Indexed by row position; only positions 0 to 9 are ever recorded.
     */
    private int[] itemHeights = new int[10];

    /** The measured heights of the first 10 rows (0 for a row not laid out yet). */
    public final int[] getItemHeights() {
        // Returns the live array, so callers see heights that getView records later.
        return itemHeights;
    }
    /**
     * False until setFromNewsfeedWithoutLoginFragment sets it. It is passed to every row layout
     * and view binder.
     */
    private boolean fromNewsfeedWithoutLogin;
    private BaseFragment fragment;
    private ListView listview;

    private static final String TAG = "NewsfeedAdapter";

    /**
     * Upper bound on the photos preloaded per event.
     */
    private static final int maxPhotoCount = 9;

    public static int defaultPosition = -1;

    private static int minCacheSize = 200;
    private static int maxCacheSize = 600;

    /**
     * Number of rows that preloadImages walks from its start position.
     */
    public static int preloadCount = 5;
    private static int preloadLimit = 5;

    private static int preloadAhead = 3;
    private static int preloadBehind = 2;

    private ImageController imageController = ImageController.getInstance();

    private int defaultPosition_;

    public NewsfeedAdapter(BaseActivity activity, ListView listView, BaseFragment fragment) {
        // Delegates with -1 as the default position.
        this(activity, listView, fragment, -1);
    }

    private NewsfeedAdapter(BaseActivity activity, ListView listView, BaseFragment fragment, int defaultPosition) {
        this.fromNewsfeedWithoutLogin = false;
        this.activity = activity;
        this.fragment = fragment;
    }

    @SuppressWarnings("unused")
	private View.OnClickListener createClickListener(final NewsfeedEvent event) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero user id opens no profile.
                if (event.getItem().getUserId() != 0) {
                    ProfileFragment2016.startProfileWithName(activity, event.mItem.getUserName(), event.mItem.getUserId());
                }
            }
        };
    }

    public final void setData(List<NewsfeedEvent> events) {

        // A null argument is treated as an empty list, which leaves the adapter with no rows.
        if (events == null) {
            events = new ArrayList<NewsfeedEvent>();
        }

        this.events.clear();
        this.events.addAll(events);
        // Notifying makes the ListView query getCount again and rebind the visible rows.
        this.notifyDataSetChanged();
    }

    public final void removeEvent(NewsfeedEvent event) {
        if (events != null) {
            // remove uses equals and drops only the first match. Observers are notified only if
            // something was removed.
            boolean isRemove = events.remove(event);
            if (isRemove) {
                notifyDataSetChanged();
            }
        }
    }

    public final void clear(boolean isClearCache) {
        // Only drops the activity reference; the events list is kept as it is.
        activity = null;
    }

    public final void clearData() {
        if (this.events != null) {
            // Unlike setData and removeEvent, this does not notify observers.
            this.events.clear();
        }
    }

    @Override
    public int getCount() {
        return this.events.size();
    }

    @Override
    public Object getItem(int position) {
        return this.events.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions, null events and events without a template all map to type 0.
        if (position >= this.events.size()) {
            return 0;
        }

        // The type is the template's ordinal, so it stays within getViewTypeCount. For example, a
        // template with ordinal 3 gives type 3, and the ListView recycles only views of that
        // template into such rows.
        NewsfeedEvent event = this.events.get(position);
        if (event != null) {
            // 这里的ViewType只跟Template相关
            return (event.createTemplate() == null ? 0 : event.createTemplate().ordinal());
        } else {
            return 0;
        }
    }

    /**
     * There is one view type per template constant, so adding a constant raises the count with no
     * change here.
     */
    @Override
    public int getViewTypeCount() {
        // 返回View类型的个数
        return NewsfeedTemplate.values().length;
    }

    public final void preloadImages(int startPos) {
        // Nothing is preloaded when the controller's auto image mode is 1.
        if (this.imageController.getImageModeAuto() == 1) {
            return;
        }

        // Walks at most preloadCount rows from startPos and never reaches the last event. With 8
        // events, startPos 4 and preloadCount 5, i runs 4, 5, 6.
        for (int i = startPos; (i < preloadCount + startPos) && (i < this.events.size() - 1); i++) {

            // Only the first row's options set createMemory. The same options object is used for
            // that row's head image and for its photos.
            LoadOptions lo = new LoadOptions();
            if (i == startPos)
                lo.createMemory = true;
            else {
                lo.createMemory = false;
            }
            NewsfeedEvent event = this.events.get(i);

            // 预加载头像
            RecyclingImageLoader.displayImage(null, event.getItem().getHeadUrl(), lo, null);
            Methods.log("head url:" + event.getItem().getHeadUrl());

            String[] imageUrls = event.getImageUrls();
            long[] photoIds = event.getPhotoIds();
            // Photos are preloaded only when there is at least one photo id, the first id is
            // non-zero and the event is not special.
            if ((photoIds != null) && (photoIds.length > 0) && (photoIds[0] != 0L)
                    && !NewsfeedUtils.isSpecialFeedEvent(event)) {

                // 用于循环预加载的次数
                int size = maxPhotoCount;
                // Caps the photo loop: 12 ids give 9 loads, and 4 ids give 4.
                if (photoIds.length < maxPhotoCount) {
                    size = photoIds.length;
                }

                for (int j = 0; j < size; j++) {
                    String photoURLs = NewsfeedImageHelper.getItemAt(imageUrls, j);
                    String photoURL = null;

                    int count;
                    int otherCount;

                    // Both dimension arrays must reach index j; otherwise width and height are
                    // passed as 0 to getPhotoType.
                    if (event.getImageWidths() != null && event.getImageHeights() != null && event.getImageWidths().length > j
                            && event.getImageHeights().length > j) {
                        count = event.getImageWidths()[j];
                        otherCount = event.getImageHeights()[j];
                    } else {
                        count = 0;
                        otherCount = 0;
                    }

                    PhotoType photoType;
                    // Only photo events pick a type from their dimensions; every other event uses
                    // the MULTI type.
                    if(NewsfeedUtils.isPhotoEvent(event)){
                        photoType = NewsfeedImageHelper.getInstance().getPhotoType(count, otherCount);
                    }else{
                        photoType = PhotoType.MULTI;
                    }

                    // 多图newsfeed的url回拼
                    photoURL = NewsfeedImageHelper.getInstance().buildPhotoUrl(photoType, photoURLs);

                    // Set on the shared options for every photo of this row.
                    lo.setRequestWebp(true);
                    Methods.log(lo.getRequestWebp() + ":" + photoURL);

                    RecyclingImageLoader.displayImage(null, photoURL, lo, null);
                }
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewsfeedEvent event = this.events.get(position);

        // When first is true, the insert view takes over the row, and the event gets no adapter
        // and no binding here.
        Pair<Boolean, View> isViewChanged = NewsfeedInsertView.getInstance().getInsertView(event, convertView, position);
        if (isViewChanged.first) {
            return isViewChanged.second;
        }

        // Gives the event this adapter before any template branch binds it.
        event.setAdapter(this);
        if (event.createTemplate() == NewsfeedTemplate.RECOMMEND_FRIENDS_NEW_UI) {
            NewsfeedNewRecommendUser newsfeedNewRecommendUser = (NewsfeedNewRecommendUser) event;

            NewsfeedNewRecommendUserViewHolder holder;

            // In each template branch, convertView is inflated once and its holder is stored in
            // the tag. A recycled view comes from the same view type, so the cast of the tag
            // matches the template.
            if (convertView == null) {
                convertView = View.inflate(
                        this.activity,
                        2131428024, null);
                holder = new NewsfeedNewRecommendUserViewHolder(convertView, this.activity);
                convertView.setTag(holder);
            } else {
                holder = (NewsfeedNewRecommendUserViewHolder) convertView.getTag();
            }

            // Slots are initialised from the position and getGuanzhuNum before the holder is
            // attached and bindViews runs.
            newsfeedNewRecommendUser.initSlots(position, VisitorIncSyncUtil.getGuanzhuNum());
            newsfeedNewRecommendUser.setViewHolder(holder);
            newsfeedNewRecommendUser.bindViews();
            return convertView;
        } else if (event.createTemplate() == NewsfeedTemplate.RECOMMEND_FRIENDS) {
            NewsfeedRecommendFriend recommendFriend;
            RecommendFriendsHolder recommendFriendsHolder;
            if (convertView == null) {
                convertView = View.inflate(
                        this.activity,
                        2131428021, null);
                recommendFriendsHolder = new RecommendFriendsHolder(convertView);
                convertView.setTag(recommendFriendsHolder);
            } else {
                recommendFriendsHolder = (RecommendFriendsHolder) convertView.getTag();
            }
            recommendFriend = (NewsfeedRecommendFriend) event;
            recommendFriend.bindHolder(recommendFriendsHolder);
            // The inflated root is cast to NewsfeedItemLayout, so this layout must have that class
            // at its root.
            NewsfeedItemLayout itemLayout = (NewsfeedItemLayout) convertView;
            itemLayout.setFromNewsfeedWithoutLoginFragment(fromNewsfeedWithoutLogin);
            return convertView;
        } else if (event.createTemplate() == NewsfeedTemplate.RECOMMEND_LIVING_FRIENDS) {
            NewsfeedRecommendLivingFriend recommendLivingFriend;

            NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder recommendLivingFriendHolder;

            if (convertView == null) {
                convertView = View.inflate(
                        this.activity,
                        2131428022, null);
                recommendLivingFriend = (NewsfeedRecommendLivingFriend) event;
                // The holder is built with the event that first inflated the view. On reuse it
                // keeps that event, while bindHolder runs on the current one.
                recommendLivingFriendHolder = new NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder(recommendLivingFriend, convertView);
                convertView.setTag(recommendLivingFriendHolder);
            } else {
                recommendLivingFriendHolder = (NewsfeedRecommendLivingFriend$RecommendLivingFriendHolder) convertView
                        .getTag();
            }
            recommendLivingFriend = (NewsfeedRecommendLivingFriend) event;
            recommendLivingFriend.bindHolder(recommendLivingFriendHolder);
            return convertView;
        } else if (event.createTemplate() == NewsfeedTemplate.BIRTHDAY_REMIND) {
            NewsfeedBirthdayRemind newsfeedBirthdayRemind;
            BirthdayRemindHolder birthdayRemindHolder;
            if (convertView == null) {
                convertView = View.inflate(this.activity, 2131428010, null);
                birthdayRemindHolder = new BirthdayRemindHolder(convertView);
                convertView.setTag(birthdayRemindHolder);
            } else {
                birthdayRemindHolder = (BirthdayRemindHolder) convertView.getTag();
            }
            newsfeedBirthdayRemind = (NewsfeedBirthdayRemind) event;
            newsfeedBirthdayRemind.bind(birthdayRemindHolder);
            return convertView;
        } else if (event.createTemplate() == NewsfeedTemplate.CHECKIN_SPREAD) {
            NewsfeedHolderCheckinSpread holder;
            if (convertView == null) {
                convertView = View.inflate(this.activity, 2131427973, null);
                // The holder takes the event type only at inflation time.
                holder = new NewsfeedHolderCheckinSpread(convertView, event.getType());
                convertView.setTag(holder);
            } else {
                holder = (NewsfeedHolderCheckinSpread) convertView.getTag();
            }

            NewsfeedCheckinSpread newsfeedCheckinSpread = (NewsfeedCheckinSpread) event;
            newsfeedCheckinSpread.bind(holder);
            NewsfeedItemLayout itemLayout = (NewsfeedItemLayout) convertView;
            itemLayout.setFromNewsfeedWithoutLoginFragment(fromNewsfeedWithoutLogin);
            return convertView;
        } else {

            // For type 1011, and for types 110 and 9006 when the item has video, the feed id and
            // position are handed to VideoPlayerController.setDuration.
            if (event.getType() == 1011) {
                VideoPlayerController.getInstance().setDuration(event.getItem().getFeedId(), position);
            }

            if (event.getType() == 110 && event.getItem().hasVideo()) {
                VideoPlayerController.getInstance().setDuration(event.getItem().getFeedId(), position);
            }
            if (event.getType() == 9006 && event.getItem().hasVideo()) {
                VideoPlayerController.getInstance().setDuration(event.getItem().getFeedId(), position);
            }

            // The binder either reuses convertView or builds a new row; its rootView is what the
            // list shows.
            NewsfeedViewBinder binder = event.getViewBinder(convertView, position, this.fromNewsfeedWithoutLogin);
            View v = binder.rootView;

            // These four types mark the row as a multi-image feed.
            if (event.getType() == 709 || event.getType() == 2013
                    || event.getType() == 4003 || event.getType() == 2062) {
                ((NewsfeedItemLayout) v).setMutiImageNewsfeed(true);
            }

            ((NewsfeedItemLayout) v).setFromNewsfeedWithoutLoginFragment(this.fromNewsfeedWithoutLogin);
            ((NewsfeedItemLayout) v).setNewsfeedViewBinder(binder);
            // Heights are recorded only for positions below 10, to fit the array, and only once
            // the view has a non-zero height. For a recycled view, getHeight reflects its last
            // layout.
            if ((position < 10) && (v.getHeight() != 0)) {
                this.itemHeights[position] = v.getHeight();
            }

            event.getItem();
            // Padding is set on every call because recycled views keep the padding of their
            // previous row. Position 0 in the four listed fragments gets no padding. The last row
            // in NewsfeedContentRecommendFragment gets 10dp top and 40dp bottom, and any other row
            // gets 10dp top. With a single row in a recommend fragment, position 0 takes the first
            // branch and so gets 10dp top, not 40dp bottom.
            if (position == 0) {
                if (this.fragment instanceof ProfileFragment2016
                        || this.fragment instanceof ProfileSubFragment
                        || this.fragment instanceof TopicCollectionFragment || this.fragment instanceof NewsfeedContentFragment) {
                    v.setPadding(Methods.dpToPx(0), 0,
                            Methods.dpToPx(0), Methods.dpToPx(0));
                    return v;
                }
            } else if (position == getCount() - 1
                    && this.fragment instanceof NewsfeedContentRecommendFragment) {
                v.setPadding(Methods.dpToPx(0), Methods.dpToPx(10),
                        Methods.dpToPx(0), Methods.dpToPx(40));
                return v;
            }
            v.setPadding(Methods.dpToPx(0), Methods.dpToPx(10),
                    Methods.dpToPx(0), Methods.dpToPx(0));

            return v;

        }

    }

    public final void setFromNewsfeedWithoutLoginFragment(boolean value) {
        // Read only when rows are bound, so views already on screen keep the old value until
        // getView runs for them again. No notify is sent.
        this.fromNewsfeedWithoutLogin = value;
    }


}
